/*
 * Lays out tabs in an evenly weighted row over a 2 dp line pinned to the bottom, moves that line
 * to follow a paging scroll, and marks the selected tab by scaling it to 1.1 and making it opaque.
 * setTabs fills the row and must run first, because scrollTo and setSelectedPosition index into
 * the same tab list. Selection changes are animated by animateTab, which hands the final
 * setSelected call to SelectAnimatorListener.
 */
package com.drarivo.wallpaper.ui.view.indicator;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class ViewPagerTabIndicator extends RelativeLayout {
    private LinearLayout tabContainer;
    private LinearLayout indicatorLine;

    /**
     * After setTabs this is the caller's own list, not a copy.
     */
    private ArrayList<IndicatorTab> tabs = new ArrayList<IndicatorTab>();
    /**
     * -1 means no tab is selected yet.
     */
    private int selectedPosition = -1;
    private float selectedScale = 1.1f;

    public ViewPagerTabIndicator(Context context) {
        super(context);
        initViews();
    }

    public ViewPagerTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ViewPagerTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER);

        indicatorLine = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        tabContainer.setLayoutParams(lp);
        addView(tabContainer);

        // 2 dp in pixels, e.g. 4 px at a display density of 2.
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());

        lp = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        indicatorLine.setLayoutParams(lp);
        addView(indicatorLine);

        indicatorLine.setBackgroundColor(Color.WHITE);
    }

    private void setLineWidth(int from, int to) {
        ViewGroup.LayoutParams lp = indicatorLine.getLayoutParams();
        lp.width = to;
        indicatorLine.setLayoutParams(lp);
    }

    /**
     * Scale animates over 300 ms with a slight overshoot, while alpha changes at once to 1.0 or
     * 0.6.
     */
    private void animateTab(View view, boolean selected) {

        PropertyValuesHolder pvhX = null;
        PropertyValuesHolder pvhY = null;

        if (selected) {
            pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, selectedScale);
            pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, selectedScale);
        } else {
            pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f);
            pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f);
        }

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);

        animator.setDuration(300);
        animator.setInterpolator(new OvershootInterpolator(1.2f));
        animator.addListener(new SelectAnimatorListener(this, view, selected));
        animator.start();
        view.setAlpha(selected ? 1.0f : 0.6f);

    }

    private boolean isValidPosition(int position) {
        if (position >= 0 && position < tabs.size()) {
            return true;
        }
        return false;
    }

    /**
     * Both positions must be valid indexes. Moving right to left, the line starts at the target
     * tab, and otherwise at the source tab; the target's width times the offset is then added. For
     * example, a source at left 0, a 200 px target and offset 0.25 give x 50.
     */
    public void scrollTo(int fromPosition, int toPosition, float positionOffset) {
        View from = tabs.get(fromPosition).view;
        View to = tabs.get(toPosition).view;
        int targetX;
        if (fromPosition > toPosition) {
            // right to left
            targetX = (int) (to.getLeft() + to.getWidth() * positionOffset);
        } else {
            // left to right
            targetX = (int) (from.getLeft() + to.getWidth() * positionOffset);
        }
        indicatorLine.setTranslationX(targetX);

        // Resizing only when the width changes avoids a layout request on every scroll step.
        if (indicatorLine.getWidth() != to.getWidth()) {
            setLineWidth(indicatorLine.getLayoutParams().width, to.getWidth());
        }
    }


    public void setLineColor(int color) {
        indicatorLine.setBackgroundColor(color);
    }

    public void setLineHeight(int height) {
        // Changes the height in the line's current layout params.
        indicatorLine.getLayoutParams().height = height;
    }


    /**
     * Repeats and out-of-range positions are ignored; the old tab is shrunk back only if one was
     * selected.
     */
    public void setSelectedPosition(int position) {
        if (position == selectedPosition) {
            return;
        }
        if (!isValidPosition(position)) {
            return;
        }

        View newView = tabs.get(position).view;
        animateTab(newView, true);

        if (isValidPosition(selectedPosition)) {
            View origView = tabs.get(selectedPosition).view;
            animateTab(origView, false);
        }
        selectedPosition = position;


    }

    /**
     * Each tab gets weight 1, so all share the row's width equally, and each starts dimmed to 0.6.
     */
    public void setTabs(ArrayList<IndicatorTab> tabs) {
        this.tabs = tabs;
        tabContainer.removeAllViews();
        for (IndicatorTab t : this.tabs) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1.0f;
            lp.gravity = Gravity.CENTER;
            tabContainer.addView(t.view, lp);
            t.view.setAlpha(0.6f);
        }

        // Tab 0 is shown selected directly, with no animation and no setSelected(true) call.
        if (tabs.size() > 0) {
            selectedPosition = 0;
            View view = this.tabs.get(0).view;
            view.setAlpha(1.0f);
            view.setScaleX(selectedScale);
            view.setScaleY(selectedScale);
        }
    }


}
