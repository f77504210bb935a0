/*
 * Adds two overlays to a single-image controller: a white ring around the type button that pulses
 * while help is on, and a translucent centre dot that loops through a gesture. Each guide method
 * checks and sets its own AppSettings flag before showing anything, so a guide plays at most once
 * across runs. All guides share the one dot and animator, so a new guide replaces a running one.
 * initDirectionViews must have run before any guide is shown or hidden, since those paths use the
 * dot without a null check.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.widget.AppwidgetDateDescDialog;

/**
 * Single-image controller with first-run help: a ring pulsing around the type button, and gesture
 * guides (a dot that shows the gesture) that each appear once, until tapped. Which guides were
 * seen is kept in AppSettings.
 */
public abstract class DirectionHelpViews extends BaseSingleViewController {

    private View helpView;
    private View directionView;
    private ObjectAnimator helpAnimator;
    private ObjectAnimator directionAnimator;
    /**
     * 0 when no guide is shown, else the number of the guide on screen.
     */
    private int shownDirection;

    public DirectionHelpViews(Context context, android.support.v4.app.FragmentActivity activity, Object... params) {
        super(context, activity, params);
    }

    /**
     * Adds the (hidden) help ring and the guide dot above the other views.
     */
    protected void initDirectionViews() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke((int) (2 * density), Color.WHITE);
        helpView = new View(getContext());
        helpView.setBackgroundDrawable(ring);
        // Transparent and gone until showHelpByAnim, so it takes no space or touches before then.
        helpView.setAlpha(0);
        helpView.setVisibility(GONE);
        int helpSize = (int) (64 * density);
        // A 64 dp ring with 4 dp margins has its centre 36 dp from both edges, the same as the 48
        // dp type button with 12 dp margins, so it circles the button.
        LayoutParams helpParams = new LayoutParams(helpSize, helpSize, Gravity.BOTTOM | Gravity.RIGHT);
        helpParams.rightMargin = (int) (4 * density);
        helpParams.bottomMargin = (int) (4 * density);
        addView(helpView, helpParams);

        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // White at alpha 160 of 255, about 63% opaque.
        dot.setColor(Color.argb(160, 255, 255, 255));
        directionView = new View(getContext());
        directionView.setBackgroundDrawable(dot);
        directionView.setVisibility(GONE);
        directionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the dot dismisses whichever guide is running.
                hideDirectionViews();
            }
        });
        int dotSize = (int) (48 * density);
        addView(directionView, new LayoutParams(dotSize, dotSize, Gravity.CENTER));
    }

    /** Guide 1: swipe sideways to the next image. */
    public void showDirection1Views() {
        if (!AppSettings.getInstance(getApplicationContext()).isShownDirection1()) {
            // The flag is set before the guide shows, so it counts as seen even if the app closes
            // at once.
            AppSettings.getInstance(getApplicationContext()).setShownDirection1(true);
            // Example: a 1080 px wide screen gives 270 px, so the dot sweeps from 270 px right of
            // centre to 270 px left, then jumps back.
            float distance = getResources().getDisplayMetrics().widthPixels / 4f;
            showDirection(1, ObjectAnimator.ofFloat(directionView, "translationX", distance, -distance));
        }
    }

    /** Guide 3: tap the image to share it. */
    public void showDirection3Views() {
        if (!AppSettings.getInstance(getApplicationContext()).isShownDirection3()) {
            AppSettings.getInstance(getApplicationContext()).setShownDirection3(true);
            // The dot blinks between full and 30% opacity without moving.
            showDirection(3, ObjectAnimator.ofFloat(directionView, "alpha", 1f, 0.3f));
        }
    }

    /** Guide 4: pull down to open the panel above. */
    public void showDirection4Views() {
        if (!AppSettings.getInstance(getApplicationContext()).isShownDirection4()) {
            AppSettings.getInstance(getApplicationContext()).setShownDirection4(true);
            // Example: a 1920 px tall screen gives 320 px, so the dot slides from 320 px above
            // centre to 320 px below.
            float distance = getResources().getDisplayMetrics().heightPixels / 6f;
            showDirection(4, ObjectAnimator.ofFloat(directionView, "translationY", -distance, distance));
        }
    }

    public void hideDirection3Views() {
        // Another guide is left running; only guide 3 is dismissed here.
        if (shownDirection == 3) {
            hideDirectionViews();
        }
    }

    /**
     * The date widget help is shown once, as a dialog.
     */
    public void showAppwidgetDateDescViews() {
        if (!AppSettings.getInstance(getApplicationContext()).isShownAppwidgetDateDesc()) {
            AppSettings.getInstance(getApplicationContext()).setShownAppwidgetDateDesc(true);
            new AppwidgetDateDescDialog(activity).show();
        }
    }

    /**
     * Fades the ring in and lets it pulse until hidden.
     */
    public void showHelpByAnim() {
        if (helpView == null) {
            return;
        }
        // Cancelling ends the old animator, and the end listener of a hide would set the ring
        // gone. VISIBLE is set afterwards, so a hide in progress cannot leave it hidden.
        if (helpAnimator != null) {
            helpAnimator.cancel();
        }
        helpView.setVisibility(VISIBLE);
        helpAnimator = ObjectAnimator.ofFloat(helpView, "alpha", 0f, 1f);
        helpAnimator.setDuration(800);
        // Reverse repeat fades the ring in and out, 800 ms each way, until hideHelpByAnim cancels
        // it.
        helpAnimator.setRepeatCount(ValueAnimator.INFINITE);
        helpAnimator.setRepeatMode(ValueAnimator.REVERSE);
        helpAnimator.start();
    }

    public void hideHelpByAnim() {
        // Nothing to do when the ring was never shown or is already gone.
        if (helpView == null || helpView.getVisibility() != VISIBLE) {
            return;
        }
        if (helpAnimator != null) {
            helpAnimator.cancel();
        }
        // Starts from the current alpha, so the fade-out continues from wherever the pulse is,
        // with no jump.
        helpAnimator = ObjectAnimator.ofFloat(helpView, "alpha", helpView.getAlpha(), 0f);
        helpAnimator.setDuration(300);
        helpAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                helpView.setVisibility(GONE);
            }
        });
        helpAnimator.start();
    }

    /**
     * Dims the help views as the pull-down opens: 0 leaves them as they are, 1 hides them.
     */
    public void setHelpAlpha(float progress) {
        if (helpView != null && helpView.getVisibility() == VISIBLE) {
            // Example: progress 0.25 gives alpha 0.75; views that are gone are left alone.
            helpView.setAlpha(1 - progress);
        }
        if (directionView != null && directionView.getVisibility() == VISIBLE) {
            directionView.setAlpha(1 - progress);
        }
    }

    private void showDirection(int direction, ObjectAnimator animator) {
        if (directionAnimator != null) {
            directionAnimator.cancel();
        }
        shownDirection = direction;
        // Clears the translation and alpha a previous guide left, such as guide 1's sideways
        // offset, so each guide starts at the centre at full opacity.
        directionView.setTranslationX(0);
        directionView.setTranslationY(0);
        directionView.setAlpha(1);
        directionView.setVisibility(VISIBLE);
        directionAnimator = animator;
        directionAnimator.setDuration(1200);
        directionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART jumps back to the start value at every 1.2 s cycle instead of reversing.
        directionAnimator.setRepeatMode(ValueAnimator.RESTART);
        directionAnimator.start();
    }

    private void hideDirectionViews() {
        if (directionAnimator != null) {
            directionAnimator.cancel();
        }
        // Reset to 0 so a later hideDirection3Views does nothing.
        shownDirection = 0;
        directionView.setVisibility(GONE);
    }
}
