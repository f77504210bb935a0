/*
 * Forwards a tap on a share label to the adapter's ShareItemListener with the type it was bound
 * for. It does nothing while the label shows the already-nice text, which makes that button inert.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.brixd.wallpager.R;

class ShareClickListener implements View.OnClickListener {
	final ShareAdapter adapter;
	final ShareViewHolder holder;
	final ShareType type;

	ShareClickListener(ShareAdapter adapter, ShareViewHolder holder, ShareType type) {
		this.adapter = adapter;
		this.holder = holder;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		if (holder.getLabel().getText().toString().equals(adapter.context.getString(R.string.share_to_niceed))) {
			return;
		}
		if(adapter.shareListener != null){
			adapter.shareListener.onShareSelected(this.type);
		}
	}
}
