/*
 * Backs a list of description entries. Row 0 uses its own layout and shows the current image's
 * description author, taken from an ImageModelProvider, while later rows show each entry's own
 * author and avatar. Items arrive through setItems or addItem, and selectItem and clearSelection
 * flip each entry's selected flag, which bindData turns into a pressed or normal bubble
 * background. The two view types let the list recycle the two row layouts separately. Each row
 * keeps its views in a DescViewHolder tag, so getView only rebinds data.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ViewUtil;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.widget.ZMDescriptionTextView;

import java.util.LinkedList;
import java.util.List;

public class DescAdapter extends BaseAdapter {

    /**
     * Supplies the image whose description author fills row 0. It may stay null, in which case row
     * 0 shows the default user name and launcher icon.
     */
    private ImageModelProvider provider;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    private List<ImageDescDetailModel> items;

    private Context context;
    private LayoutInflater inflater;

    public DescAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();

        // Avatar options: the view is cleared before each load, images are cached in memory and on
        // disk, and the default user icon shows while loading and on failure.
        displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.default_user_icon).showImageOnLoading(R.drawable.default_user_icon).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    /**
     * Looks up each row's child views once, when the row is inflated, so rebinding a recycled row
     * needs no findViewById.
     */
    private void bindViews(DescViewHolder holder, View root) {
        holder.descText = (ZMDescriptionTextView) root.findViewById(R.id.desc_text);
        holder.numText = (TextView) root.findViewById(R.id.desc_num_text);
        holder.userNameText = (TextView) root.findViewById(R.id.user_name_text);
        holder.userPhoto = (ImageView) root.findViewById(R.id.user_photo_img);
        holder.descBox = (LinearLayout) root.findViewById(R.id.desc_box);
    }

    /**
     * Fills one row, and a null item leaves the row as it was. Row 0 later overrides the count
     * text with a warning string and drops its leading drawable, so a view count appears only from
     * row 1 on.
     */
    private void bindData(DescViewHolder holder, ImageDescDetailModel item, int position) {
        if (item != null) {
            holder.descText.setText(item.getDescription());
            // Counts above zero are shown as they are; zero or a negative count shows 0.
            if (item.getViewTimes() > 0) {
                holder.numText.setVisibility(View.VISIBLE);
                holder.numText.setText("" + item.getViewTimes());
            } else {
                holder.numText.setVisibility(View.VISIBLE);
                holder.numText.setText("0");
            }
            
            if (position == 0) {
                holder.numText.setText(context.getString(R.string.desc_fault_warn_str));
                holder.numText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.numText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.modify_desc_preview, 0, 0, 0);
            }
            
            // The background is set on every bind from the item's own flag, so a recycled row
            // never keeps the previous row's selection look.
            if (item.isSelected()) {
                ViewUtil.setBackgroundDrawable(holder.descText, context.getResources().getDrawable(R.drawable.message_bg_pressed));
            } else {
                ViewUtil.setBackgroundDrawable(holder.descText, context.getResources().getDrawable(R.drawable.message_bg_normal));
            }

            // the first item shows the image's own description author
            if (position == 0) {
                if (provider != null && provider.getImageModel() != null) {
                    ImageModel model = provider.getImageModel();
                    // Both name and photo must be present. If either is empty, the default user
                    // and launcher icon are shown instead, so a half-filled author never appears.
                    if (!TextUtils.isEmpty(model.getDescUserName()) && !TextUtils.isEmpty(model.getDescPhoto())) {
                        holder.userNameText.setText("" + model.getDescUserName());
                        imageLoader.displayImage(model.getDescPhoto(), holder.userPhoto, displayOptions);
                    } else {
                        holder.userNameText.setText(context.getString(R.string.description_default_user));
                        holder.userPhoto.setImageResource(R.drawable.ic_launcher);
                    }
                } else {
                    holder.userNameText.setText(context.getString(R.string.description_default_user));
                    holder.userPhoto.setImageResource(R.drawable.ic_launcher);
                }
            } else {
                // The shared avatar options reset the view before loading, so a recycled row does
                // not keep showing the previous avatar while the new one loads.
                holder.userNameText.setText(item.getUserName());
                imageLoader.displayImage(item.getUserPhoto(), holder.userPhoto, displayOptions);
            }
        }
    }

    protected int getDefaultLayoutRes() {
        return R.layout.layout_default_desc_item;
    }

    /**
     * Throws if items is still null or the position is out of range.
     */
    public ImageDescDetailModel getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Marks each entry whose equals accepts listIdx as selected, unselects every other entry, then
     * redraws. The first time an entry matches, it is flagged clicked and its view count rises by
     * one. For example, a count of 4 becomes 5 once and stays 5 on later selections.
     */
    public void selectItem(long listIdx) {
        if(null != items) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (items.get(i).equals(listIdx)) {
                    ImageDescDetailModel model = items.get(i);
                    if(!model.isClicked()) {
                        model.setClicked(true);
                        int viewTimes = model.getViewTimes();
                        items.get(i).setViewTimes(viewTimes+ 1);
                    }
                    items.get(i).setSelected(true);
                } else {
                    items.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Creates a LinkedList on the first add, so items may start null. Each add redraws the list.
     */
    public void addItem(ImageDescDetailModel item) {
        if (items == null) {
            items = new LinkedList<ImageDescDetailModel>();
        }

        items.add(item);
        notifyDataSetChanged();
    }

    public void setProvider(ImageModelProvider provider) {
        this.provider = provider;
    }

    /**
     * With no current list, or when clearItems is true, newItems itself becomes the backing list,
     * so later addItem, selection or clearItems calls change the caller's list. Otherwise its
     * entries are appended to the current list.
     */
    public void setItems(boolean clearItems, List<ImageDescDetailModel> newItems) {
        if(null == items) {
            items = newItems;
        } else {
            if(clearItems)
                items = newItems;
            else
                items.addAll(newItems);
        }

        notifyDataSetChanged();
    }

    protected int getNormalLayoutRes() {
        return R.layout.layout_desc_item;
    }
    
    /**
     * Unselects every entry without touching clicked flags or view counts, so selecting an entry
     * again later does not raise its count again.
     */
    public void clearSelection() {
        if(null != items) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                items.get(i).setSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place rather than dropping it, so a list handed in through setItems is
     * emptied as well.
     */
    public void clearItems() {
        if(null != items)
            items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets its own view type, so its layout with the warning text is only reused for row
        // 0.
        return position == 0 ? DescItemType.DEFALUT.ordinal() : DescItemType.NORMAL.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType can return, which is DEFALUT and NORMAL.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DescViewHolder holder = null;

        // Inflates by view type only when no recycled view is given. A recycled view comes back
        // with the same type, so its tagged holder matches its layout.
        if (convertView == null) {
            holder = new DescViewHolder(this);
            View root = null;
            if (getItemViewType(position) == DescItemType.DEFALUT.ordinal()) {
                root = inflater.inflate(getDefaultLayoutRes(), parent, false);
            } else {
                root = inflater.inflate(getNormalLayoutRes(), parent, false);
            }
            bindViews(holder, root);
            root.setTag(holder);
            convertView = root;
        } else {
            holder = (DescViewHolder) convertView.getTag();
        }

        ImageDescDetailModel item = items.get(position);
        bindData(holder, item, position);

        return convertView;
    }

}
