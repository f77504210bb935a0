/*
 * Tracks a GridViewController animation. loading is true from start until end or cancel, and
 * expanded takes the value passed in when the animation starts, not when it ends.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

class AnimationStateListener implements Animator.AnimatorListener {
	final GridViewController owner;
	final boolean val;

	AnimationStateListener(GridViewController owner, boolean val) {
		this.owner = owner;
		this.val = val;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		owner.loading = false;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.loading = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
		owner.loading = true;
		owner.expanded = val;
	}
}
