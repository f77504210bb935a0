/*
 * Progress bar drawn as one stretched image whose width is the progress share of this layout's
 * width. setProgress clamps the value and resizes at once only after a layout has measured the
 * width; before that, onLayout applies the stored progress.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brixd.wallpager.R;

public class ZMProgressBar extends RelativeLayout
{
	private float progress;
	private float maxProgress;
	private ImageView progressImage;
	
	private int containerWidth;

	public ZMProgressBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		progress = 0;
		maxProgress = 100.0f;
		
		initView();
	}

	public ZMProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		progress = 0;
		maxProgress = 100.0f;
		
		initView();
	}

	public ZMProgressBar(Context context)
	{
		super(context);
		
		progress = 0;
		maxProgress = 100.0f;
		
		initView();
	}
	
	private float clampProgress(float aProgress)
	{
		// Keeps progress between 0 and maxProgress, 100: 150 becomes 100 and -5 becomes 0.
		return Math.min(Math.max(aProgress, 0), maxProgress);
	}
	
	private void initView()
	{
		progressImage = new ImageView(getContext());
		progressImage.setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(progressImage, contentParams);
		
		progressImage.setImageResource(R.drawable.browser_progress);
	}
	
	private void updateBarWidth()
	{
		RelativeLayout.LayoutParams contentParam = (RelativeLayout.LayoutParams) progressImage.getLayoutParams();
		// With progress 25 and width 480, the image gets 25 / 100 * 480 = 120 pixels; the int cast
		// drops any fraction.
		contentParam.width = (int) (progress / maxProgress * containerWidth);
		progressImage.setLayoutParams(contentParam);
	}
	
	public float getProgress()
	{
		return progress;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		
		// The width is known only once laid out, so this is the first point the bar can be sized.
		containerWidth = this.getWidth();
		
		updateBarWidth();
	}

	public void setProgress(float aProgress)
	{
		progress = clampProgress(aProgress);
		
		if(containerWidth > 0)
		{
			updateBarWidth();
		}
	}
	
}
