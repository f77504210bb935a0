/*
 * Lets the user pick an image from the external media store through an ACTION_PICK intent, unless
 * the tap is a rapid click. The result returns to UsActivity's onActivityResult with request code
 * 10000, which that method must match.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class UsPickImageClickListener implements View.OnClickListener {
    final UsActivity activity;

    UsPickImageClickListener(UsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (!RapidClickGuard.isRapidClick()) {
            Intent i = new Intent(	Intent.ACTION_PICK,	MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(i, 10000);
        }
    }
}
