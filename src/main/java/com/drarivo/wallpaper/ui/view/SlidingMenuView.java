/*
 * Adds a horizontally sliding side menu to a view controller. A left menu, and optionally a right
 * one, is placed just off-screen, and the controller's own scroll offset reveals it: negative
 * scrollX shows the left menu, positive shows the right. onInterceptTouchEvent claims a gesture
 * once it is mostly horizontal; onTouchEvent then drags the offset within the menu bounds and, on
 * release, picks an open or closed target from fling velocity or position. All animated moves go
 * through one shared Scroller that computeScroll steps each frame. Scroll changes are reported to
 * an optional ScrollListener unless a handle-triggered open has suppressed them.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.device.DeviceUtils2;

public abstract class SlidingMenuView extends BaseViewController {

    /**
     * Shared by the release snap and the open/close methods; computeScroll advances it each frame,
     * and a new ACTION_DOWN aborts it.
     */
    protected Scroller scroller;

    /**
     * Obtained lazily by either touch handler and recycled on up, cancel or release, so null means
     * no gesture is being tracked.
     */
    protected VelocityTracker velocityTracker;

    /**
     * downX/downY hold the gesture start and lastX the previous x of the active pointer;
     * resetTouchState sets lastX to -1, meaning "re-seed on the next move".
     */
    protected float downX, downY, lastX;

    /**
     * All values are in pixels, except that the two fling limits are in pixels per second.
     */
    protected int leftMenuWidth, rightMenuWidth, touchSlop, minFlingVelocity, maxFlingVelocity, screenWidth, edgeThreshold;

    /**
     * Starts as true, but every ACTION_DOWN in onInterceptTouchEvent resets it to false before a
     * drag can be detected.
     */
    protected boolean isDragging = true;

    /**
     * -1 means no pointer is being tracked; other values are MotionEvent pointer ids, not indexes.
     */
    int activePointerId = -1;

    private ScrollListener scrollListener;

    public SlidingMenuView(Context context, FragmentActivity fragmentManager, Object... params){
        super(context, fragmentManager, params);
    }

    protected int getLeftRes(){
        return R.layout.view_controller_grid_direction;
    }

    protected int getRightRes(){
        return R.layout.view_controller_grid_direction;
    }

    /**
     * Must run before initViews, because initViews reads or zeroes the menu widths set here.
     */
    @Override
    protected void initData(){

        screenWidth = DeviceUtils2.getScreenWidth(getContext());
        if(DeviceUtils2.isOvershootDisabled()) {
            scroller = new Scroller(getContext());
        } else {
            // The overshoot interpolator lets an opening or closing menu slide slightly past its
            // target before settling.
            scroller = new Scroller(getContext(), new OvershootInterpolator(0.6f));
        }
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        leftMenuWidth = getResources().getDimensionPixelSize(R.dimen.over_limit_view_width);
        rightMenuWidth = getResources().getDimensionPixelSize(R.dimen.over_limit_view_width);
        // 25 dp converted to pixels; for example, density 2.0 gives 50 px. A fling must travel
        // farther than this to switch menu state.
        edgeThreshold = (int)(25 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void initViews(){

        // Zeroing the widths here makes the drag clamps and snap targets treat a missing menu as
        // having no room to open.
        if(!isNeedLeft()) leftMenuWidth = 0;
        if(!isNeedRight()) rightMenuWidth = 0;

        if(isNeedLeft()) {

            View menu = LayoutInflater.from(getContext()).inflate(getLeftRes(), null);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menu.getLayoutParams();
            // The view is inflated without a parent, so its layout params may be absent and are
            // built here.
            if (params == null) {
                params = new FrameLayout.LayoutParams(leftMenuWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            params.width = leftMenuWidth;
            // A negative margin equal to the width places the menu just left of the visible area,
            // so scrollX = -leftMenuWidth shows it fully.
            params.leftMargin = -params.width;
            params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            addView(menu, params);
        }

        if(isNeedRight()){
            View menu   = LayoutInflater.from(getContext()).inflate(getRightRes(), null);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menu.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(rightMenuWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            params.width = rightMenuWidth;
            // Mirrors the left menu: the view sits just past the right edge and is revealed when
            // scrollX reaches rightMenuWidth.
            params.rightMargin = -params.width;
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            menu.setLayoutParams(params);
            addView(menu);
        }
    }

    protected boolean isNeedLeft(){
        return true;
    }

    protected boolean isNeedRight(){
        return false;
    }

    /**
     * Returns true once a horizontal drag is detected, which routes the rest of the gesture to
     * onTouchEvent; every event is also fed to the velocity tracker.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                lastX = downX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerId = activePointerId;
                if (pointerId == -1) {
                    break;
                }
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, pointerId);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float y = MotionEventCompat.getY(ev, pointerIndex);
                // The horizontal distance is measured from lastX, but the vertical distance from
                // the original downY.
                final float dx = x - lastX;
                final float xDiff = Math.abs(dx);
                final float dy = y - downY;
                final float yDiff = Math.abs(dy);
                // A drag starts only when horizontal movement both beats vertical movement and
                // exceeds the touch slop; for example, with slop 16, dx 20 and dy 5 start it,
                // while dx 20 and dy 25 do not.
                if (xDiff > yDiff && xDiff > touchSlop) {
                    isDragging = true;
                    lastX = x;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                activePointerId = ev.getPointerId(ev.getActionIndex());
                break;
            }
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        return isDragging;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Suppressed while openLeftMenuByHandle animates; computeScroll lifts the suppression once
        // the scroller has finished.
        if(!ignoreScrollEvents) {
            // Open means the left menu is revealed by at least half its width; for example, with
            // width 300, scrollX -150 or lower reports true and -149 to 0 reports false. A
            // positive scrollX reports neither.
            if (getScrollX() <= 0 && getScrollX() <= -leftMenuWidth/2) {
                if (scrollListener != null)
                    scrollListener.onOpenChanged(true);
            } else if (getScrollX() <= 0 && getScrollX() >= -leftMenuWidth/2) {
                if (scrollListener != null)
                    scrollListener.onOpenChanged(false);
            }
            if (scrollListener != null) {
                // The second argument is the fraction of the view width scrolled; for example,
                // scrollX -270 on a 1080 px view gives 0.25.
                scrollListener.onScrolled(Math.abs(getScrollX()),  Math.abs(getScrollX() * 1.0f)/(getWidth()));
            }
        }
    }

    /**
     * Set only by openLeftMenuByHandle and cleared in computeScroll.
     */
    private boolean ignoreScrollEvents = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                /*
                 * If being flinged and user touches, stop the fling. isFinished
                 * will be false if being flinged.
                 */
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                // Remember where the motion event started
                lastX = downX = ev.getX();
                downY = ev.getY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if(activePointerIndex == -1)
                    break;
                // lastX is -1 after resetTouchState, so the first move after a release re-seeds it
                // instead of jumping the offset.
                if(lastX == -1)
                    lastX = ev.getX(activePointerIndex);
                enableChildDrawingCache();
                // Moving the finger right gives a negative delta, which scrolls negative and pulls
                // the left menu in.
                float scrollX = lastX - MotionEventCompat.getX(ev, activePointerIndex);
                float oldScrollX = getScrollX();
                float scrollX02 = oldScrollX + scrollX;

                // While the left menu is partly open, or when no right menu exists, the offset is
                // clamped to [-leftMenuWidth, 0]; for example, width 300, offset -250 and a 100 px
                // move right give -350, clamped to -300.
                if(oldScrollX < 0 || rightMenuWidth == 0){ // left menu
                    float minScrollX = -leftMenuWidth;
                    if(scrollX02 >= 0) scrollX02 = 0;
                    else if(scrollX02 < minScrollX) scrollX02 = minScrollX;
                }
                // The right menu gets the mirrored clamp [0, rightMenuWidth]. At offset exactly 0
                // with both menus present, neither clamp applies, so the first move decides which
                // side opens.
                if(oldScrollX > 0 || leftMenuWidth == 0){ // right menu
                    float maxScrollX = rightMenuWidth;
                    if(scrollX02 < 0) scrollX02 = 0;
                    else if(scrollX02 >= maxScrollX) scrollX02 = maxScrollX;
                }

                scrollTo((int) scrollX02, getScrollY());
                lastX = ev.getX(activePointerIndex);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                final VelocityTracker velocityTracker = this.velocityTracker;
                // Gives the velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int initialVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker,
                        activePointerId);
                // totalDelta is the whole gesture's horizontal travel from ACTION_DOWN; positive
                // means the finger moved right.
                int totalDelta = (int) ( MotionEventCompat.getX(ev,
                        MotionEventCompat.findPointerIndex(ev, activePointerId)) - downX);
                int scrollX02 = 0;
                // A fast release chooses its target from direction and travel distance; a slow
                // release snaps to whichever state is nearer.
                if (Math.abs(initialVelocity) > minFlingVelocity) {
                    if(getScrollX() <=0){
                        // Moving right on the left side opens the menu only if the travel exceeds
                        // edgeThreshold; shorter flings fall back to closing.
                        if (totalDelta >= 0) {
                            scrollX02 = -getScrollX();
                            if(Math.abs(totalDelta) > edgeThreshold){
                                scrollX02 = -leftMenuWidth - getScrollX();
                            }
							MobclickAgent.onEvent(getApplicationContext(), "category_open_by_fling");
                        } else {
                            scrollX02 = -getScrollX();
							MobclickAgent.onEvent(getApplicationContext(),  "category_close_by_fling");
                        }
                    }else {
                        // On the right side, moving right beyond edgeThreshold closes the right
                        // menu, and any other fling opens it fully.
                        if (totalDelta >= 0) {
                            scrollX02 = rightMenuWidth - getScrollX();
                            if(Math.abs(totalDelta) > edgeThreshold){
                                scrollX02 = -getScrollX();
                            }
                        }else{
                            scrollX02 = rightMenuWidth - getScrollX();
                        }
                    }
                } else{
                    if(getScrollX() <= 0){
                        // Snap at half width; for example, width 300 and offset -160 go to fully
                        // open (scroll by -140), while offset -140 closes (scroll by 140).
                        if(getScrollX() < -(leftMenuWidth/2))
                        {
                            scrollX02 = -leftMenuWidth - getScrollX();
							// The slow-release branch sends the same two event names as the fling
							// branch.
							MobclickAgent.onEvent(getApplicationContext(), "category_open_by_fling");
                        }else{
                            scrollX02 = -getScrollX();
							MobclickAgent.onEvent(getApplicationContext(),  "category_close_by_fling");
                        }}
                    else {
                        if(getScrollX() < rightMenuWidth/2)
                            scrollX02 = -getScrollX();
                        else
                            scrollX02 = rightMenuWidth - getScrollX();
                    }
                }
                // scrollX02 is a relative distance; adding it to the current offset gives the
                // target, 0, -leftMenuWidth or rightMenuWidth.
                smoothScrollBy(scrollX02, 300);
                disableChildDrawingCache();
                // Release the drag
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                // Runs after the snap has started; it clears only the pointer state, not the
                // animation.
                resetTouchState();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                // A newly pressed finger becomes the active pointer, and lastX is re-based to it
                // so the offset does not jump.
                lastX = MotionEventCompat.getX(ev, index);
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                // handlePointerUp may have switched the active pointer, so lastX is re-read from
                // the pointer now active.
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                lastX = MotionEventCompat.getX(ev, pointerIndex);
                break;
        }

        return result;
    }

    /**
     * activePointerId and lastX go back to their -1 markers; downX is left as is.
     */
    private void resetTouchState() {
        activePointerId = -1;
        lastX = -1;
        downY = -1;
    }

    /**
     * Starts the animation from the current offset and invalidates, so computeScroll begins
     * stepping it on the next frame.
     */
    private void smoothScrollBy(int dx, int duration) {
        scroller.startScroll(getScrollX(), getScrollY(), dx, getScrollY(),
                duration);
        invalidate();
    }

    /**
     * Only acts when the lifted pointer is the active one; the replacement is index 1 if index 0
     * lifted, otherwise index 0.
     */
    private void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastX = MotionEventCompat.getX(ev, newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * Enabled on the first drag move and disabled on release or when the scroller stops.
     */
    private void enableChildDrawingCache() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View layout = getChildAt(i);
            layout.setDrawingCacheEnabled(true);
        }
    }

    private void disableChildDrawingCache() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View layout = getChildAt(i);
            layout.setDrawingCacheEnabled(false);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame while animating, the offset moves to the scroller's current position, and
        // invalidate asks for the next frame until the scroller stops.
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int oldX = getScrollX();
                int oldY = getScrollY();
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();

                if (oldX != x || oldY != y) {
                    scrollTo(x, y);
                }
                invalidate();
            } else {
                disableChildDrawingCache();
            }
        }else{
            // This is the point where suppression from openLeftMenuByHandle ends, once the
            // scroller has finished.
            ignoreScrollEvents = false;
            disableChildDrawingCache();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // postInvalidate also works when scrollTo is called off the UI thread.
        postInvalidate();
    }

    public void closeLeftMenu() {
        // Scrolls by the negated offset so that the final offset is 0.
        smoothScrollBy(-getScrollX(), 300);
    }

    public void openLeftMenu() {
        // For example, width 300 and offset -100 scroll by -200, ending at -300.
        smoothScrollBy(-leftMenuWidth - getScrollX(), 300);
    }

    public void openLeftMenuByHandle() {
        // A 10 ms slide with listener callbacks suppressed until computeScroll sees the scroller
        // finished.
        ignoreScrollEvents = true;
        smoothScrollBy(-leftMenuWidth - getScrollX(), 10);
    }


    public void setOnMyScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
