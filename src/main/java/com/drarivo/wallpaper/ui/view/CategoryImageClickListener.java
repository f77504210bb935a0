/*
 * Forwards a finished refresh from the category child view into the controller's contribute flow.
 * It logs an analytics event first and passes a callback that shows a hint toast on completion.
 */
package com.drarivo.wallpaper.ui.view;

import com.umeng.analytics.MobclickAgent;

class CategoryImageClickListener implements GridCategoryRefreshCallback {
    final GridCategoryController controller;

    CategoryImageClickListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinished() {
        MobclickAgent.onEvent(controller.getApplicationContext(),
                "contribute_attempt_enter_by_category_list");
        // This path passes a real callback, while ContributeClickListener passes null.
        controller.doContributeEvent(new ContributeHintCallback(this));
    }
}
