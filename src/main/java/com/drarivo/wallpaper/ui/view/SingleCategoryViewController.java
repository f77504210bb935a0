/*
 * Holds four single-image controllers, one for each type (0 everyDayController, 1
 * hotContributeController, 2 photographyController, 3 categoryController), and keeps one of them
 * attached as a child view. onPreInit reads the four offsets and the initial type from its
 * arguments; initViews then builds all four controllers and attaches the one for the initial type.
 * currImageType is the shared state: changeViews swaps the attached child and updates it, and most
 * actions go only to the controller it selects, while the listener, height and font setters reach
 * every controller that exists. executeMethod does the same routing by method name through
 * reflection.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.torberio.fontsdk.bean.Font;
import com.garvinex.util.log.Logger;
import com.brixd.android.graphics.mix.layer.MixResultCallback;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

import java.util.LinkedList;

public class SingleCategoryViewController extends BaseViewController {

    /**
     * 每日一图controller
     */
    private SingleEverydayViewController everyDayController;
    /**
     * 每日一图 offset
     */
    private int everyDayOffset;
    /**
     * 热门投稿controller
     */
    private SingleImageController hotContributeController;
    /**
     * 热门投稿 offset
     */
    private int hotContributeOffset;
    /**
     * 摄影controller
     */
    private SinglePhotoViewController photographyController;
    /**
     * 摄影 offset
     */
    private int photographyOffset;
    /**
     * 分类标签controller
     */
    private CategorySingleController categoryController;
    /**
     * 分类标签 offset
     */
    private int categoryOffset;
    /**
     * 初始化的默认tab标签
     */
    private int initialViewType;
    /**
     * 标记当前显示tab的标签
     */
    private int currImageType;

    /**
     * The five ints go to the base class in the order onPreInit reads them: every-day,
     * hot-contribute, photography and category offsets, then the initial type.
     */
    public SingleCategoryViewController(Context context, android.support.v4.app.FragmentActivity fragmentManager,

                                        int everyDayOffset,
                                        int hotContributeOffset,
                                        int photographyOffset,
                                        int categoryOffset,
                                        int initialViewType) {
        super(context, fragmentManager, everyDayOffset, hotContributeOffset, photographyOffset,
                categoryOffset, initialViewType);
    }

    /**
     * Makes the controller for changeType the only one attached: the other three are removed and
     * marked not shown, then the chosen one is marked shown and added. For example, switching from
     * 0 to 2 removes everyDayController, hotContributeController and categoryController, not just
     * the previous one, and then adds photographyController.
     */
    public void changeViews(int changeType) {
        Logger.error("singleCategoryShownViewController changeViews=" + changeType);
        // Reselecting the current type does nothing, so the attached controller is never removed
        // and then added again.
        if (getCurrImageType() != changeType) {
            try {
                // The type is stored before any view work, so it changes even if a later step
                // throws and is swallowed. A changeType outside 0 to 3 also updates it but touches
                // no view.
                setCurrImageType(changeType);
                if (changeType == 0) {

                    // Each removal has its own catch, so a failure on one controller does not stop
                    // the others from being detached; a null controller is skipped.
                    if (hotContributeController != null) {
                        try {
                            removeView(hotContributeController);
                            hotContributeController.setSingleShown(false);
                        } catch (Throwable e) {
                        }
                    }
                    if (photographyController != null) {
                        try {
                            removeView(photographyController);
                            photographyController.setSingleShown(false);
                        } catch (Throwable e) {
                        }
                    }
                    if (categoryController != null) {
                        try {
                            removeView(categoryController);
                            categoryController.setSingleShown(false);
                        } catch (Throwable e) {
                        }
                    }
                    // The shown flag is set before addView, so the controller is already marked
                    // shown when it is attached.
                    everyDayController.setSingleShown(true);
                    addView(everyDayController);
                } else if (changeType == 1) {
                    if (everyDayController != null) {
                        try {
                            removeView(everyDayController);
                            everyDayController.setSingleShown(false);

                        } catch (Throwable e) {
                        }
                    }
                    if (photographyController != null) {
                        try {
                            removeView(photographyController);
                            photographyController.setSingleShown(false);
                        } catch (Throwable e) {
                        }
                    }
                    if (categoryController != null) {
                        try {
                            removeView(categoryController);
                            categoryController.setSingleShown(false);
                        } catch (Throwable e) {
                        }
                    }
                    hotContributeController.setSingleShown(true);
                    addView(hotContributeController);
                } else if (changeType == 2) {
                    if (everyDayController != null) {
                        try {
                            removeView(everyDayController);
                            everyDayController.setSingleShown(false);
                        } catch (Throwable e) {
                        }
                    }
                    if (hotContributeController != null) {
                        try {
                            removeView(hotContributeController);
                            hotContributeController.setSingleShown(false);
                        } catch (Throwable e) {
                        }
                    }
                    if (categoryController != null) {
                        try {
                            removeView(categoryController);
                            categoryController.setSingleShown(false);
                        } catch (Throwable e) {
                        }
                    }
                    photographyController.setSingleShown(true);
                    addView(photographyController);
                } else if (changeType == 3) {
                    if (everyDayController != null) {
                        try {
                            removeView(everyDayController);
                            everyDayController.setSingleShown(false);
                        } catch (Throwable e) {
                        }
                    }
                    if (hotContributeController != null) {
                        try {
                            removeView(hotContributeController);
                            hotContributeController.setSingleShown(false);
                        } catch (Throwable e) {
                        }
                    }
                    if (photographyController != null) {
                        try {
                            removeView(photographyController);
                            photographyController.setSingleShown(false);
                        } catch (Throwable e) {
                        }
                    }

                    categoryController.setSingleShown(true);
                    addView(categoryController);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Calls the named public method on the current controller through reflection and returns its
     * result, or null when the lookup or the call fails; invokeMethod decides which overload
     * matches.
     */
    public Object executeMethod(String methodName, Object... paramArrayOfObject) {
        if (currImageType == 0) {
            return invokeMethod(everyDayController, methodName, paramArrayOfObject);
        } else if (currImageType == 1) {
            return invokeMethod(hotContributeController, methodName, paramArrayOfObject);
        } else if (currImageType == 2) {
            return invokeMethod(photographyController, methodName, paramArrayOfObject);
        } else {
            // Unlike most dispatchers here, any type other than 0, 1 or 2 lands in this branch, so
            // a value outside the range still reaches categoryController.
            return invokeMethod(categoryController, methodName, paramArrayOfObject);
        }
    }


    /**
     * Needs initViews to have run; before that categoryController is null and this throws, while
     * getCategoryList returns null instead.
     */
    public int getCategoryCurrItem() {
        return categoryController.getCurrItem();
    }

    /**
     * Returns the category controller's image list. It returns null when the controller is
     * missing, the list is null or the list is not a LinkedList, since every failure is caught.
     */
    public LinkedList<ImageModel> getCategoryList() {
        LinkedList<ImageModel> images = null;
        try {
            // The generic cast is unchecked: only the LinkedList class is checked at runtime, not
            // the element type.
            images = (LinkedList<ImageModel>) categoryController.getImageList();
        } catch (Throwable e) {

        }
        return images;
    }

    /**
     * Direct access to the category controller, whatever the current type; null before initViews.
     */
    public CategorySingleController getCategoryShownViewController() {
        return categoryController;
    }

    /**
     * Returns the current fragment of the controller for currImageType; as in executeMethod, any
     * type above 2 falls through to categoryController.
     */
    public SingleFragment getCurrFragment() {
        if (currImageType == 0) {
            return everyDayController.getCurrImageFragment();
        } else if (currImageType == 1) {
            return hotContributeController.getCurrImageFragment();
        } else if (currImageType == 2) {
            return photographyController.getCurrImageFragment();
        } else {
            return categoryController.getCurrImageFragment();
        }
    }

    public int getCurrImageType() {
        return currImageType;
    }

    /**
     * Type 0 reports the measured height of the every-day controller's day text view; types 1 to 3
     * report that controller's word height. View.getHeight is 0 until the view has been laid out.
     */
    public int getDayHeight() {
        try {
            if (currImageType == 0) {
                return everyDayController.getDayText11().getHeight();
            } else if (currImageType == 1) {
                return hotContributeController.getWordHeight();
            } else if (currImageType == 2) {
                return photographyController.getWordHeight();
            } else if (currImageType == 3) {
                return categoryController.getWordHeight();
            }
        } catch (Throwable throwable) {

        }
        // Reached for a type outside 0 to 3, or after a swallowed exception such as a null
        // controller before initViews.
        return 0;
    }


    /**
     * Page index of everyDayController whatever type is shown; throws if called before initViews.
     */
    public int getEveryDayCurrItem() {
        return everyDayController.getCurrItem();
    }

    /**
     * Same null-on-failure rule as getCategoryList, for the every-day list.
     */
    public LinkedList<ImageModel> getEveryDayList() {
        LinkedList<ImageModel> images = null;
        try {
            images = (LinkedList<ImageModel>) everyDayController.getImageList();
        } catch (Throwable e) {
        }
        return images;
    }

    public SingleEverydayViewController getEveryDayShownViewController() {
        return everyDayController;
    }


    /**
     * Throws before initViews, unlike getHotContributeList, which swallows the failure and returns
     * null.
     */
    public int getHotContributeCurrItem() {
        return hotContributeController.getCurrItem();
    }

    /**
     * Null when the hot-contribute list is missing, null or not a LinkedList.
     */
    public LinkedList<ImageModel> getHotContributeList() {
        LinkedList<ImageModel> images = null;
        try {
            images = (LinkedList<ImageModel>) hotContributeController.getImageList();
        } catch (Throwable e) {

        }
        return images;
    }

    public SingleImageController getHotContributeShownViewController() {
        return hotContributeController;
    }


    /**
     * Page index of photographyController even while another type is attached.
     */
    public int getPhotographyCurrItem() {
        return photographyController.getCurrItem();
    }

    /**
     * Null-on-failure getter for the photography list, with the same unchecked cast as the others.
     */
    public LinkedList<ImageModel> getPhotographyList() {
        LinkedList<ImageModel> images = null;
        try {
            images = (LinkedList<ImageModel>) photographyController.getImageList();
        } catch (Throwable e) {

        }
        return images;
    }

    public SinglePhotoViewController getPhotographyShownViewController() {
        return photographyController;
    }

    /**
     * Forwards only to the controller for currImageType. Each branch tests its type explicitly, so
     * a value outside 0 to 3 makes this a no-op. The show, hide, share, mix and transition methods
     * below route the same way.
     */
    public void hideDateWithDesc(boolean animated, CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.hideDateWithDesc(animated, completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.hideDateWithDesc(animated, completionCallback);
        } else if (currImageType == 2) {
            photographyController.hideDateWithDesc(animated, completionCallback);
        } else if (currImageType == 3) {
            categoryController.hideDateWithDesc(animated, completionCallback);
        }
    }

    /**
     * The completion callback is passed on as given, so only the chosen controller can call it;
     * with an unknown type it is never called.
     */
    public void hideDateWithDescByModifyDesc(CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.hideDateWithDescByModifyDesc(completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.hideDateWithDescByModifyDesc(completionCallback);
        } else if (currImageType == 2) {
            photographyController.hideDateWithDescByModifyDesc(completionCallback);
        } else if (currImageType == 3) {
            categoryController.hideDateWithDescByModifyDesc(completionCallback);
        }
    }

    /**
     * Only the current controller is affected; the other three keep whatever date state they had.
     */
    public void hideOnlyDate(CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.hideOnlyDate(completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.hideOnlyDate(completionCallback);
        } else if (currImageType == 2) {
            photographyController.hideOnlyDate(completionCallback);
        } else if (currImageType == 3) {
            categoryController.hideOnlyDate(completionCallback);
        }
    }

    /**
     * Routed like hideOnlyDate; nothing is called for an unknown type.
     */
    public void hideOnlyDesc(CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.hideOnlyDesc(completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.hideOnlyDesc(completionCallback);
        } else if (currImageType == 2) {
            photographyController.hideOnlyDesc(completionCallback);
        } else if (currImageType == 3) {
            categoryController.hideOnlyDesc(completionCallback);
        }
    }

    /**
     * Empty: apart from the controllers, the only fields are the offsets and the types, which
     * onPreInit and initViews set.
     */
    @Override
    protected void initData() {
    }

    /**
     * Builds all four controllers, each with its own offset, and attaches only the one for
     * initialViewType. Because all four exist after this, changeViews and the setters that fan out
     * can reach every controller without creating one.
     */
    @Override
    protected void initViews() {
        // Exactly one flag becomes true when initialViewType is 0 to 3; for any other value all
        // four stay false.
        boolean isInitializeEveryDay = false;
        boolean isInitializeHotContribute = false;
        boolean isInitializePhotography = false;
        boolean isInitializeCategory = false;
        if (initialViewType == 0) {
            isInitializeEveryDay = true;
        } else if (initialViewType == 1) {
            isInitializeHotContribute = true;
        } else if (initialViewType == 2) {
            isInitializePhotography = true;
        } else if (initialViewType == 3) {
            isInitializeCategory = true;
        }
        // getApplicationContext and activity come from the base class; the boolean is true only
        // for the controller that matches initialViewType.
        everyDayController = new SingleEverydayViewController(getApplicationContext(),
                activity, everyDayOffset, isInitializeEveryDay);
        hotContributeController = new SingleImageController(getApplicationContext(), activity,
                hotContributeOffset, isInitializeHotContribute);
        photographyController = new SinglePhotoViewController(getApplicationContext(),
                activity, photographyOffset, isInitializePhotography);
        categoryController = new CategorySingleController(getApplicationContext(),
                activity, categoryOffset, isInitializeCategory);
        // With initialViewType outside 0 to 3 nothing is attached and currImageType keeps its
        // value (0 unless set earlier), so routed calls reach everyDayController even though it is
        // not attached.
        if (initialViewType == 0) {
            addView(everyDayController);
            setCurrImageType(0);
        } else if (initialViewType == 1) {
            addView(hotContributeController);
            setCurrImageType(1);
        } else if (initialViewType == 2) {
            addView(photographyController);
            setCurrImageType(2);
        } else if (initialViewType == 3) {
            addView(categoryController);
            setCurrImageType(3);
        }

    }

    /**
     * Empty: listeners reach the child controllers only through the set methods of this class.
     */
    @Override
    protected void initWidgetActions() {

    }

    /**
     * Looks up a public method on target's runtime class whose parameter types match the runtime
     * classes of args exactly, calls it, and returns the result, or null on any failure. Because
     * getMethod compares exact classes, a number passed through varargs is boxed to Integer and
     * will not match a method declared with int, and a String argument will not match an Object
     * parameter.
     */
    public Object invokeMethod(Object target, String methodName, Object... args) {
        Object result = null;

        try {
            Class targetClass = target.getClass();

            Class[] parameterTypes = new Class[args.length];

            int length = args.length;
            for (int i = 0; i < length; i++) {
                // A null element throws NullPointerException here, which the catch turns into a
                // null result; a null target fails the same way.
                parameterTypes[i] = args[i].getClass();
            }

            // getMethod also finds public methods inherited from superclasses; a void method
            // returns null, the same as a failure.
            result = targetClass.getMethod(methodName, parameterTypes).invoke(target, args);
        } catch (Throwable e) {
            // Every failure is printed and swallowed: a missing method, an access error, or an
            // exception thrown by the called method and wrapped by invoke.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Passes the bitmap and callback to the current controller, which decides what to mix and when
     * to call back; nothing is called for an unknown type.
     */
    public void makeMixByDownloadWallpaper(Bitmap bitmap, MixResultCallback mixResultCallback) {
        if (currImageType == 0) {
            everyDayController.makeMixByDownloadWallpaper(bitmap, mixResultCallback);
        } else if (currImageType == 1) {
            hotContributeController.makeMixByDownloadWallpaper(bitmap, mixResultCallback);
        } else if (currImageType == 2) {
            photographyController.makeMixByDownloadWallpaper(bitmap, mixResultCallback);
        } else if (currImageType == 3) {
            categoryController.makeMixByDownloadWallpaper(bitmap, mixResultCallback);
        }
    }

    /**
     * Share counterpart of makeMixByDownloadWallpaper, with the same routing and the same no-op
     * for an unknown type.
     */
    public void makeMixByShareWallpaper(Bitmap bitmap, MixResultCallback mixResultCallback) {
        if (currImageType == 0) {
            everyDayController.makeMixByShareWallpaper(bitmap, mixResultCallback);
        } else if (currImageType == 1) {
            hotContributeController.makeMixByShareWallpaper(bitmap, mixResultCallback);
        } else if (currImageType == 2) {
            photographyController.makeMixByShareWallpaper(bitmap, mixResultCallback);
        } else if (currImageType == 3) {
            categoryController.makeMixByShareWallpaper(bitmap, mixResultCallback);
        }
    }

    /**
     * The new description goes only to the current controller; the other three are not told about
     * it.
     */
    public void modifyDescToSingleViews(String desc, boolean animated, CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.modifyDescToSingleViews(desc, animated, completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.modifyDescToSingleViews(desc, animated, completionCallback);
        } else if (currImageType == 2) {
            photographyController.modifyDescToSingleViews(desc, animated, completionCallback);
        } else if (currImageType == 3) {
            categoryController.modifyDescToSingleViews(desc, animated, completionCallback);
        }
    }

    /**
     * Reads five boxed Integers by position: every-day, hot-contribute, photography and category
     * offsets, then the initial type. A shorter array, a null element or a non-Integer throws, and
     * the catch keeps whatever was set before the failure. For example, {10, 20, 30} sets the
     * first three offsets and leaves categoryOffset and initialViewType as they were. initViews
     * reads these fields, so they must be set before it runs.
     */
    @Override
    protected void onPreInit(Object... objects) {
        try {
            // A null array leaves every field as it was; a varargs call with no arguments passes
            // an empty array instead, which fails on the first read and sets nothing.
            if (objects != null) {
                everyDayOffset = (Integer) objects[0];
                hotContributeOffset = (Integer) objects[1];
                photographyOffset = (Integer) objects[2];
                categoryOffset = (Integer) objects[3];
                initialViewType = (Integer) objects[4];
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * The pull-down distance goes to the current controller as given, with no clamping or
     * conversion here.
     */
    public void onPullDownScrollTo(float pullDownViewHeight) {
        if (currImageType == 0) {
            everyDayController.onPullDownScrollTo(pullDownViewHeight);
        } else if (currImageType == 1) {
            hotContributeController.onPullDownScrollTo(pullDownViewHeight);
        } else if (currImageType == 2) {
            photographyController.onPullDownScrollTo(pullDownViewHeight);
        } else if (currImageType == 3) {
            categoryController.onPullDownScrollTo(pullDownViewHeight);
        }
    }

    /**
     * Only records the type; it does not attach or detach views. Called alone, it points routed
     * calls at a controller that may not be attached, so changeViews calls it before it swaps
     * views.
     */
    public void setCurrImageType(int currImageType) {
        this.currImageType = currImageType;
    }

    /**
     * Gives one listener to every controller that exists, whatever the current type, so it keeps
     * working after changeViews. Nothing is stored here, so a call made before initViews has no
     * effect.
     */
    public void setDispatchTouchListener(VisibilityListener dispatchTouchListener) {
        if (everyDayController != null) {
            everyDayController.setOnDispatchTouchListener(dispatchTouchListener);
        }
        if (hotContributeController != null) {
            hotContributeController.setOnDispatchTouchListener(dispatchTouchListener);
        }
        if (photographyController != null) {
            photographyController.setOnDispatchTouchListener(dispatchTouchListener);
        }
        if (categoryController != null) {
            categoryController.setOnDispatchTouchListener(dispatchTouchListener);
        }
    }

    /**
     * Same fan-out as setDispatchTouchListener: all four controllers share one grid click
     * listener.
     */
    public void setOnGridClickListener(SizeChangeListener gridClickListener) {
        if (everyDayController != null) {
            everyDayController.setOnGridClickListener(gridClickListener);
        }
        if (hotContributeController != null) {
            hotContributeController.setOnGridClickListener(gridClickListener);
        }
        if (photographyController != null) {
            photographyController.setOnGridClickListener(gridClickListener);
        }
        if (categoryController != null) {
            categoryController.setOnGridClickListener(gridClickListener);
        }
    }

    /**
     * One ImageClickListener receives clicks from whichever controller is attached, since each of
     * the four is given it.
     */
    public void setOnImageClickListener(ImageClickListener imageClickListener) {
        if (everyDayController != null) {
            everyDayController.setOnImageClickListener(imageClickListener);
        }
        if (hotContributeController != null) {
            hotContributeController.setOnImageClickListener(imageClickListener);
        }
        if (photographyController != null) {
            photographyController.setOnImageClickListener(imageClickListener);
        }
        if (categoryController != null) {
            categoryController.setOnImageClickListener(imageClickListener);
        }
    }

    /**
     * The DismissCallback is given to each existing controller as its interceptor listener, so the
     * attached one can call it.
     */
    public void setOnInterceptorListener(DismissCallback dismissCallback) {
        if (everyDayController != null) {
            everyDayController.setOnInterceptorListener(dismissCallback);
        }
        if (hotContributeController != null) {
            hotContributeController.setOnInterceptorListener(dismissCallback);
        }
        if (photographyController != null) {
            photographyController.setOnInterceptorListener(dismissCallback);
        }
        if (categoryController != null) {
            categoryController.setOnInterceptorListener(dismissCallback);
        }
    }

    /**
     * The same PageCallbacks instance goes to all four controllers.
     */
    public void setOnModifyDescClickListener(PageCallbacks pageCallbacks) {
        if (everyDayController != null) {
            everyDayController.setOnModifyDescClickListener(pageCallbacks);
        }
        if (hotContributeController != null) {
            hotContributeController.setOnModifyDescClickListener(pageCallbacks);
        }
        if (photographyController != null) {
            photographyController.setOnModifyDescClickListener(pageCallbacks);
        }
        if (categoryController != null) {
            categoryController.setOnModifyDescClickListener(pageCallbacks);
        }
    }

    /**
     * Fan-out: each controller that exists reports its pull-down events to the same
     * ViewPagerCallbacks.
     */
    public void setOnPullDownListener(ViewPagerCallbacks viewPagerCallbacks) {
        if (everyDayController != null) {
            everyDayController.setOnPullDownListener(viewPagerCallbacks);
        }
        if (hotContributeController != null) {
            hotContributeController.setOnPullDownListener(viewPagerCallbacks);
        }
        if (photographyController != null) {
            photographyController.setOnPullDownListener(viewPagerCallbacks);
        }
        if (categoryController != null) {
            categoryController.setOnPullDownListener(viewPagerCallbacks);
        }
    }

    /**
     * The Dismissable goes to all four controllers, not just the current one.
     */
    public void setOnSetWallpaperListener(Dismissable dismissable) {
        if (everyDayController != null) {
            everyDayController.setOnSetWallpaperListener(dismissable);
        }
        if (hotContributeController != null) {
            hotContributeController.setOnSetWallpaperListener(dismissable);
        }
        if (photographyController != null) {
            photographyController.setOnSetWallpaperListener(dismissable);
        }
        if (categoryController != null) {
            categoryController.setOnSetWallpaperListener(dismissable);
        }
    }

    /**
     * Starts sharing on the current controller only; an unknown type leaves the callback uncalled.
     */
    public void shareToSingleViews(CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.shareToSingleViews(completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.shareToSingleViews(completionCallback);
        } else if (currImageType == 2) {
            photographyController.shareToSingleViews(completionCallback);
        } else if (currImageType == 3) {
            categoryController.shareToSingleViews(completionCallback);
        }
    }

    /**
     * Routed to the current controller; this class keeps no state that links this call to
     * hideDateWithDescByModifyDesc.
     */
    public void showDateWidthDescByModifyDesc(CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.showDateWidthDescByModifyDesc(completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.showDateWidthDescByModifyDesc(completionCallback);
        } else if (currImageType == 2) {
            photographyController.showDateWidthDescByModifyDesc(completionCallback);
        } else if (currImageType == 3) {
            categoryController.showDateWidthDescByModifyDesc(completionCallback);
        }
    }

    /**
     * The animated flag is passed through unchanged; this class runs no animation itself.
     */
    public void showDateWithDesc(boolean animated, CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.showDateWithDesc(animated, completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.showDateWithDesc(animated, completionCallback);
        } else if (currImageType == 2) {
            photographyController.showDateWithDesc(animated, completionCallback);
        } else if (currImageType == 3) {
            categoryController.showDateWithDesc(animated, completionCallback);
        }
    }

    /**
     * Only the current controller shows its date; nothing happens for an unknown type.
     */
    public void showOnlyDate(CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.showOnlyDate(completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.showOnlyDate(completionCallback);
        } else if (currImageType == 2) {
            photographyController.showOnlyDate(completionCallback);
        } else if (currImageType == 3) {
            categoryController.showOnlyDate(completionCallback);
        }
    }

    /**
     * Routed like showOnlyDate; the other three controllers are not called.
     */
    public void showOnlyDesc(CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.showOnlyDesc(completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.showOnlyDesc(completionCallback);
        } else if (currImageType == 2) {
            photographyController.showOnlyDesc(completionCallback);
        } else if (currImageType == 3) {
            categoryController.showOnlyDesc(completionCallback);
        }
    }

    /**
     * Forwards singleToExitViews to the current controller only; the three detached controllers
     * are not notified.
     */
    public void singleToExitViews(CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.singleToExitViews(completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.singleToExitViews(completionCallback);
        } else if (currImageType == 2) {
            photographyController.singleToExitViews(completionCallback);
        } else if (currImageType == 3) {
            categoryController.singleToExitViews(completionCallback);
        }
    }

    /**
     * Forwards singleToPreview to the current controller; any completion depends on that
     * controller calling the callback.
     */
    public void singleToPreview(CompletionCallback completionCallback) {
        if (currImageType == 0) {
            everyDayController.singleToPreview(completionCallback);
        } else if (currImageType == 1) {
            hotContributeController.singleToPreview(completionCallback);
        } else if (currImageType == 2) {
            photographyController.singleToPreview(completionCallback);
        } else if (currImageType == 3) {
            categoryController.singleToPreview(completionCallback);
        }
    }

    /**
     * Applies the height to all four controllers, not just the shown one, so the controller that a
     * later changeViews attaches already has it.
     */
    public void updateHeight(int height) {
        if (everyDayController != null) {
            everyDayController.updateHeight(height);
        }
        if (hotContributeController != null) {
            hotContributeController.updateHeight(height);
        }
        if (photographyController != null) {
            photographyController.updateHeight(height);
        }
        if (categoryController != null) {
            categoryController.updateHeight(height);
        }
    }

    /**
     * Passes the font's key to every existing controller, calling getFontKey once for each; a null
     * font throws once any controller exists.
     */
    public void notifyDataSetChanged(Font font) {
        if (everyDayController != null) {
            everyDayController.notifyDataSetChanged(font.getFontKey());
        }
        if (hotContributeController != null) {
            hotContributeController.notifyDataSetChanged(font.getFontKey());
        }
        if (photographyController != null) {
            photographyController.notifyDataSetChanged(font.getFontKey());
        }
        if (categoryController != null) {
            categoryController.notifyDataSetChanged(font.getFontKey());
        }
    }
    /**
     * Routed by currImageType like the other actions; unlike the setters, it does not reach the
     * hidden controllers.
     */
    public void onHideGridClick(CompletionCallback completionCallback) {
        if(currImageType == 0){
            everyDayController.onHideGridClick(completionCallback);
        } else if(currImageType == 1){
            hotContributeController.onHideGridClick(completionCallback);
        } else if(currImageType == 2){
            photographyController.onHideGridClick(completionCallback);
        }  else if(currImageType == 3){
            categoryController.onHideGridClick(completionCallback);
        }
    }
}
