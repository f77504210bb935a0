/*
 * Builds one tile of the category grid: a FrameLayout holding a category's name, a cover thumbnail
 * loaded through Universal Image Loader, and a progress bar. All setup runs once from the
 * constructor. Sizes come from the screen width, the cover URL gets a thumbnail suffix sized to
 * match, and a GridCategoryImageLoadListener drives the progress bar. Taps on the ripple box go
 * through GridCategoryItemClickListener, which later hands the category to the listener set with
 * setOnCategoryItemListener.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.garvinex.util.storage.StorageUtils;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.ui.view.rippleview.RippleView;

import java.io.File;

public class GridCategoryItemView extends FrameLayout {
    protected int touchSlop;
    protected Point touchPoint = new Point();
    protected com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator imageCache;
    private ImageLoader imageLoader;
    private TextView titleText;
    private ImageView image;
    private DisplayImageOptions displayOptions;
    private int thumbWidth;
    private int thumbHeight;
    private int screenWidth;
    private int halfScreenWidth;
    private ProgressBar progressBar;
    private int imageHeight;
    /**
     * category, key and onItemClickListener are package-visible so the click runnable and the
     * image load listener can read them.
     */
    CategoryModel category;
    String key;
    OnCategoryItemListener onItemClickListener;

    public int getImgH() {
        return imageHeight;
    }
    /**
     * category and key must be set before initView, which reads category and hands this view, and
     * so its key, to the load listener.
     */
    public GridCategoryItemView(String key, Context context, CategoryModel category){
        super(context);
        this.category = category;
        this.key = key;
        initView();
    }

    private void initView(){
        imageCache = new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator();
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .showImageOnFail(R.color.loading_grid_bg_color)
                .showImageOnLoading(R.color.loading_grid_bg_color)
                .cacheOnDisk(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
        imageLoader = ImageLoader.getInstance();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // two columns; tablets use a flatter aspect ratio
        screenWidth = DeviceUtils2.getScreenWidth(getContext());
        // Integer division truncates, e.g. a width of 1081 gives 540.
        halfScreenWidth = (screenWidth / 2);
        // With a half width of 540, tablets get (int)(540 * 2/3) = 360 and phones get (int)(540 *
        // 8/9) = 480.
        if (DeviceUtils2.isTablet(getContext())) {
            imageHeight = (int) (halfScreenWidth * (2.0f / 3.0f));
        } else {
            imageHeight = (int) (halfScreenWidth * (8.0f / 9.0f));
        }
        // The requested thumbnail is 80% of the tile in each dimension, e.g. 432 x 384 on that
        // phone and 432 x 288 on that tablet.
        thumbWidth = (int)(halfScreenWidth * 0.8f);
        thumbHeight = (int)(imageHeight * 0.8f);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_controller_grid_category_item,this);

        RippleView box = (RippleView) view.findViewById(R.id.grid_category_item_box);

        image = (ImageView) view.findViewById(R.id.grid_category_item_img);
        titleText = (TextView) view.findViewById(R.id.grid_category_item_text);
        progressBar = (ProgressBar) view.findViewById( R.id.progress_bar);

        // With a null category the title and image stay empty; the click listener below is
        // attached either way, so a tap then reports null.
        if(category != null){
            titleText.setText(category.getCategoryName());
            String imageUrl = category.getCover() + StringUtil.format2("?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/80", thumbWidth, thumbHeight);
            Logger.error("imageUrl name=" + category.getCategoryName() + "," + imageUrl);
            // Disk presence is checked once, before loading, so the listener's choice to show the
            // spinner reflects the cache at this moment.
            imageLoader.displayImage(imageUrl,image,displayOptions,new GridCategoryImageLoadListener(this,progressBar,image,isFileExist(imageUrl)));
        }

        box.setOnClickListener(new GridCategoryItemClickListener(this));
    }



    /**
     * Looks for a file in the wallpaper images directory whose name is the
     * HashCodeFileNameGenerator name of the URL.
     */
    protected boolean isFileExist(String url){
        return StorageUtils.isFile(WallpaperPathManager.getImagesDir(getContext()) + File.separator + imageCache.generate(url));
    }

    /**
     * A move counts as scrolling only when either axis exceeds touchSlop strictly, e.g. with a
     * slop of 8 a shift of 8 px is not scrolling and 9 px is.
     */
    protected boolean isScrolling(Point oldPoint,Point newPoint) {
        if (Math.abs(oldPoint.x - newPoint.x) > touchSlop || Math.abs(oldPoint.y - newPoint.y) > touchSlop) {
            return true;
        } else {
            return false;
        }
    }

    public void setOnCategoryItemListener(OnCategoryItemListener listener) {
        onItemClickListener = listener;
    }
}
