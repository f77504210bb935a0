/*
 * On tap, closes the help dialog first and then notifies its dismiss listener if one was set.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

class HelpDismissClickListener implements View.OnClickListener {

    final AppwidgetDateDescDialog dialog;

    HelpDismissClickListener(AppwidgetDateDescDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
		if (null != dialog.dismissListener) {
			dialog.dismissListener.onDismiss();
		}
    }
}
