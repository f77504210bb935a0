/*
 * Starts the contribute flow when the contribute tile in the grid is tapped. It logs an analytics
 * event first and passes null as the completion callback.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ContributeClickListener implements View.OnClickListener {
    final GridCategoryController controller;

    ContributeClickListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(controller.getApplicationContext(),
                "contribute_attempt_enter_by_category");
        // CategoryImageClickListener passes a toast callback here, so only that path ends with a
        // hint.
        controller.doContributeEvent(null);
    }
}
