/*
 * Lists promoted apps, each row showing a name and an icon loaded through Universal Image Loader.
 * For three known package names a bundled drawable is set before the network load, and
 * PromoteImageListener sets the same drawable again if that load fails. Rows reuse a
 * PromoteViewHolder stored as the view's tag. setApps swaps the list but does not refresh the view
 * on its own.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;

import java.util.List;

public class PromoteAppAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<PromoteAppModel> apps;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public PromoteAppAdapter(Context context, List<PromoteAppModel> apps) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.apps = apps;
		imageLoader = ImageLoader.getInstance();
		// The options reset the view before loading, cache in memory and on disk, scale exactly to
		// the view, decode as ARGB_8888 and display the bitmap without animation.
		displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	}

	private void bindApp(PromoteViewHolder holder, int position) {
		PromoteAppModel app = apps.get(position);
		holder.nameText.setText(app.appName);
		// packageName must be non-null. Packages other than these three get no bundled icon here.
		if(app.packageName.equals("com.brixd.niceapp")){
			holder.iconImage.setImageResource(R.drawable.icon_niceapp);
		}else if(app.packageName.equals("com.drarivo.suite.magiclocker")){
			holder.iconImage.setImageResource(R.drawable.icon_magiclocker);
		}else if (app.packageName.equals("com.drarivo.suite.lockscreen")){
			holder.iconImage.setImageResource(R.drawable.icon_zuilocker);
		}
		// The listener captures this row's model and holder, so a failed load can set the fallback
		// icon on that holder's image view.
		imageLoader.displayImage(app.iconUrl, holder.iconImage,
				displayOptions, new PromoteImageListener(this, app, holder));
	}

	private void findViews(PromoteViewHolder holder, View convertView) {
		holder.nameText = (TextView) convertView.findViewById(R.id.dialog_garvinex_text);
		holder.iconImage = (ImageView) convertView.findViewById(R.id.dialog_garvinex_img);
	}

	public PromoteAppModel getApp(int position) {
		return apps.get(position);
	}

	public void setApps(List<PromoteAppModel> apps) {
		this.apps = apps;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so setApps(null) shows nothing; getApp and getItem still
		// need a non-null list.
		return this.apps == null ? 0 : this.apps.size();
	}

	@Override
	public Object getItem(int position) {
		return getApp(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PromoteViewHolder holder;

		if (convertView == null) {
			// Inflating with the parent but attachToRoot false applies the item layout's params
			// without adding the view to the list.
			convertView = inflater.inflate(R.layout.dialog_garvinex_item, parent, false);
			holder = new PromoteViewHolder(this);
			findViews(holder, convertView);
			convertView.setTag(holder);

		} else {
			holder = (PromoteViewHolder) convertView.getTag();
		}

		// Covers a recycled view whose tag is null, which is inflated fresh like a new row.
		if (holder == null) {
			convertView = inflater.inflate(R.layout.dialog_garvinex_item, parent, false);
			holder = new PromoteViewHolder(this);
			findViews(holder, convertView);
			convertView.setTag(holder);
		}

		bindApp(holder, position);

		return convertView;
	}
}
