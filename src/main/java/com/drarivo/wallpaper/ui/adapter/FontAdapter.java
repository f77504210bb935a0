/*
 * Shows fonts two per row, with a left card and a right card, so the adapter's count is half the
 * font count, rounded up. For each font, bindItem sets the name, the size or download status, and
 * the selected mark. It also records the font's info view in viewsByFont, so download callbacks
 * can find it later. applyTypeface renders the preview from a thumbnail file; when that file is
 * absent it requests the thumbnail, and FontThumbnailCallback reapplies the preview on success.
 * currentFontKey is shared with FontClickListener, which replaces it when a font is chosen.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Font;
import com.drarivo.wallpaper.logic.storage.AppSettings;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class FontAdapter extends BaseAdapter {

	/**
	 * Package-private because FontClickListener and FontDownloadListener read it for strings,
	 * settings and analytics.
	 */
	Context context;
	private ArrayList<Font> fonts;
	/**
	 * Maps each bound font to the info TextView last bound to it. Download callbacks look the view
	 * up here and check its tag, since a recycled row may now show another font.
	 */
	HashMap<Font, TextView> viewsByFont = new HashMap<Font, TextView>();
	/**
	 * Loaded from AppSettings at construction and overwritten by FontClickListener on selection.
	 * bindItem compares it with each font's key to decide the mark.
	 */
	String currentFontKey;
	private Handler handler;
	private DecimalFormat percentFormat;

	public FontAdapter(Context context, ArrayList<Font> fonts) {
		this.context = context;
		this.fonts = fonts;
		this.handler = new Handler();
		// The "##%" pattern multiplies by 100 and keeps no fraction, so 0.456f prints as "46%".
		percentFormat = new DecimalFormat("##%");
		currentFontKey = AppSettings.getInstance(this.context).getSelectedFont();
	}

	/**
	 * Expects a fraction in 0..1, as stored by FontDownloadListener.onUpgrade.
	 */
	String formatPercent(float progress) {
		return percentFormat.format(progress);
	}

	/**
	 * Two integer divisions truncate to whole mebibytes: 5,500,000 bytes / 1024 = 5371, and 5371 /
	 * 1024 = 5, giving "5M". Anything under 1 MiB shows "0M".
	 */
	String formatSize(long size) {
		return size / 1024 / 1024 + "M";
	}

	private void bindItem(final Font font, final TextView txtTypeface, TextView txtInfo, ImageView imgMark, View card) {
		txtTypeface.setText(font.getFontName());
		txtInfo.setText(formatSize(font.getFontSize()));
		// currentFontKey must be non-null here, because equals is called on it.
		if (currentFontKey.equals(font.getFontKey() + "")) {
			imgMark.setVisibility(View.VISIBLE);
		} else {
			imgMark.setVisibility(View.GONE);
		}
		// Tagging the view with its font lets asynchronous download callbacks tell whether the
		// view has since been rebound to a different font.
		txtInfo.setTag(font);
		viewsByFont.put(font, txtInfo);

		// A font with id 0 is treated as always usable: it gets the "click to use" text, and
		// applyTypeface gives it a null typeface.
		if (!font.isDownloaded() && font.getFontId() != 0) {
			if (FontCenter.getInstance().isDownloading(font)) {
				txtInfo.setText(context.getString(R.string.font_downloading) + "（" + formatPercent(font.getDownloadProgress())
						+ "）");
			} else {
				txtInfo.setText(context.getString(R.string.font_click_to_download) + "（" + formatSize(font.getFontSize()) + "）");
			}
			// A font that cannot be downloaded gets an empty info line, which overrides either
			// text set above.
			if(!font.isCanDownload()){
				txtInfo.setText("");
			}
		} else {
			txtInfo.setText(R.string.font_click_to_use);
		}

		applyTypeface(font, txtTypeface);
		card.setOnClickListener(new FontClickListener(this, font, txtInfo));
	}

	/**
	 * Returns false only when the thumbnail file is missing and a fetch has been started. On
	 * success, FontThumbnailCallback calls this method again, and it rereads the file.
	 */
	final boolean applyTypeface(Font font, TextView txtTypeface) {
		boolean loaded = true;
		if (font.getFontId() == 0) {
			txtTypeface.setTypeface(null);
		} else {
			// The preview face is built from the thumbnail path and is attempted whether or not
			// the font itself is downloaded.
			File file = new File(font.getThumbnailLocalPath());
			if (file.exists()) {
				try {
					Typeface type = Typeface.createFromFile(file);
					txtTypeface.setTypeface(type);
					txtTypeface.setText(font.getFontName());
				} catch (Exception e) {
					e.printStackTrace();
					txtTypeface.setTypeface(Typeface.DEFAULT);
				}
			} else {
				txtTypeface.setTypeface(Typeface.DEFAULT);
				// The default face stays in place until the thumbnail callback reapplies this
				// method with the same font and view.
				FontCenter.getInstance().getThumbnail(new FontThumbnailCallback(this, font, txtTypeface), font);
				loaded = false;
			}
		}
		return loaded;
	}

	public void setCurrentFontKey(String currentFontKey) {
		this.currentFontKey = currentFontKey;
	}

	@Override
	public int getCount() {
		// Two fonts fill each row, so 5 fonts give ceil(2.5) = 3 rows, and the last row has only a
		// left card.
		return (int) Math.ceil(this.fonts.size() / 2f);
	}

	@Override
	public Object getItem(int position) {
		// Here position indexes fonts directly, whereas getView treats position as a row covering
		// fonts 2*position and 2*position+1.
		return fonts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FontViewHolder holder;
		// Converts the row to its left font's index: row 2 shows fonts 4 and 5.
		int index = position * 2;

		if (convertView == null) {
			holder = new FontViewHolder(this);
			convertView = View.inflate(this.context, R.layout.setting_description_typeface_fragment_adapter_item, null);
			holder.leftCard = convertView.findViewById(R.id.card_left);
			holder.leftName = (TextView) convertView.findViewById(R.id.txt_typeface_left);
			holder.leftInfo = (TextView) convertView.findViewById(R.id.txt_info_left);
			holder.leftMark = (ImageView) convertView.findViewById(R.id.img_mark_left);
			holder.rightCard = convertView.findViewById(R.id.card_right);
			holder.rightName = (TextView) convertView.findViewById(R.id.txt_typeface_right);
			holder.rightInfo = (TextView) convertView.findViewById(R.id.txt_info_right);
			holder.rightMark = (ImageView) convertView.findViewById(R.id.img_mark_right);

			// Each card takes half of what remains after two outer margins and one gap. With a
			// width of 1080 px, 16 px margins and 8 px spacing, that is (1080-32-8)/2 = 520 px
			// wide and 520*2/3 = 346 px tall.
			int width = (this.context.getResources().getDisplayMetrics().widthPixels
					- context.getResources().getDimensionPixelSize(R.dimen.card_view_margin) * 2 - context.getResources()
					.getDimensionPixelSize(R.dimen.grid_spacing_horizontal)) / 2;
			ViewGroup.LayoutParams layoutParams1 = holder.leftCard.getLayoutParams();
			new AbsListView.LayoutParams(width, width * 2 / 3);

			// The inflated card's own layout params are edited and set back, so their type from
			// the layout is kept.
			layoutParams1.width = width;
			layoutParams1.height = width * 2 / 3;
			holder.leftCard.setLayoutParams(layoutParams1);

			ViewGroup.LayoutParams layoutParams2 = holder.rightCard.getLayoutParams();
			new AbsListView.LayoutParams(width, width * 2 / 3);
			layoutParams2.width = width;
			layoutParams2.height = width * 2 / 3;
			holder.rightCard.setLayoutParams(layoutParams2);

			// The holder is stored as the tag so later calls can reuse these lookups and the
			// computed sizes.
			convertView.setTag(holder);
		} else {
			holder = (FontViewHolder) convertView.getTag();
		}

		// 左边的card
		{
			Font font = fonts.get(index);
			bindItem(font, holder.leftName, holder.leftInfo, holder.leftMark, holder.leftCard);
		}

		// 右边的card
		if (fonts.size() > index + 1) {
			holder.rightCard.setVisibility(View.VISIBLE);
			Font font = fonts.get(index + 1);
			bindItem(font, holder.rightName, holder.rightInfo, holder.rightMark, holder.rightCard);
		} else {
			holder.rightCard.setVisibility(View.GONE);
		}

		return convertView;
	}
}
