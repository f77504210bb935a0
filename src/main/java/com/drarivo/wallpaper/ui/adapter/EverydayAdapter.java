/*
 * Binds the daily wallpaper grid. Each row shows the publish date split into day, localized month
 * and weekday, plus the up-vote count, the description text and a thumbnail, and one row may also
 * carry a promotion card. getView recycles rows through an EverydayViewHolder tag. bindItem
 * rebinds the row's fields and resets the ad container each time, so no card is carried into a
 * recycled row. Taps on the vote box and cards, and long-press copies, go to small listener
 * classes that read this adapter's context, promotion model and callbacks.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.download.FontManager;
import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;

import java.util.List;

public class EverydayAdapter extends AbstractImageGridAdapter {

    /**
     * Month names loaded once in the constructor; bindItem indexes them with the month value minus
     * one.
     */
    protected String[] monthNames = null;
    /**
     * Weekday names indexed by DateUtil.getWeekdayIndex, with negative indexes clamped to 0.
     */
    protected String[] weekNames = null;
    
    /**
     * Receives promotion card taps. It stays null until setListener is called, and both card click
     * listeners check for null before using it.
     */
    EverydayCallback listener;
    
    public EverydayAdapter(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);
        
        monthNames = context.getResources().getStringArray(R.array.month_zh);
        weekNames = context.getResources().getStringArray(R.array.week);
        
    }
    
    @Override
    public void incrementUpTimes(final ImageModel model, final View container, final TextView clickCountTextView, ImageView clickImageHolder, ImageView clickImage, final int newClickCount) {
        super.incrementUpTimes(model, container, clickCountTextView, clickImageHolder, clickImage, newClickCount);
        startEntryAnimation(clickImageHolder, clickImage, clickCountTextView, new IndexUpdateCallback(this, container, clickCountTextView, newClickCount));
    }
    
    public void setListener(EverydayCallback callback) {
        listener = callback;
    }
    
    /**
     * Looks up every child view once per inflated row. The thin extended typeface is applied to
     * day, month and week only when FontManager returns one; otherwise the layout's own font
     * stays.
     */
    protected void initViews(EverydayViewHolder holder, View root) {
        holder.dayText = (TextView) root.findViewById(R.id.day_text);
        holder.monthText = (TextView) root.findViewById(R.id.month_text);
        holder.weekText = (TextView) root.findViewById(R.id.week_text);
        holder.descText = (TextView) root.findViewById(R.id.desc_text);
        holder.contentImage = (ImageView) root.findViewById(R.id.content_img);
        holder.progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        holder.gridContent = (RelativeLayout) root.findViewById(R.id.grid_content_box);
        holder.adContainer = (FrameLayout) root.findViewById(R.id.viewstub_ad_box);
        holder.root = (RelativeLayout) root.findViewById(R.id.grid_every_root_content_box);
        holder.niceCountText = (TextView) root.findViewById(R.id.nice_click_text);
        holder.numBox = (LinearLayout) root.findViewById(R.id.num_box);
        holder.numDescBox = (RelativeLayout) root.findViewById(R.id.num_desc_box);
        holder.niceImage = (ImageView) root.findViewById(R.id.nice_perform_click_img);
        
        final Typeface typeface = FontManager.getThinExtendedTypeface(context);
        if(typeface != null) {
            holder.dayText.setTypeface(typeface);
            holder.monthText.setTypeface(typeface);
            holder.weekText.setTypeface(typeface);
        }
        
        holder.userPhoto = (ImageView) root.findViewById(R.id.user_photo_img);
        holder.userNameText = (TextView) root.findViewById(R.id.user_name_text);
        
        holder.niceClickImage = (ImageView) root.findViewById(R.id.nice_click_img);
    }

    @Override
    public List<ImageModel> getItems() {
        return items;
    }

    protected int getLayoutRes() {
        return R.layout.fragment_grid_tab_item_new_for_everyday;
    }

    protected void bindItem(EverydayViewHolder holder, int position) {

        ImageModel item = items.get(position);
        if (item != null) {

            // Sizes are set on every bind, not only at inflation, so a recycled row follows the
            // current itemWidth and itemHeight.
            holder.root.getLayoutParams().width = itemWidth;
            holder.root.requestLayout();
            
            ViewGroup.LayoutParams params = holder.gridContent.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            holder.gridContent.requestLayout();

            String day = DateUtil.getDayOfMonth(item.getPubTime());
            if (!TextUtils.isEmpty(day)) {
                holder.dayText.setText(day);
            }

            int month = DateUtil.getMonth(item.getPubTime());
            // A month value of 3 reads monthNames[2]; a value outside the array's range would
            // throw here.
            holder.monthText.setText("" + monthNames[month - 1]);

            holder.niceCountText.setText("" + item.getUpTimes());
            
            holder.descText.setText(ImageDescDao.getDescText(context, item));

            // A negative weekday index falls back to the first entry of weekNames rather than
            // throwing.
            int weekIdx = DateUtil.getWeekdayIndex(item.getPubTime());
            if(weekIdx < 0) {
                weekIdx = 0;
            }
            
            holder.weekText.setText(weekNames[weekIdx]);
            
            // The progress bar starts hidden and is shown again only by ImageLoadListener, when a
            // load starts for an image that isCached reported as not cached.
            holder.progressBar.setVisibility(View.GONE);
            
            holder.userNameText.setText(item.getAuthor());
            holder.userNameText.setVisibility(View.GONE);
            
            if(TextUtils.isEmpty(item.getAuthorPhoto())) {
                holder.userPhoto.setVisibility(View.GONE);
            } else {
                imageLoader.displayImage(item.getAuthorPhoto(), holder.userPhoto, avatarOptions);
                holder.userPhoto.setVisibility(View.GONE);
            }
            
            
            // Images load only while isImageLoading() returns true.
            if (this.isImageLoading()) {

                // Requests a server-side thumbnail by appending a query whose two %d slots take
                // loadWidth and loadHeight at quality 80. The same image at another load size is
                // therefore a different URL and a different key in ImageLoadListener's cache.
                final String imageUrl = item.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/80", this.loadWidth, this.loadHeight);
                // isCached decides whether the progress bar is shown while the load runs.
                imageLoader.displayImage(imageUrl, holder.contentImage, this.imageOptions, new ImageLoadListener(this, holder.progressBar, holder.contentImage, this.isCached(imageUrl)));
            }

            holder.niceImage.setVisibility(View.GONE);
            // A new listener on each bind captures this row's holder and item, so a recycled row
            // never votes for the item it showed before.
            holder.numBox.setOnClickListener(new NiceClickListener(this, holder, item));
            
            bindTouchListener(holder.gridContent);
            bindClickListener(holder.gridContent, item);

            // The ad container is cleared on every bind because rows are recycled. Only the row
            // whose position equals the promotion's position gets a card; every other row gets a
            // zero-height container so it takes no space.
            if(this.promoteGridModel != null) {
                holder.adContainer.removeAllViews();
                // For a web promotion, a tap goes to AdPromoteClickListener, which passes the
                // title and URL to the callback. A long press on the detail text copies it through
                // DescCopyListener.
                if(position == this.promoteGridModel.getPosition() && this.promoteGridModel.getType().equals("web")) {
                    final View adLayout = inflater.inflate(R.layout.layout_ad_webview, null);
                    holder.adContainer.addView(adLayout);
                    ((TextView)holder.adContainer.findViewById(R.id.ad_title_text)).setText(promoteGridModel.getTitle());
                    final  TextView textView = (TextView)holder.adContainer.findViewById(R.id.ad_detail_text);
                    // Newlines in the detail become <br/> before HTML parsing, because
                    // Html.fromHtml treats plain line breaks as spaces.
                    textView.setText(Html.fromHtml(promoteGridModel.getDetail().replaceAll("\n", "<br/>")));
                    textView.setOnLongClickListener(new DescCopyListener(this, textView));
                    ((TextView)holder.adContainer.findViewById(R.id.ad_ok_text)).setText(promoteGridModel.getPositionStr());
                    final ImageView bgImg = (ImageView) holder.adContainer.findViewById(R.id.ad_bg_img);
                    // The container gets the same width and height as the grid content.
                    ViewGroup.LayoutParams ps = holder.adContainer.getLayoutParams();
                    ps.width = itemWidth;
                    ps.height = itemHeight;
                    holder.adContainer.requestLayout();
                    
                    // The card background uses the same thumbnail size and image options as the
                    // row image, but with no progress listener.
                    if (this.isImageLoading()) {
                        final String imageUrl = promoteGridModel.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/80", this.loadWidth, this.loadHeight);
                        imageLoader.displayImage(imageUrl, bgImg, this.imageOptions);
                    }
                    
                    adLayout.setOnClickListener(new AdPromoteClickListener(this));
                } else if(position == this.promoteGridModel.getPosition() && this.promoteGridModel.getType().equals("contribute")) {

                    final View adLayout = inflater.inflate(R.layout.layout_ad_contribute, null);
                    holder.adContainer.addView(adLayout);
                    ((TextView)holder.adContainer.findViewById(R.id.ad_title_text)).setText(promoteGridModel.getTitle());
                    final  TextView textView = (TextView)holder.adContainer.findViewById(R.id.ad_detail_text);
                    textView.setText(Html.fromHtml(promoteGridModel.getDetail().replaceAll("\n", "<br/>")));
                    textView.setOnLongClickListener(new AdContributeCopyListener(this, textView));
                    ((TextView)holder.adContainer.findViewById(R.id.ad_ok_text)).setText(promoteGridModel.getPositionStr());
                    final ImageView bgImg = (ImageView) holder.adContainer.findViewById(R.id.ad_bg_img);
                    ViewGroup.LayoutParams ps = holder.adContainer.getLayoutParams();
                    ps.width = itemWidth;
                    ps.height = itemHeight;
                    holder.adContainer.requestLayout();
                    
                    if (this.isImageLoading()) {
                        final String imageUrl = promoteGridModel.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/80", this.loadWidth, this.loadHeight);
                        imageLoader.displayImage(imageUrl, bgImg, this.imageOptions);
                    }
                    
                    adLayout.setOnClickListener(new AdWebViewClickListener(this));
                } else {
                    holder.adContainer.removeAllViews();
                    ViewGroup.LayoutParams ps = holder.adContainer.getLayoutParams();
                    ps.width = itemWidth;
                    ps.height = 0;
                    holder.adContainer.requestLayout();
                }
            } else {
                // With no promotion at all, the container collapses the same way.
                holder.adContainer.removeAllViews();
                ViewGroup.LayoutParams ps = holder.adContainer.getLayoutParams();
                ps.width = itemWidth;
                ps.height = 0;
                holder.adContainer.requestLayout();
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View root = null;
        EverydayViewHolder holder = null;

        if (convertView == null) {
            root = inflater.inflate(getLayoutRes(), parent, false);
            holder = new EverydayViewHolder(this);
            this.initViews(holder, root);
            root.setTag(holder);
        } else {
            holder = (EverydayViewHolder) convertView.getTag();
            root = convertView;
        }
        
        // A recycled view without a holder tag is discarded and a fresh row is inflated, so
        // bindItem always gets a complete holder.
        if (holder == null) {
            root = inflater.inflate(getLayoutRes(), parent, false);
            holder = new EverydayViewHolder(this);
            this.initViews(holder, root);
            root.setTag(holder);
        }
        
        bindItem(holder, position);
        return root;
    }

}
