/*
 * Controls the three-page wallpaper grid screen: it builds the header, the tab labels and the
 * pager, keeps the highlighted tab, the tab strip scroll and the pager page in step, and animates
 * the header and pager as the panel slides in or out. initData must run before initViews, which
 * reads the adapter and the ad model that initData creates, and initWidgetActions wires click,
 * layout and page listeners onto the views that initViews found. Hiding the grid records each
 * page's first visible position and forwards tab state to the detail panel controller. Showing it
 * loads images into the chosen page, restores the other pages' saved positions and reselects the
 * tab.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garvinex.device.DeviceUtils2;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;
import com.drarivo.wallpaper.logic.model.WallpaperListAdModel;
import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.adapter.GridPagerAdapter;
import com.drarivo.wallpaper.ui.events.font.FontEmptyEvent;
import com.drarivo.wallpaper.ui.events.font.ImageItemHolder;
import com.drarivo.wallpaper.ui.grid.GridEveryDayFragment;
import com.drarivo.wallpaper.ui.grid.GridHotContributeFragment;
import com.drarivo.wallpaper.ui.grid.PhotographyGridFragment;
import com.drarivo.wallpaper.ui.widget.GridCategoryViewPager;
import com.drarivo.wallpaper.ui.widget.MyTabWidget;
import com.drarivo.wallpaper.ui.widget.ZMScrollView;

import java.util.List;

public class GridViewController extends GridCategoryController {
    
    /**
     * Created in initData; every fragment getter returns null while this is still null.
     */
    protected GridPagerAdapter pagerAdapter;
    /**
     * One-shot flag. Tab clicks and onShowGridViewEventsBySelf set it, and the next call to
     * smoothScrollBy, selectHotContribute or selectPhotography clears it and smooth-scrolls
     * tabWidget to that tab's offset; when it is false those calls leave the strip where it is.
     */
    protected boolean pendingScroll = false;
    protected IWXAPI wxApi;
    
    protected View categoryView1;
    protected View categoryView2;
    protected View categoryView3;
    protected View categoryView31;
    protected View categoryView4;
    protected View categoryView5;

    protected RelativeLayout gridBox;
    protected TextView everyDayTab;
    protected TextView hotContributeTab;
    protected TextView photographyTab;
    protected RelativeLayout topBar;
    protected GridCategoryViewPager gridViewPager;
    protected ImageButton contributeButton;

    View topBarBox;
    protected MyTabWidget tabWidget;
    
    private DetailPanelController gridListener;
    
    int currentTab = -1;
    /**
     * Horizontal scroll distance of one tab in tabWidget: page 0 sits at 2 * tabScrollStep, page 1
     * at tabScrollStep and page 2 at 0.
     */
    protected int tabScrollStep;
    
    float dragRatio = -1;
    
    /**
     * First visible positions saved per page by getLastExitPosition. -100 means nothing has been
     * recorded, and a position is restored only when its value is 0 or more.
     */
    private int everyDayLastPosition = -100;
    private int hotContributeLastPosition = -100;
    private int photographyLastPosition = -100;
    
    private View hotContributeBox;
    private View photographyBox;
    private View everyDayBox;
    private TextView supportButton;
    private Handler handler;
    LinearLayout tabInvisibleBox;
    DisplayMetrics displayMetrics;
    int listOffsetDp;
    int touchSlop2;
    int tabBarWidth;
    int tabBarOffset;
    int tabBarMargin;
    boolean ready;
    boolean loading;
    /**
     * initData starts this as true. slideIn returns early while it is true, and slideOut runs only
     * while it is true.
     */
    boolean expanded;
    int categoryIndex;
    int tabIndex;
    int animDelay;
    WallpaperListAdModel adModel;
    List<PromoteAppModel> promoteApps;
    public GridViewController(Context context, FragmentActivity activity,
            int viewId, CategoryModel category, int categoryIndex) {
        super(context, activity, viewId, category, categoryIndex);
    }
    /**
     * Its height, read by GridHeightUpdater after layout, sets the pager height.
     */
    View gridRootBox;
    private View gridHeaderBox;
    /**
     * Tab currently shown at full scale. It is null until the first selection, so the first
     * animateTabSwitch call skips its animation.
     */
    TextView selectedTab = null;
    /**
     * slideIn and slideOut do nothing while this is false.
     */
    boolean contentReady = false;
    
    /**
     * Selects the every-day tab. i is the tabWidget scroll duration, used only when pendingScroll
     * is set, and delay is the scale animation duration. For example, with pendingScroll true and
     * tabScrollStep 200, smoothScrollBy(10, 10) scrolls the strip to 400 over 10 ms, then grows
     * everyDayTab while the previous selectedTab shrinks.
     */
    void smoothScrollBy(int i, int delay) {
        if (pendingScroll) {
            pendingScroll = false;
            tabWidget.smoothScrollTo(tabScrollStep * 2, i);
        }
        everyDayTab.setSelected(true);
        hotContributeTab.setSelected(false);
        photographyTab.setSelected(false);
        animateTabSwitch(selectedTab, everyDayTab, delay);
        selectedTab = everyDayTab;
    }
    
    /**
     * Runs three 300 ms decelerating animations with the same start delay: topBarBox y,
     * gridViewPager y and gridBox translationX. Only barY carries the AnimationStateListener,
     * which receives showChange; because all three animations share their timing, the bar's
     * callbacks line up with the other two.
     */
    private void animateLayout2(float fromBarTranslationY, final float toBarTranslationY, float fromPagerTranslationY, final float toPagerTranslationY, float fromScale, float toScale,float fromTranslationX,  final float toTranslationX,long startDelay, final boolean showChange) {
        
        ObjectAnimator barY = ObjectAnimator.ofFloat(topBarBox, "y", fromBarTranslationY, toBarTranslationY);
        ObjectAnimator pagerY = ObjectAnimator.ofFloat(gridViewPager, "y", fromPagerTranslationY, toPagerTranslationY);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(gridBox, "translationX", fromTranslationX, toTranslationX);

        barY.setDuration(300);
        pagerY.setDuration(300);
        translationX.setDuration(300);

        barY.setInterpolator(new DecelerateInterpolator());
        pagerY.setInterpolator(new DecelerateInterpolator());
        translationX.setInterpolator(new DecelerateInterpolator());
        
        barY.setStartDelay(startDelay);
        pagerY.setStartDelay(startDelay);
        translationX.setStartDelay(startDelay);

        barY.addListener(new AnimationStateListener(this, showChange));
       
        barY.start();
        pagerY.start();
        translationX.start();
    }
    
    /**
     * Moves the bar from -tabBarMargin down to 0, the pager from tabBarWidth - tabBarOffset to
     * tabBarWidth, and gridBox translationX from animDelay to 0. It is skipped while already
     * expanded or before contentReady is set.
     */
    final void slideIn(long startDelay){
        if (expanded) {
            return;
        }
        if(!contentReady){
            return;
        }
        
        animateLayout2(-tabBarMargin, 0, tabBarWidth - tabBarOffset, tabBarWidth,0.9f,1f,animDelay,0, startDelay, true);
    }

    /**
     * Sets both given tabs to 0.85 scale over 5 ms, so the unselected tabs take their shrunken
     * size almost at once instead of visibly animating; nothing happens if either tab is null.
     */
    private void shrinkTabs(TextView selected, TextView selected2) {
        if(selected != null && selected2 != null){
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(selected, "ScaleX", 1.0f, 0.85f),ObjectAnimator.ofFloat(selected, "ScaleY", 1.0f, 0.85f), ObjectAnimator.ofFloat(selected2, "ScaleX", 1.0f, 0.85f),ObjectAnimator.ofFloat(selected2, "ScaleY", 1.0f, 0.85f));
            animatorSet.setDuration(5);
            animatorSet.start();
            animatorSet.addListener(new TabScaleStartListener(this));
        }
    }

    /**
     * Calls that come within 500 ms of an earlier one, as judged by RapidClickGuard, are dropped.
     * When no third-party account is bound the callback is registered with the detail panel
     * controller, and otherwise it is removed; without a gridListener nothing happens.
     */
    @Override
    protected void doContributeEvent(final CompletionCallback callback) {
        if (RapidClickGuard.isRapidClick(500)) {
            return;
        }
        if(!UserInfoStore.getInstance(getApplicationContext()).isThirdPartyBound()){
            if(gridListener != null){
                gridListener.addCallback(callback);
            }
        } else {
            if(gridListener != null){
                gridListener.removeCallback(callback);
            }
        }
    }
    
    public ViewGroup getContentBox() {
        return gridViewPager;
    }

    public View getContributeBox() {
        return contributeButton;
    }

    /**
     * Falls back to page 0 before initViews has found the pager.
     */
    public int getCurrItem() {
        return gridViewPager == null ? 0 : gridViewPager.getCurrentItem();
    }

    public GridEveryDayFragment getEveryDayFragment() {
        return pagerAdapter == null ? null : pagerAdapter.getEveryDayFragment();
    }

    public GridHotContributeFragment getHotContributeFragment() {
        return pagerAdapter == null ? null : pagerAdapter.getHotContributeFragment();
    }

    /**
     * Returns nothing. It stores each existing page's first visible position into the matching
     * field and leaves a field unchanged when its fragment is absent, so that
     * onShowGridViewEventsBySelf can restore it later.
     */
    public void getLastExitPosition() {
        GridEveryDayFragment everyDayFragment = getEveryDayFragment();
        if (everyDayFragment != null) {
            everyDayLastPosition = everyDayFragment.getFirstVisiblePosition();
        }

        GridHotContributeFragment hotContributeFragment = getHotContributeFragment();
        if (hotContributeFragment != null) {
            hotContributeLastPosition = hotContributeFragment.getFirstVisiblePosition();
        }

        PhotographyGridFragment photographyGridFragment = getPhotographyFragment();
        if (photographyGridFragment != null) {
            photographyLastPosition = photographyGridFragment.getFirstVisiblePosition();
        }
    }
    /**
     * Converts listOffsetDp to pixels using the screen density. At density 2, the 68 dp offset
     * gives 136 px, the same amount that GridHeightUpdater subtracts from the pager height.
     */
    public float getListTo() {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, listOffsetDp, displayMetrics);
    }
    public PhotographyGridFragment getPhotographyFragment() {
        return pagerAdapter == null ? null : pagerAdapter.getPhotographyFragment();
    }
    public View getTopBarBox() {
        return topBarBox;
    }
    @Override
    protected void initData() {
        super.initData();
        // The adapter created here is attached to the pager in initViews, and the ad model is read
        // there, so this method has to run first.
        pagerAdapter = new GridPagerAdapter(activity.getSupportFragmentManager());
        handler = new Handler();
        
        touchSlop2 = ViewConfiguration.get(getApplicationContext()).getScaledTouchSlop();
        displayMetrics = getResources().getDisplayMetrics();
        
        ready = false;
        loading = false;
        // Starts expanded, so slideOut can run and slideIn is ignored until the state changes.
        expanded = true;
        
        // When DeviceUtils2 reports true the pager offset is 105 dp; otherwise it is 68 dp.
        if(DeviceUtils2.isTallHeaderDevice(getApplicationContext())){
            listOffsetDp = 105;
        } else {
            listOffsetDp = 68;
        }
        // The ad model is parsed from the cached promote list JSON. promoteApps is filtered only
        // when a model was parsed, and otherwise stays null.
        adModel = PromoteParser.parseWallpaperListAd(getApplicationContext(), JsonCache.getInstance(getApplicationContext()).getPromoteList());
        if(adModel != null){
            promoteApps = PromoteParser.filterInstalledApps(getApplicationContext(), adModel.getPromoteAppList());
        }

        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        // Registers the app with the WeChat SDK using the same id that was passed to createWXAPI.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    @Override
    protected void initViews() {
        super.initViews();
        
        LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
        // Inflates the grid layout into this controller, so the findViewById calls below search
        // its children.
        View rootBox = inflater.inflate(R.layout.view_controller_grid, this);
        ZMScrollView tabScrollView = (ZMScrollView)findViewById(R.id.grid_tab_scroll_view);
        // User scrolling of this tab scroll view is switched off.
        tabScrollView.setScrollable(false);
        gridRootBox = rootBox.findViewById(R.id.grid_root_box);
        gridHeaderBox = rootBox.findViewById(R.id.grid_header_box);
        topBarBox = rootBox.findViewById(R.id.grid_root_header_box);
        supportButton = (TextView) rootBox.findViewById(R.id.grid_support_btn);
        // The support button is shown only for the types support, webview, wechat and zuiapp, each
        // with its own icon and the model's title. A null model, an empty type or any other type
        // hides it, and the type match is case-sensitive.
        if(adModel == null || TextUtils.isEmpty(adModel.getType())){
            supportButton.setVisibility(View.GONE);
        } else {
            if(adModel.getType().equals("support")){
                supportButton.setVisibility(View.VISIBLE);
                supportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feedback, 0, 0, 0);
                supportButton.setText(adModel.getTitle());
            } else if(adModel.getType().equals("webview")){
                supportButton.setVisibility(View.VISIBLE);
                supportButton.setText(adModel.getTitle());
                supportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_icon_welfare, 0, 0, 0);
            } else if(adModel.getType().equals("wechat")){
                supportButton.setVisibility(View.VISIBLE);
                supportButton.setText(adModel.getTitle());
                supportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_icon_weixin, 0, 0, 0);
            } else if(adModel.getType().equals("zuiapp")){
                supportButton.setVisibility(View.VISIBLE);
                supportButton.setText(adModel.getTitle());
                supportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_icon_zui, 0, 0, 0);
            } else {
                supportButton.setVisibility(View.GONE);
            }
        }
        contributeButton = (ImageButton) rootBox.findViewById(R.id.grid_contribute_btn);
        tabInvisibleBox = (LinearLayout) rootBox.findViewById(R.id.grid_tab_invisible_box);
        
        everyDayBox = rootBox.findViewById(R.id.grid_every_day_box);
        hotContributeBox = rootBox.findViewById(R.id.grid_hot_contribute_box);
        photographyBox = rootBox.findViewById(R.id.grid_photography_box);
        gridBox = (RelativeLayout) rootBox.findViewById(R.id.grid_box);
        topBar = (RelativeLayout) rootBox.findViewById(R.id.grid_top_bar_box);
        everyDayTab = (TextView) rootBox.findViewById(R.id.grid_every_day_text);
        hotContributeTab = (TextView) rootBox.findViewById(R.id.grid_hot_contribute_text);
        photographyTab = (TextView) rootBox.findViewById(R.id.grid_photo_graphy_text);
        tabWidget = (MyTabWidget) rootBox.findViewById(R.id.grid_horizontal_scroll_view);
        
        categoryView1 = rootBox.findViewById(R.id.grid_category_view1);
        categoryView2 = rootBox.findViewById(R.id.grid_category_view2);
        categoryView3 = rootBox.findViewById(R.id.grid_category_view3);
        categoryView31 = rootBox.findViewById(R.id.grid_category_view31);
        categoryView4 = rootBox.findViewById(R.id.grid_category_view4);
        categoryView5 = rootBox.findViewById(R.id.grid_category_view5);
        
        gridViewPager = (GridCategoryViewPager) rootBox.findViewById(R.id.grid_view_pager);
        // Posted because gridRootBox has no measured height until layout has run; running the
        // update now would read 0 and, with a 136 px offset, set a height of -136.
        gridViewPager.post(new GridHeightUpdater(this));
        gridHeaderBox.setFocusable(true);
        gridHeaderBox.setFocusableInTouchMode(true);
        gridViewPager.setAdapter(pagerAdapter);
        gridViewPager.setGridViewController(this);
        
        
        gridViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With only three pages, a limit of 3 keeps every page fragment alive once it is created,
        // so the fragment getters can reach pages that are off screen.
        gridViewPager.setOffscreenPageLimit(3);
        pagerAdapter.refresh();
    }
    
    /**
     * Both listeners are created along with the controller and are handed to the adapter on each
     * onShowGridViewEventsBySelf call.
     */
    AbsListView.OnScrollListener scrollListener2 = new ScrollDirectionListener(this);
    View.OnTouchListener touchListener =  new TouchScrollListener(this);
    @Override
    protected void initWidgetActions() {
        supportButton.setOnClickListener(new ShareClickListener(this));
        gridBox.setOnClickListener(new NoOpClickListener(this));
        tabInvisibleBox.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
        contributeButton.setOnClickListener(new ContributeClickListener2(this));
        topBar.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
        everyDayTab.setOnClickListener(new FirstTabClickListener(this));
        everyDayBox.setOnClickListener(new ProxyClickListener(this));
        hotContributeTab.setOnClickListener(new SecondTabClickListener(this));
        // The hot-contribute and photography boxes forward their clicks to their tab labels, so
        // tapping the box or the label runs the same handler.
        hotContributeBox.setOnClickListener(new HotContributeTabClickListener(this));
        photographyTab.setOnClickListener(new PhotographyTabClickListener(this));
        photographyBox.setOnClickListener(new PhotographyTextClickListener(this));
        
        // Page changes drive tab selection, tab strip scrolling and analytics events through
        // GridPageChangeListener.
        gridViewPager.setOnPageChangeListener(new GridPageChangeListener(this));
    }
    
    /**
     * Same steps as smoothScrollBy, for the middle tab. With pendingScroll set it scrolls the
     * strip to tabScrollStep over i ms, then marks hotContributeTab selected and animates the
     * scale change over duration ms.
     */
    final void selectHotContribute(int i, int duration) {
        if (pendingScroll) {
            pendingScroll = false;
            tabWidget.smoothScrollTo(tabScrollStep, i);
        }
        everyDayTab.setSelected(false);
        hotContributeTab.setSelected(true);
        photographyTab.setSelected(false);
        animateTabSwitch(selectedTab, hotContributeTab, duration); 
        selectedTab = hotContributeTab;
    }
    /**
     * Shrinks the previously selected tab from 1.0 to 0.85 and grows the new one from 0.85 to 1.0
     * at the same time; when either tab is null, as on the first selection, no animation runs.
     */
    private void animateTabSwitch(TextView selected2, TextView selected, int duration) {
        if(selected2 !=null && selected != null){
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(selected2, "ScaleX", 1.0f, 0.85f),ObjectAnimator.ofFloat(selected2, "ScaleY", 1.0f, 0.85f), ObjectAnimator.ofFloat(selected, "ScaleX", 0.85f, 1.0f),ObjectAnimator.ofFloat(selected, "ScaleY", 0.85f, 1.0f));
            animatorSet.setDuration(duration);
            animatorSet.start();
            animatorSet.addListener(new TabScaleEndListener(this));
        }
    }
    /**
     * Reverse of slideIn, with the same values swapped, and runs only while both expanded and
     * contentReady are true.
     */
    final void slideOut(long startDelay){
        if(!expanded || !contentReady){
            return;
        }
        animateLayout2(0, -tabBarMargin, tabBarWidth, tabBarWidth - tabBarOffset, 1f, 0.9f,0, animDelay,startDelay, false);
    }
    /**
     * For the last tab the strip scrolls to 0 when pendingScroll is set, then photographyTab is
     * selected and animated.
     */
    final void selectPhotography(int i, int duration) {
        if (pendingScroll) {
            pendingScroll = false;
            tabWidget.smoothScrollTo(0, i);
        }
        everyDayTab.setSelected(false);
        hotContributeTab.setSelected(false);
        photographyTab.setSelected(true);
        animateTabSwitch(selectedTab, photographyTab, duration);
        selectedTab = photographyTab;
    }
    public boolean ismIsExpanded() {
        return expanded;
    }
    
    /**
     * Event bus handler: a FontEmptyEvent starts the contribute flow with a callback that shows
     * the select-photo toast.
     */
    @Subscribe
    public void onContributeClickEvent(FontEmptyEvent event) {
        doContributeEvent(new SelectPhotoContributeCallback(this));
    }
    
    /**
     * Positions are captured first so that a later onShowGridViewEventsBySelf can restore the
     * other pages. Tabs 0 and 3 forward their state whenever a listener is set; tabs 1 and 2
     * forward it only if their fragment also exists; any other tabPosition forwards nothing.
     */
    public void onHideGridViewEventsBySelf(int tabPosition, boolean expanded, int posi, boolean isSelectTab) {
        getLastExitPosition();
        if (tabPosition == 0) {
            if(gridListener != null){
                gridListener.setTabState(tabPosition, expanded, posi, isSelectTab);
            }
        } else {
            if (tabPosition == 1) {
                if(gridListener != null){
                    if (getHotContributeFragment() != null) {
                        gridListener.setTabState(tabPosition, expanded, posi, isSelectTab);
                    }
                }
            } else {
                if (tabPosition == 2) {
                    if(gridListener != null){
                        if (getPhotographyFragment() != null) {
                            gridListener.setTabState(tabPosition, expanded, posi, isSelectTab);
                        }
                    }
                } else if(tabPosition == 3){
                    if(gridListener != null){
                        gridListener.setTabState(tabPosition, expanded, posi, isSelectTab);
                    }
                }
            }
        }
        // Whatever the tab, the adapter stays enabled for 800 ms after hiding, is then disabled,
        // and is switched back on by onShowGridViewEventsBySelf.
        handler.postDelayed(new PagerScrollResetRunnable(this), 800);
    }
    
    /**
     * Mirrors doContributeEvent without the rapid-click guard: for an unbound user the item event
     * is added to the detail panel controller, and for a bound user it is removed.
     */
    @Subscribe
    public void onNiceClickEvent(ImageItemHolder event) {
        if(!UserInfoStore.getInstance(getApplicationContext()).isThirdPartyBound()){
            if(gridListener != null){
                gridListener.addItemListener(event);
            } 
        } else {
            if(gridListener != null){
                gridListener.removeItemListener(event);
            }
        }
    }
    
    
    /**
     * Expects args in the order Integer category index, CategoryModel, Integer tab index. Fields
     * are set in that order, and any failure, such as too few args, a wrong type or a null
     * Integer, is swallowed; fields assigned before the failing one keep their new values and the
     * rest keep their old ones.
     */
    @Override
    protected void onPreInit(Object... args) {
        try{
            this.categoryIndex = (Integer) args[0];
            this.currentCategory = (CategoryModel) args[1];
            this.tabIndex = (Integer) args[2];
        } catch(Throwable e){
            
        }
        
    } 
    /**
     * Undoes resetView's 0.1 alpha and re-enables the adapter. For pages 0 to 2 it loads
     * imageModels into the chosen page, restores each other page's saved position when that
     * position is 0 or more, sets pendingScroll so the select call scrolls the strip over 10 ms,
     * and shrinks the two other tabs.
     */
    public void onShowGridViewEventsBySelf(int position, List<ImageModel> imageModels, int imageIndex) {
        pagerAdapter.setAdapterEnabled(true);
        tabWidget.setAlpha(1);
        everyDayTab.setAlpha(1);
        hotContributeTab.setAlpha(1);
        photographyTab.setAlpha(1);
        if (position == 0) {
            GridEveryDayFragment everyDayFragment = getEveryDayFragment();
            if (everyDayFragment != null) {
                everyDayFragment.showImages(imageModels, imageIndex);
            }
            GridHotContributeFragment hotContributeFragment = getHotContributeFragment();
            if (hotContributeFragment != null && hotContributeLastPosition >= 0) {
                hotContributeFragment.setSelectionPosition(hotContributeLastPosition);
            }

            PhotographyGridFragment photographyGridFragment = getPhotographyFragment();
            if (photographyGridFragment != null && photographyLastPosition >= 0) {
                photographyGridFragment.scrollToPosition(photographyLastPosition);
            }
            
            // Setting the flag right before the call makes smoothScrollBy move the strip; with
            // tabScrollStep 200 it scrolls to 400 in 10 ms.
            pendingScroll = true;
            smoothScrollBy(10, 10);
            selectedTab = everyDayTab;
            everyDayTab.setSelected(true);
            hotContributeTab.setSelected(false);
            photographyTab.setSelected(false);
            shrinkTabs(hotContributeTab,photographyTab);
        } else if (position == 1) {
            GridHotContributeFragment hotContributeFragment = getHotContributeFragment();
            if (hotContributeFragment != null) {
                hotContributeFragment.showImages(imageModels, imageIndex);
            }
       
            GridEveryDayFragment everyDayFragment = getEveryDayFragment();
            if (everyDayFragment != null && everyDayLastPosition >= 0) {
                everyDayFragment.setSelectionPosition(everyDayLastPosition);
            }
            
            PhotographyGridFragment photographyGridFragment = getPhotographyFragment();
            if (photographyGridFragment != null && photographyLastPosition >= 0) {
                photographyGridFragment.scrollToPosition(photographyLastPosition);
            }
            
            pendingScroll = true;
            selectHotContribute(10, 10);
            selectedTab = hotContributeTab;
            everyDayTab.setSelected(false);
            hotContributeTab.setSelected(true);
            photographyTab.setSelected(false);
            shrinkTabs(everyDayTab,photographyTab);
        } else if (position == 2) {
            PhotographyGridFragment photographyGridFragment = getPhotographyFragment();
            if (photographyGridFragment != null) {
                photographyGridFragment.updateImages(imageModels, imageIndex);
            }
            
            GridHotContributeFragment hotContributeFragment = getHotContributeFragment();
            if (hotContributeFragment != null && hotContributeLastPosition >= 0) {
                hotContributeFragment.setSelectionPosition(hotContributeLastPosition);
            }
            
            GridEveryDayFragment everyDayFragment = getEveryDayFragment();
            if (everyDayFragment != null && everyDayLastPosition >= 0) {
                everyDayFragment.setSelectionPosition(everyDayLastPosition);
            }
            
            pendingScroll = true;
            selectPhotography(10, 10);
            selectedTab = photographyTab;
            everyDayTab.setSelected(false);
            hotContributeTab.setSelected(false);
            photographyTab.setSelected(true);
            shrinkTabs(everyDayTab,hotContributeTab);
        } else if (position == 3) {
            // Position 3 does no tab work. It resumes the category list timer and moves to
            // imageIndex only when the child controller is inflated and its list is shown.
            if(categoryChildController != null && categoryChildController.isInflate()){
                if(categoryChildController.isCategoryListShown()){
                    categoryChildController.openTimer();
                    categoryChildController.updateCurrItem(imageIndex);
                }
            }
        }
        
        // Set for every position, including values outside 0 to 3.
        pagerAdapter.setScrollListener(scrollListener2);
        pagerAdapter.setTouchListener(touchListener);
    }

    /**
     * Switches to the tab for position only when that tab is not already selectedTab. It dims the
     * strip and all tabs to 0.1 alpha, clicks the tab so its registered handler runs, then marks
     * it selected and shrinks the other two. The dimming stays until onShowGridViewEventsBySelf
     * sets alpha back to 1, and positions outside 0 to 2 do nothing.
     */
    public void resetView(int position) {
        if (position == 0 && selectedTab != everyDayTab) {
            tabWidget.setAlpha(0.1f);
            everyDayTab.setAlpha(0.1f);
            hotContributeTab.setAlpha(0.1f);
            photographyTab.setAlpha(0.1f);
            everyDayTab.performClick();
            selectedTab = everyDayTab;
            everyDayTab.setSelected(true);
            hotContributeTab.setSelected(false);
            photographyTab.setSelected(false);
            shrinkTabs(hotContributeTab,photographyTab);
        } else if (position == 1 && selectedTab != hotContributeTab) {
            tabWidget.setAlpha(0.1f);
            everyDayTab.setAlpha(0.1f);
            hotContributeTab.setAlpha(0.1f);
            photographyTab.setAlpha(0.1f);
            hotContributeTab.performClick();
            selectedTab = hotContributeTab;
            everyDayTab.setSelected(false);
            hotContributeTab.setSelected(true);
            photographyTab.setSelected(false);
            shrinkTabs(everyDayTab,photographyTab);
        } else if (position == 2 && selectedTab != photographyTab) {
            tabWidget.setAlpha(0.1f);
            everyDayTab.setAlpha(0.1f);
            hotContributeTab.setAlpha(0.1f);
            photographyTab.setAlpha(0.1f);
            photographyTab.performClick();
            selectedTab = photographyTab;
            everyDayTab.setSelected(false);
            hotContributeTab.setSelected(false);
            photographyTab.setSelected(true);
            shrinkTabs(everyDayTab,hotContributeTab);
        }
    }
    /**
     * @param gridHideListener the gridListener to set
     */
    public void setOnHideGridClickListener(DetailPanelController gridHideListener) {
        // Null is accepted, because every use of gridListener checks for null; without a listener,
        // the contribute, item and tab-state forwarding calls do nothing.
        this.gridListener = gridHideListener;
    }
    
}
