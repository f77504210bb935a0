/*
 * Click handler that finishes the edit-info activity it holds, closing the screen.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class EditinfoCloseClickListener implements View.OnClickListener {

    final EditinfoActivity activity;

    EditinfoCloseClickListener(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
