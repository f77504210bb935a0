/*
 * Fills a grid of popular contributed images for an AbstractImageGridAdapter. getView inflates or
 * reuses a cell and its GridViewHolder, then bindItem writes one ImageModel into it. The cell gets
 * its size, the up count, the description, the author name and avatar, and a thumbnail requested
 * at loadWidth by loadHeight. incrementUpTimes adds an entry animation after the superclass
 * update.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;

public class HotContributeGridAdapter extends AbstractImageGridAdapter {

    public HotContributeGridAdapter(Context context, ImageLoader options) {
        super(context, options);
    }

    @Override
    public void incrementUpTimes(ImageModel image, final View convertView, final TextView otherCountView, final ImageView wallpaperImageView, final ImageView flippedImageView, final int position) {
        super.incrementUpTimes(image, convertView, otherCountView, wallpaperImageView, flippedImageView, position);

        // Runs after the superclass update. PositionLabelCallback gets the cell, count view and
        // position for when the animation completes.
        startEntryAnimation(wallpaperImageView, flippedImageView, otherCountView, new PositionLabelCallback(this, convertView, otherCountView, position));
    }

    protected void bindItem(GridViewHolder holder, int position) {
        ImageModel image = items.get(position);
        // A null entry leaves the recycled cell showing its previous content.
        if (image == null)
            return;
        ViewGroup.LayoutParams params = holder.footerLayout.getLayoutParams();
        // Every footer is forced to itemWidth by itemHeight, whatever size the layout file sets.
        params.width = itemWidth;
        params.height = itemHeight;
        holder.footerLayout.requestLayout();
        // The up count is turned into text by string concatenation, since setText with a bare int
        // would be read as a resource id.
        holder.titleView.setText(image.getUpTimes() + "");

        String desc = ImageDescDao.getDescText(context,image);
        holder.subtitleView.setText(desc);
        holder.progressBar.setVisibility(View.GONE);

        holder.countView.setText(image.getAuthor());

        // An empty or missing avatar URL hides the icon rather than leaving a recycled avatar
        // visible.
        if (TextUtils.isEmpty(image.getAuthorPhoto())) {
            holder.actionIcon.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage(image.getAuthorPhoto(), holder.actionIcon, avatarOptions);
            holder.actionIcon.setVisibility(View.VISIBLE);
        }

        // The thumbnail is requested only when isImageLoading() returns true. Other cells keep whatever
        // image the recycled view already holds.
        if(isImageLoading()) {
            // The image URL gets thumbnail size parameters built from loadWidth and loadHeight,
            // with quality 80.
            String imageUrl = image.getImgUrl() + StringUtil.format2("?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/80", loadWidth, loadHeight);

            // isCached is checked before the request and handed to the listener together with the
            // progress bar and image view.
            imageLoader.displayImage(imageUrl, holder.imageView, imageOptions,
                    new ImageLoadListener(this, holder.progressBar, holder.imageView,isCached(imageUrl)));
        }
        holder.iconView.setVisibility(View.GONE);
        holder.infoLayout.setOnClickListener(new GridItemClickListener(this,holder,image));
        // Touch and click handlers are re-attached on every bind, so a recycled cell acts on the
        // item it now shows.
        bindTouchListener(holder.footerLayout);
        bindClickListener(holder.footerLayout, image);
    }


    protected void initViews(GridViewHolder holder, View layout) {
        holder.imageView = (ImageView) layout.findViewById(R.id.content_img);
        holder.progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
        holder.footerLayout = (RelativeLayout) layout.findViewById(R.id.grid_content_box);
        holder.titleView = (TextView) layout.findViewById(R.id.nice_click_text);
        holder.subtitleView = (TextView) layout.findViewById(R.id.desc_text);
        holder.infoLayout = (LinearLayout) layout.findViewById(R.id.num_box);
        holder.rootLayout = (RelativeLayout) layout.findViewById(R.id.num_desc_box);
        holder.iconView = (ImageView) layout.findViewById(R.id.nice_perform_click_img);
        holder.actionIcon = (ImageView)layout.findViewById(R.id.user_photo_img);
        holder.countView = (TextView) layout.findViewById(R.id.user_name_text);
        holder.badgeView = (ImageView)layout.findViewById(R.id.nice_click_img);
    }

    protected int getLayoutRes() {
        // The single cell layout used for both fresh and replacement inflations in getView.
        return R.layout.fragment_grid_tab_item_new_for_hotcontribute;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        View layout;
        // A view is inflated only when there is none to reuse. Otherwise the holder stored in its
        // tag is used.
        if (convertView == null) {
            layout = inflater.inflate(getLayoutRes(), parent, false);
            holder = new GridViewHolder(this);
            initViews(holder,layout);
            layout.setTag(holder);
        } else {
            layout = convertView;
            holder = (GridViewHolder) layout.getTag();
        }

        // A reused view whose tag is not a holder is replaced by a freshly inflated one. That
        // replacement is what gets returned.
        if (holder != null) {
            bindItem(holder, position);
        } else {
            // recycled view without a holder: inflate a fresh one
            layout = inflater.inflate(getLayoutRes(), parent, false);
            holder = new GridViewHolder(this);
            initViews(holder,layout);
            layout.setTag(holder);
            bindItem(holder, position);
        }

        return layout;
    }
}
