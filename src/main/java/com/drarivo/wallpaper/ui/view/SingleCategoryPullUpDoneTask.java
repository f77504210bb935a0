/*
 * Posted by the category refresh listener when a pull-up cannot start a load. It closes the pull
 * indicator and, if an activity is attached, resets its loading flag.
 */
package com.drarivo.wallpaper.ui.view;

class SingleCategoryPullUpDoneTask implements Runnable
{

    final SingleCategoryRefreshListener owner;

    SingleCategoryPullUpDoneTask(
                    final SingleCategoryRefreshListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.controller.refreshView.onRefreshComplete();
        if (owner.controller.categoryActivity != null)
        {
            owner.controller.categoryActivity.setLoading(false);
        }
    }
}
