/*
 * Supplies share buttons to an adapter view: SINGLE mode shows eight targets and any other mode
 * four. Each item is one TextView label, styled by bindShareIcon and wired by bindClick to a
 * ShareClickListener. The NICE button shows one of two texts depending on niceEnabled.
 * enableNiceShare and refreshNiceState set that flag and then rebind through notifyDataSetChanged.
 * The label's text also gates ShareClickListener, which ignores taps while the text equals the
 * already-nice string.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.storage.NiceDao;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;

public class ShareAdapter extends BaseAdapter {
    /**
     * Receives the chosen ShareType; ShareClickListener reads it, and while it is null, taps do
     * nothing.
     */
    ShareItemListener shareListener;
    /**
     * getCount and getView read this on every call, so after changing it the adapter must be
     * refreshed before the view reflects the new set.
     */
    public ShareMode shareMode;
    private LayoutInflater inflater;
    Context context;
    /**
     * This order is the on-screen order; getView indexes straight into this array by position.
     */
    private ShareType[] singleShareTypes = new ShareType[]{ShareType.DOWNLOAD, ShareType.PREVIEW,
            ShareType.NICE, ShareType.LOCKER, ShareType.Wechat,
            ShareType.WechatMoments, ShareType.SINA,
            ShareType.OTHER};

    /**
     * Used whenever shareMode is not SINGLE.
     */
    private ShareType[] contributeShareTypes = new ShareType[]{ ShareType.Wechat,
            ShareType.WechatMoments, ShareType.SINA,
            ShareType.QZONE};

    public ShareAdapter(Context context, ShareMode shareMode) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.shareMode = shareMode;
    }

    private void findShareIcon(ShareViewHolder holder, View convertView) {
        TextView view = (TextView) convertView.findViewById(R.id.share_icon);
        holder.setLabel(view);
    }

    private void bindClick(ShareViewHolder holder, ShareType shareType) {
        holder.getLabel().setOnClickListener(new ShareClickListener(this, holder, shareType));
    }

    /**
     * The text is cleared first because a recycled label may still carry text from a text-style
     * button; icon-only types then show just their drawable.
     */
    private void bindShareIcon(ShareViewHolder holder, ShareType shareType) {
        holder.getLabel().setText("");

        if (shareType == ShareType.DOWNLOAD) {
            holder.getLabel().setBackgroundResource(R.drawable.share_bg_selector);
            holder.getLabel().setText(context.getString(R.string.share_to_download));
        } else if (shareType == ShareType.Wechat) {
            holder.getLabel().setBackgroundResource(R.drawable.share_weixin);
        } else if (shareType == ShareType.WechatMoments) {
            holder.getLabel().setBackgroundResource(R.drawable.share_pengyouquan);
        } else if (shareType == ShareType.SINA) {
            holder.getLabel().setBackgroundResource(R.drawable.share_sina);
        } else if (shareType == ShareType.EVERNOTE) {
            holder.getLabel().setBackgroundResource(R.drawable.share_evernote);
        } else if (shareType == ShareType.QQ) {
            holder.getLabel().setBackgroundResource(R.drawable.login_qq);
        } else if (shareType == ShareType.QZONE) {
            holder.getLabel().setBackgroundResource(R.drawable.share_qzone);
        } else if (shareType == ShareType.PREVIEW) {
            holder.getLabel().setBackgroundResource(R.drawable.share_bg_selector);
            holder.getLabel().setText(context.getString(R.string.share_to_preview));
        } else if (shareType == ShareType.NICE) {
            // Both branches use the same background and differ only in text. ShareClickListener
            // matches the share_to_niceed text, so this branch also makes the button ignore taps.
            if (niceEnabled) {
                holder.getLabel().setBackgroundResource(R.drawable.share_bg_selector);
                holder.getLabel().setText(context.getString(R.string.share_to_niceed));
            } else {
                holder.getLabel().setBackgroundResource(R.drawable.share_bg_selector);
                holder.getLabel().setText(context.getString(R.string.share_to_nice));
            }
        } else if (shareType == ShareType.OTHER) {
            holder.getLabel().setBackgroundResource(R.drawable.share_more);
        }else if (shareType == ShareType.LOCKER) {
            holder.getLabel().setBackgroundResource(R.drawable.share_bg_selector);
            holder.getLabel().setText(context.getString(R.string.locker_ad_str));
        }
    }

    /**
     * False until enableNiceShare or refreshNiceState sets it; every rebind of the NICE label
     * reads it.
     */
    private boolean niceEnabled;

    public void enableNiceShare() {
        this.niceEnabled = true;
        this.notifyDataSetChanged();
    }

    /**
     * True only when a third-party account is bound and NiceDao reports this id as nice; if either
     * check fails, the button reverts to the plain nice text.
     */
    public void refreshNiceState(long id) {
        this.niceEnabled = UserInfoStore.getInstance(context).isThirdPartyBound() && NiceDao.isNice(context, id);
        this.notifyDataSetChanged();
    }

    public void setShareListener(ShareItemListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public int getCount() {
        // A null mode fails the SINGLE check, so it is counted as the four-button set.
        return shareMode == ShareMode.SINGLE ? singleShareTypes.length : contributeShareTypes.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; the chosen type reaches callers through
        // ShareItemListener instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareViewHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so no parent-specific layout params are generated for
            // the item root.
            convertView = inflater.inflate(R.layout.layout_home_share_item, null);
            holder = new ShareViewHolder(this);
            findShareIcon(holder, convertView);
            convertView.setTag(holder);

        } else {
            holder = (ShareViewHolder) convertView.getTag();
        }

        // Covers a recycled view whose tag is null, which is rebuilt as a new item.
        if (holder == null) {
            convertView = inflater.inflate(R.layout.layout_home_share_item, null);
            holder = new ShareViewHolder(this);
            findShareIcon(holder, convertView);
            convertView.setTag(holder);
        }

        // Icon and click are rebound on every call, replacing the listener left from the view's
        // previous position.
        if (shareMode == ShareMode.SINGLE) {
            bindShareIcon(holder, singleShareTypes[position]);
            bindClick(holder, singleShareTypes[position]);
        } else {
            bindShareIcon(holder, contributeShareTypes[position]);
            bindClick(holder, contributeShareTypes[position]);
        }

        return convertView;
    }
}
