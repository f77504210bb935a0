/*
 * When run, hides rightFlipView via setInVisiable, reached through the owner field of the given
 * FinishEditAnimatorListener.
 */
package com.drarivo.wallpaper.ui.view;

class HideViewRunnable implements Runnable {
    final FinishEditAnimatorListener owner;
    HideViewRunnable(FinishEditAnimatorListener listener){
        owner = listener;
    }
    @Override
    public void run() {
        owner.owner.rightFlipView.setInVisiable();
    }
}
