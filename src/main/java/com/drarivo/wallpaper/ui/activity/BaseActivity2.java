/*
 * Lets the user pick a gallery image and, when the pick resolves to an existing file path, opens
 * ContributeWallpaperActivity with that path in the "uri" extra. onActivityResult also takes the
 * font result pair (request 10001, result 10002) and pushes the returned Font to the inherited
 * description and wallpaper views.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brixd.wallpager.R;
import com.torberio.fontsdk.bean.Font;
import com.garvinex.util.storage.StorageUtils;
import com.drarivo.wallpaper.logic.image.BitmapUtil;
import com.drarivo.wallpaper.logic.image.ToastHelper;

public abstract class BaseActivity2 extends ShareActivity {

	/**
	 * Used both to start the pick and to recognise its result in onActivityResult, so the two must
	 * stay the same value.
	 */
	protected final int imagePickRequestCode = 10000;

	public void pickImageFromGallery() {
		Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent2, imagePickRequestCode);
	}

	/**
	 * Only reached after the path was checked to be a non-empty existing file; the target activity
	 * gets it as a string, not as a Uri.
	 */
	protected void makeUniqueId(String imagePath) {
		Intent intent = new Intent(this, ContributeWallpaperActivity.class);
		intent.putExtra("uri", imagePath);
		startActivity(intent);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == imagePickRequestCode) {
			String imagePath;
			try {
				// A null data or null getData() throws here, and the catch turns it into the
				// failure toast, just like an empty path or one that is not a file.
				imagePath = BitmapUtil.getRealPathFromUri(this, Uri.parse(data.getData().toString()));
				if (TextUtils.isEmpty(imagePath) || !StorageUtils.isFile(imagePath))
					throw new Exception();
			} catch (Throwable e) {
				ToastHelper.showToastResId(getApplicationContext(), R.string.contribute_select_image_fail);
				return;
			}
			makeUniqueId(imagePath);
		} else if(resultCode == 10002 && requestCode == 10001){
			// font settings changed
			try{
			// Both updates share one try block, so a throw from the first view's update also skips
			// the second.
			if(modifyDescView != null && data != null){
				modifyDescView.updateDescTypeface((Font)data.getSerializableExtra("font"));
			}
			if(wallpaperView != null && data != null){
				wallpaperView.notifyDataSetChanged((Font)data.getSerializableExtra("font"));
			}
			} catch(Throwable err){
				err.printStackTrace();
			}
		}
	}
}
