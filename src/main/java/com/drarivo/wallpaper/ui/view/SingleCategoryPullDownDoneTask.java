/*
 * Posted by the category refresh listener when a pull-down cannot start a load. It closes the pull
 * indicator and, if an activity exists, clears the activity's loading flag.
 */
package com.drarivo.wallpaper.ui.view;

class SingleCategoryPullDownDoneTask implements Runnable
{
    final SingleCategoryRefreshListener owner;

    SingleCategoryPullDownDoneTask(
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
