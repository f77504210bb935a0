/*
 * Handles a tap on one category tile. It notifies the host listener, logs an analytics event
 * carrying the category's id and name, then opens the child view for that category.
 */
package com.drarivo.wallpaper.ui.view;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.CategoryModel;

import java.util.HashMap;

class CategoryItemClickListener implements OnCategoryItemListener {
    final GridCategoryController controller;

    CategoryItemClickListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onCategoryClick(CategoryModel category) {
        // The host listener is optional, so a controller without one still opens the child view.
        if (controller.gridCategoryClickListener != null) {
            controller.gridCategoryClickListener.onCategoryChildShow();
        }
        HashMap<String, String> categoryMap = new HashMap<String, String>();
        categoryMap.put("categoryId",
                category.getId() + "");
        categoryMap.put("categoryName",
                category.getCategoryName());
        MobclickAgent.onEvent(controller.getContext(),
                "category_enter_to_list", categoryMap);
        // Passes false for isTimerClose. updateCategoryViews passes true when it reopens the
        // current category after new data arrives.
        controller.showCategoryViews(category, false);
    }
}
