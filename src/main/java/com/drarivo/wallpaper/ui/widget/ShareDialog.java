/*
 * Share sheet for one image: show(url) displays the dialog and remembers the image URL, and each
 * option's listener calls shareTo with its title label. shareTo asks ImageLoader for that URL, and
 * ShareImageLoadListener toggles the progress bar and hands the result to the ShareListener. Calls
 * must come in that order, since imageLoader is set only in onCreate on the first show and
 * imageUrl only in show(url).
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brixd.wallpager.R;

public class ShareDialog extends Dialog {

	ShareListener callback;
	private View momentsView;
	private View wechatView;
	private View weiboView;
	private View qzoneView;
	private View moreView;
	String imageUrl;
	private ImageLoader imageLoader;

	public ShareDialog(Context context) {
        this(context, R.style.alert_dialog_style);
    }

    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }
    ProgressBar progressBar;


    public void setShareListener(ShareListener callback) {
		this.callback = callback;
	}

	public void show(String url) {
		// The URL is stored after showing, so onCreate, which runs during the first show, does not
		// depend on it.
		super.show();
		imageUrl = url;
	}

	public void shareTo(String title) {
		imageLoader.loadImage(imageUrl, new ShareImageLoadListener(this, title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);

		imageLoader = ImageLoader.getInstance();

		momentsView = findViewById(R.id.share_pengyouquan_text);
		wechatView = findViewById(R.id.share_weixin_text);
		weiboView = findViewById(R.id.share_sina_text);
		qzoneView = findViewById(R.id.share_qzone_text);
		moreView = findViewById(R.id.share_more_text);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		momentsView.setOnClickListener(new ShareWechatClickListener(this));
		wechatView.setOnClickListener(new ShareMomentsClickListener(this));
		weiboView.setOnClickListener(new ShareWeiboClickListener(this));
		qzoneView.setOnClickListener(new ShareQzoneClickListener(this));
		moreView.setOnClickListener(new ShareMoreClickListener(this));

		progressBar.setVisibility(View.GONE);
	}
}
