package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;

import java.util.List;

/**
 * Adapter for the promoted-app list. It shows a name and an icon loaded from the app's icon URL.
 */
public class PromoteAppAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<PromoteAppModel> apps;
	private g_2 imageLoader;
	private d_2 displayOptions;

	public PromoteAppAdapter(Context context, List<PromoteAppModel> apps) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.apps = apps;
		imageLoader = g_2.a();
		displayOptions = new f_2().a(true).b(true).c(true).a(com.b.a.b.a.e.EXACTLY)
				.a(Bitmap.Config.ARGB_8888).a(new com.b.a.b.c.c()).a();
	}

	private void bindApp(PromoteViewHolder holder, int position) {
		PromoteAppModel app = apps.get(position);
		holder.nameText.setText(app.appName);
		// Known packages get a bundled icon first, so something shows while the remote icon loads.
		// Other packages keep whatever a recycled view last showed.
		if(app.packageName.equals("com.brixd.niceapp")){
			holder.iconImage.setImageResource(R.drawable.icon_niceapp);
		}else if(app.packageName.equals("com.drarivo.suite.magiclocker")){
			holder.iconImage.setImageResource(R.drawable.icon_magiclocker);
		}else if (app.packageName.equals("com.drarivo.suite.lockscreen")){
			holder.iconImage.setImageResource(R.drawable.icon_zuilocker);
		}
		// The first argument is the adapter's toString, which ties these loads to this adapter.
		imageLoader.a(toString(), app.iconUrl, holder.iconImage,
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
			convertView = inflater.inflate(R.layout.dialog_garvinex_item, parent, false);
			holder = new PromoteViewHolder(this);
			findViews(holder, convertView);
			convertView.setTag(holder);

		} else {
			holder = (PromoteViewHolder) convertView.getTag();
		}

		// A recycled view without a holder tag is inflated again.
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
