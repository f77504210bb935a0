/*
 * Panel that rests one panel height above the screen and moves by translation. A drag moves it
 * with onScrollTo; release, close and reset settle it with a 250ms animator or at once. Every
 * position change goes through moveTo, which sends the open fraction to the listener. pullDown
 * holds the target state and changes when an animation starts. panelHeight starts as the screen
 * height and can be replaced by updateShareLayoutParams.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.brixd.wallpager.R;

/**
 * Panel that hangs above the screen and follows a downward drag on the image below: it moves down
 * by the drag distance and, on release, settles open or closed. Its scroll listener hears how far
 * it is open, from 0 to 1.
 */
public abstract class PullDownTouchViewController extends BaseViewController {

    protected View rootView;
    private OnPullDownScrollListener scrollListener;
    private int panelHeight;
    private boolean pullDown;
    private ValueAnimator animator;

    public PullDownTouchViewController(Context context, android.support.v4.app.FragmentActivity activity) {
        super(context, activity);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        rootView = inflater.inflate(R.layout.view_controller_general_setting, this, false);
        addView(rootView);
        panelHeight = getResources().getDisplayMetrics().heightPixels;
        // Starts fully above the screen, closed.
        rootView.setTranslationY(-panelHeight);
    }

    @Override
    protected void initWidgetActions() {
    }

    /** Whether the panel is open. */
    public boolean isPullDown() {
        return pullDown;
    }

    /** Whether any part of the panel is on screen. */
    public boolean isPullDownIng() {
        // True for any visible part, including all of a closing animation until it ends.
        return rootView.getTranslationY() > -panelHeight;
    }

    public void setOnScrollListener(OnPullDownScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Follows the drag: the panel's bottom edge sits distance pixels below the top.
     */
    public void onScrollTo(int distance) {
        cancelAnimation();
        // Capped at 0 so the panel never moves below its open place: with height 1000, distance
        // 300 gives -700, and 1200 gives 0.
        moveTo(Math.min(0, distance - panelHeight));
    }

    /**
     * The drag ended: a long or fast pull opens the panel, anything else closes it.
     */
    public void onTouchUp(boolean opened, boolean fling) {
        animateTo(opened || fling);
    }

    /** Puts the panel back above the screen at once. */
    public void onReset() {
        cancelAnimation();
        // Clears the target state as well as the position, so a later height change keeps the
        // panel hidden.
        pullDown = false;
        moveTo(-panelHeight);
    }

    public void onClose() {
        animateTo(false);
    }

    /**
     * The panel takes the height of the screen area it covers.
     */
    public void updateShareLayoutParams(int height) {
        // A zero or negative height is ignored, keeping the division in moveTo defined.
        if (height <= 0) {
            return;
        }
        panelHeight = height;
        rootView.getLayoutParams().height = height;
        rootView.requestLayout();
        if (!pullDown) {
            // A closed panel moves to its new resting place, otherwise part of a taller panel
            // would show; an open one stays at 0.
            moveTo(-panelHeight);
        }
    }

    private void moveTo(float translationY) {
        rootView.setTranslationY(translationY);
        if (scrollListener != null) {
            // Maps translation to 0..1: with height 1000, -250 gives 0.75 and -1000 gives 0.
            scrollListener.onScrollProgress(1 + translationY / panelHeight);
        }
    }

    private void animateTo(boolean open) {
        // A running animation is stopped first so two animators never move the panel at once.
        cancelAnimation();
        pullDown = open;
        // Starts from the current translation, so a release mid-drag continues smoothly.
        animator = ValueAnimator.ofFloat(rootView.getTranslationY(), open ? 0 : -panelHeight);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
