/*
 * Completion callback created by DescClickListener; it passes the controller's current image type
 * to modifyDescListener's onScrolled, if that listener is set.
 */
package com.drarivo.wallpaper.ui.view;

class ModifyDescCallback3 implements CompletionCallback {
    final DescClickListener parent;
    ModifyDescCallback3(DescClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        if (parent.host.modifyDescListener != null) {
            parent.host.modifyDescListener.onScrolled(parent.host.getCurrImageType());
        }
    }
}
