/*
 * Base list adapter for a grid of wallpaper thumbnails. It keeps the ImageModel list, a parallel
 * list of thumbnail request URLs, cell and thumbnail sizes derived from the screen, and the image
 * loader options used to show them. The constructor fixes the cell size and then calls
 * computeLoadSize; buildUrls writes those load sizes into every URL when setItems or appendItems
 * runs. Subclasses supply getView and can use bindTouchListener, bindClickListener and
 * startEntryAnimation on their rows. recycleBitmaps frees bitmaps held in bitmapCache under URL
 * keys such as those returned by getUrlsInRange.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.garvinex.util.storage.StorageUtils;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.PromoteGridModel;
import com.drarivo.wallpaper.logic.storage.PromoteDao;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class AbstractImageGridAdapter extends BaseAdapter {

    /**
     * Screen size read once from DeviceUtils2 at construction.
     */
    protected int screenWidth;

    protected int screenHeight;

    /**
     * Thumbnail size written into each URL by buildUrls, set by computeLoadSize as a fraction of
     * the cell size.
     */
    protected int loadWidth;

    protected int loadHeight;

    /**
     * Cell width equals the screen width; the height is two thirds of it on tablets and eight
     * ninths on phones.
     */
    protected int itemWidth;

    protected int itemHeight;

    protected Context context;

    protected LayoutInflater inflater;

    protected PromoteGridModel promoteGridModel;

    /**
     * Grid images show a solid color while loading and on failure, are cached in memory and on
     * disk, are scaled exactly, and are decoded as ARGB_8888; avatarOptions differs only by
     * showing the default user icon instead.
     */
    protected DisplayImageOptions imageOptions;

    protected DisplayImageOptions avatarOptions;

    protected ImageLoader imageLoader;

    /**
     * Maps a URI to the file name that isCached looks for in the images directory.
     */
    protected com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator fileNameGenerator;

    protected int horizontalPadding;

    protected int gridSpacing;

    /**
     * Keyed by URL strings; recycleBitmaps removes and recycles entries by key, and LinkedHashMap
     * keeps insertion order.
     */
    protected Map<String, Bitmap> bitmapCache = new LinkedHashMap<String, Bitmap>();

    /**
     * The adapter's toString() value, put in front of every entry in urlList followed by an
     * underscore.
     */
    protected String cachePrefix;

    protected List<ImageModel> items;

    /**
     * One entry per item, in the same order as items, rebuilt completely by buildUrls.
     */
    protected List<String> urlList = new LinkedList<String>();

    protected boolean pendingLoad;

    protected Point touchPoint = new Point();

    /**
     * Platform touch slop in pixels; isMovedBeyondSlop compares each axis against it separately.
     */
    protected int touchSlop;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the adapter, so
     * that thread must have a Looper.
     */
    protected Handler handler = new Handler();

    protected ImageModelCallback selectionListener;

    protected ItemClickCallback actionListener;

    protected boolean imageLoading = false;

    /**
     * When true, animateIn builds its animators but neither starts them nor changes the row's
     * alpha, scale or visibility, so the set's listener gets no events.
     */
    boolean animationSuppressed = false;

    /**
     * The cell size must be set before computeLoadSize, which reads it. Example: a 1080-pixel-wide
     * phone gives a cell of 1080 by (int)(1080 * 8 / 9) = 960, and load sizes of 432 by 384.
     */
    public AbstractImageGridAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        items = new LinkedList<ImageModel>();
        cachePrefix = toString();
        inflater = LayoutInflater.from(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).showImageOnFail(R.color.loading_grid_bg_color)
                .showImageOnLoading(R.color.loading_grid_bg_color).cacheOnDisk(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
        avatarOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).showImageOnFail(R.drawable.default_user_icon)
                .showImageOnLoading(R.drawable.default_user_icon).cacheOnDisk(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
        this.imageLoader = imageLoader;
        fileNameGenerator = new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator();
        this.screenWidth = DeviceUtils2.getScreenWidth(context);
        this.screenHeight = DeviceUtils2.getScreenHeight(context);
        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.grid_hor_padding);
        gridSpacing = context.getResources().getDimensionPixelSize(R.dimen.grid_space_padding);
        this.itemWidth = this.screenWidth;
        if (DeviceUtils2.isTablet(context)) {
            this.itemHeight = (int) (this.itemWidth * 2.0f / 3.0f);
        } else {
            this.itemHeight = (int) (this.itemWidth * 8.0f / 9.0f);
        }
        computeLoadSize();
    }

    /**
     * Returns level * scale² / step², a quadratic curve that reaches level at scale == step. With
     * step 100 and level 50, scale 50 gives 12.5 and scale 100 gives 50.
     */
    private float computeScale(float scale, int step, int level) {
        float rowScale = computeRowScale(step, level);
        return rowScale * scale * scale;
    }

    private float computeRowScale(int step, int level) {
        return (level * 1.0f) / (step * step);
    }

    /**
     * items is a LinkedList, so get walks the list; an index out of range throws
     * IndexOutOfBoundsException.
     */
    public ImageModel getModel(int position) {
        return items.get(position);
    }

    /**
     * Collects entries whose index i satisfies start < i <= size, so start is exclusive and size
     * acts as an inclusive end index: start 2 and size 5 give indices 3, 4 and 5. It returns null
     * only when urlList is null. Any throwable stops the loop, and the entries gathered so far are
     * returned.
     */
    public List<String> getUrlsInRange(int start, int size) {
        List<String> rangeUrls = null;
        if(this.urlList == null) {
            return null;
        }
        rangeUrls = new LinkedList<String>();
        try {
            int count = urlList.size();
            for (int i = 0; i < count; i++) {
                if (i > start && i <= size) {
                    rangeUrls.add(urlList.get(i));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return rangeUrls;
    }

    /**
     * Tablets request 30% of the cell and phones 40%, truncated to int. Example: a 1080 by 960
     * phone cell gives (int)(432.0) = 432 and (int)(384.0) = 384.
     */
    protected void computeLoadSize() {
        if (DeviceUtils2.isTablet(context)) {
            this.loadWidth = (int) (this.itemWidth * 0.3f);
            this.loadHeight = (int) (this.itemHeight * 0.3f);
        } else {
            this.loadWidth = (int) (this.itemWidth * 0.4f);
            this.loadHeight = (int) (this.itemHeight * 0.4f);
        }
        Logger.error("loadW==" + loadWidth + ":loadH=" + loadHeight);
    }

    protected void bindTouchListener(View v) {
        if (v != null) {
            // Each call installs a new ImageTouchListener bound to this adapter; a null view is
            // ignored.
            v.setOnTouchListener(new ImageTouchListener(this));
        }
    }

    /**
     * Builds a pop-in then fly-away animation for rowView. transX sets both the number of
     * keyframes and the final horizontal offset, and transY sets the final vertical offset.
     */
    private void animateIn(final View rowView, int transX, int transY,
                           final CompletionCallback completionCallback) {
        int length = transX;
        // One keyframe array, refilled for the vertical motion after the horizontal holder is built
        Keyframe[] keyframes = new Keyframe[length];
        // Keyframe times step by 1/length, so keyframe i sits at (i+1)/length and the last one at
        // 1. With transX 4, the times are 0.25, 0.5, 0.75 and 1, and the translationX values are
        // 1, 2, 3 and 4.
        float stepX = 1.0f / length;
        float currentX = stepX;
        for (int i = 0; i < length; ++i) {
            keyframes[i] = Keyframe.ofFloat(currentX, i + 1);
            currentX += stepX;
        }
        float currentY = stepX;
        PropertyValuesHolder godV = PropertyValuesHolder.ofKeyframe("translationX",
                keyframes);
        // The vertical keyframes reuse the same times, with values from computeScale rising
        // quadratically to transY. With length 4 and transY 8, the values are 0.5, 2, 4.5 and 8.
        for (int i = 0; i < length; ++i) {
            keyframes[i] = Keyframe.ofFloat(currentY, computeScale(i + 1, length, transY));
            currentY += stepX;
        }
        // Pops the row from scale 0 to 1 in 300 ms; OvershootInterpolator(3f) briefly pushes it
        // past full size.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rowView,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f));
        animator.setInterpolator(new OvershootInterpolator(3f));
        animator.setDuration(300);
        // Shrinks the row back to zero over 500 ms while xgod moves it, so the row shrinks as it
        // travels.
        ObjectAnimator xAnimator = ObjectAnimator.ofPropertyValuesHolder(rowView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f));
        PropertyValuesHolder xbounce = PropertyValuesHolder.ofKeyframe("translationY", keyframes);
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator xgod = ObjectAnimator.ofPropertyValuesHolder(rowView, xbounce, godV);
        xgod.setDuration(500);
        xAnimator.setDuration(500);
        // xgod and xAnimator start together only after both the 300 ms delay and the 300 ms pop-in
        // have ended.
        animatorSet.play(xgod).with(xAnimator).after(300).after(animator);
        animatorSet.addListener(new FlyInAnimationListener(this, completionCallback, rowView, transX, transY));
        if (!animationSuppressed) {
            // The row is set to scale 0 before starting, so it does not flash at full size before
            // the first frame.
            rowView.setAlpha(1.0f);
            rowView.setScaleX(0f);
            rowView.setScaleY(0f);
            rowView.setVisibility(View.VISIBLE);
            animatorSet.start();
        }
    }

    /**
     * True if either axis moves more than touchSlop. With a slop of 24, dx 10 and dy 30 give true,
     * while dx 24 and dy 24 give false.
     */
    protected boolean isMovedBeyondSlop(Point p1, Point p2) {
        int minDist = touchSlop;
        return (Math.abs(p1.x - p2.x) > minDist)
                || (Math.abs(p1.y - p2.y) > minDist);
    }

    /**
     * Sets the fly distance to the cell's half size minus an offset. On a phone, distX is 16dp
     * plus the text width plus half the image width (integer division), and distY is 20dp; tablets
     * use 38dp for both. Example at density 3 with a 1080 by 960 cell, text 200 and image 100:
     * distX = 48 + 200 + 50 = 298, transX = (int)(540 - 298) = 242, and transY = (int)(480 - 60) =
     * 420.
     */
    protected void startEntryAnimation(View rowView, ImageView imageView,
                                       TextView textView, CompletionCallback callback) {
        float distX = 0;
        float distY = 0;

        if (DeviceUtils2.isTablet(context)) {
            distX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38,
                    context.getResources().getDisplayMetrics());
            distX += textView.getWidth();
            distX += imageView.getWidth() / 2;
            distY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38,
                    context.getResources().getDisplayMetrics());
        } else {
            distX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            distX += textView.getWidth();
            distX += imageView.getWidth() / 2;
            distY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
        }
        animateIn(rowView, (int) (itemWidth / 2f - distX), (int) (itemHeight / 2f - distY),
                callback);
    }

    /**
     * Checks for a file named by fileNameGenerator from the given uri inside the images directory;
     * the uri must be in the same form used when the file was saved.
     */
    protected boolean isCached(String uri) {
        String filePath = WallpaperPathManager.getImagesDir(context) + File.separator
                + fileNameGenerator.generate(uri);
        return StorageUtils.isFile(filePath);
    }

    protected void bindClickListener(View rowView, ImageModel model) {
        // Each call installs a new ImageClickListener holding this adapter and the given model.
        rowView.setOnClickListener(new ImageClickListener(this, model));
    }

    /**
     * Increments upTimes on the first item whose id equals the model's id; later matches are
     * untouched. Observers are not notified here.
     */
    public void incrementUpTimes(ImageModel model, View rootLayout, TextView upTimesText,
                                 ImageView upIcon, ImageView loadingImage, int position) {
        if (items != null) {
            int count = items.size();
            for (int i = 0; i < count; i++) {
                ImageModel item = items.get(i);
                if (model.getId() == item.getId()) {
                    ImageModel imageModel = items.get(i);
                    imageModel.setUpTimes(imageModel.getUpTimes() + 1);
                    break;
                }
            }
        }
    }

    public void setSelectionListener(ImageModelCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setActionListener(ItemClickCallback actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Each call starts a new BitmapRecycleThread with this adapter and the callback.
     */
    public void playLoadAnimation(CompletionCallback completionCallback) {
        new BitmapRecycleThread(this,completionCallback).start();
    }

    public void setItems(List<ImageModel> models) {
        setItems(models, null);
    }

    /**
     * Replaces the items with models, which must not be null because addAll would throw.
     * promoteGridModel is reloaded from PromoteDao on every call, then urlList is rebuilt before
     * observers are notified.
     */
    public void setItems(List<ImageModel> models, PromoteGridModel gridModel) {

        if (this.items == null) {
            this.items = new LinkedList<ImageModel>();
        }
        this.promoteGridModel = PromoteDao.getPromoteGrid(context);

        this.items.clear();
        this.items.addAll(models);
        buildUrls();
        notifyDataSetChanged();
    }

    /**
     * Appends models after the current items and rebuilds urlList in full, so every entry again
     * lines up with items.
     */
    public void appendItems(List<ImageModel> models) {
        if (this.items == null) {
            this.items = new LinkedList<ImageModel>();
        }
        this.items.addAll(models);
        buildUrls();
        notifyDataSetChanged();
    }

    /**
     * Empties items only; urlList keeps its previous entries until buildUrls runs again.
     */
    public void clearItems() {
        if (this.items == null) {
            this.items = new LinkedList<ImageModel>();
        }
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * For each item, appends the thumbnail query, formatted by StringUtil.format2 with loadWidth
     * and loadHeight, to the image URL and stores it as cachePrefix + "_" + url. A null urlList is
     * recreated first.
     */
    public void buildUrls() {
        if (items != null) {
            if (urlList == null) {
                urlList = new LinkedList<String>();
            }
            urlList.clear();
            int count = items.size();
            for (int i = 0; i < count; i++) {
                ImageModel item = items.get(i);
                String url = item.getImgUrl()
                        + StringUtil.format2(
                        "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/80",
                        loadWidth,
                        loadHeight);

                urlList.add(cachePrefix + "_" + url);

            }
        }
    }

    /**
     * Removes each given key from bitmapCache and recycles the bitmap unless it is already
     * recycled. A recycled bitmap can no longer be drawn, so the keys must not belong to rows
     * still on screen.
     */
    public void recycleBitmaps(List<String> urls) {
        if (urls != null) {
            int count = urls.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (bitmapCache != null) {
                        Bitmap bmp = bitmapCache.remove(urls.get(i));
                        if (bmp != null && !bmp.isRecycled()) {
                            bmp.recycle();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it skip buildUrls and
     * notifyDataSetChanged.
     */
    public List<ImageModel> getItems() {
        return items;
    }

    public boolean isImageLoading() {
        return imageLoading;
    }

    public void setImageLoading(boolean imageLoading) {
        this.imageLoading = imageLoading;
    }

    @Override
    public int getCount() {
        // A null items list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items shift.
        return position;
    }

}
