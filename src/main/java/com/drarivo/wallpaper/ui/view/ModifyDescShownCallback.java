/*
 * Completion step of the modify-description transition: passes the controller's current image type
 * to modifyDescListener.onScrolled, if a listener is set.
 */
package com.drarivo.wallpaper.ui.view;

class ModifyDescShownCallback implements CompletionCallback {
    final ModifyDescClickListener parent;

    ModifyDescShownCallback(ModifyDescClickListener listener) {
        parent = listener;
    }

    @Override
    public void onComplete() {
        if (parent.controller.modifyDescListener != null) {
            parent.controller.modifyDescListener.onScrolled(parent.controller.getCurrImageType());
        }
    }
}
