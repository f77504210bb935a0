// Stand-in for the FlipImageView widget (fr.castorflex.android.flipimageview, not served by any
// registry), in the modified form the app calls: an ImageView that flips between two drawables,
// plus init(), setVisiable() and setInVisiable().
package fr.castorflex.android.flipimageview.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows its drawable, or its flipped drawable once flipped. A flip turns the view edge-on around
 * its vertical axis, swaps the drawable and turns it back. A layout may set the attributes
 * flipDrawable (the back face; the front face is android:src), flipDuration (ms, default 500) and
 * isAnimated (default true).
 */
public class FlipImageView extends ImageView {
    private static final int DEFAULT_DURATION = 500;

    private Drawable drawable;
    private Drawable flippedDrawable;
    private boolean flipped;
    private boolean flipping;
    private boolean animated = true;
    private int duration = DEFAULT_DURATION;

    public FlipImageView(Context context) {
        this(context, null);
    }

    public FlipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Attributes are matched here by local name in any namespace and read from the raw
            // set, so values from styles or themes are never applied. The library reads them as
            // styled attributes instead.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("flipDrawable".equals(name)) {
                    int resId = attrs.getAttributeResourceValue(i, 0);
                    if (resId != 0) {
                        flippedDrawable = context.getResources().getDrawable(resId);
                    }
                } else if ("flipDuration".equals(name)) {
                    duration = attrs.getAttributeIntValue(i, DEFAULT_DURATION);
                } else if ("isAnimated".equals(name)) {
                    animated = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
        init();
    }

    /**
     * Takes the current image as the front face when none was set, and shows it unflipped.
     */
    public void init() {
        if (drawable == null) {
            drawable = getDrawable();
        }
        flipped = false;
        setImageDrawable(drawable);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (!flipped) {
            setImageDrawable(drawable);
        }
    }

    public void setFlippedDrawable(Drawable flippedDrawable) {
        this.flippedDrawable = flippedDrawable;
        if (flipped) {
            setImageDrawable(flippedDrawable);
        }
    }

    public boolean isFlipping() {
        return flipping;
    }

    /**
     * Shows the view.
     */
    public void setVisiable() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Hides the view, keeping its place in the layout; the next flip shows it again.
     */
    public void setInVisiable() {
        setVisibility(View.INVISIBLE);
    }

    public void toggleFlip() {
        toggleFlip(animated);
    }

    /**
     * Shows the view and flips it to its other face, turning it when animated.
     */
    public void toggleFlip(boolean animated) {
        flipped = !flipped;
        final Drawable target = flipped ? flippedDrawable : drawable;
        setVisibility(View.VISIBLE);
        if (!animated) {
            setImageDrawable(target);
            return;
        }
        flipping = true;
        ObjectAnimator turnAway = ObjectAnimator.ofFloat(this, "rotationY", 0f, 90f);
        turnAway.setDuration(duration / 2);
        turnAway.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setImageDrawable(target);
                ObjectAnimator turnBack = ObjectAnimator.ofFloat(FlipImageView.this, "rotationY", -90f, 0f);
                turnBack.setDuration(duration / 2);
                turnBack.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flipping = false;
                    }
                });
                turnBack.start();
            }
        });
        turnAway.start();
    }
}
