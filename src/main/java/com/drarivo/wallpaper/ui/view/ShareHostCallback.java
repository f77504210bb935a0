/*
 * Completion callback that calls onFinishEdit on the action listener reached through owner.owner,
 * and skips the call when that listener is null.
 */
package com.drarivo.wallpaper.ui.view;

class ShareHostCallback implements CompletionCallback {
    final FinishEditAnimatorListener owner;

    ShareHostCallback(FinishEditAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        if (owner.owner.actionListener != null) {
            owner.owner.actionListener.onFinishEdit();
        }
    }
}
