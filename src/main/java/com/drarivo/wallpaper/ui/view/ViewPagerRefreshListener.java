/*
 * Pull-to-refresh handler for the photo pager. A pull down asks the host activity for a REFRESH
 * load, and a pull up asks for a MORE load. When no request can be made, it ends the spinner,
 * either at once with a no-more toast or after a 30-millisecond post.
 */
package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.ViewPager;

import com.brixd.wallpager.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.ui.activity.LoadMode;

class ViewPagerRefreshListener implements PullToRefreshBase.OnRefreshListener2<ViewPager> {

    final SinglePhotoViewController owner;

    ViewPagerRefreshListener(SinglePhotoViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ViewPager> view) {
        // With no host, or a load already running, no request is made; the spinner is ended after
        // 30 milliseconds by DelayedRefreshCompleteTask.
        if (owner.hostActivity == null || owner.hostActivity.isLoading2()) {
            owner.handler.postDelayed(new DelayedRefreshCompleteTask(this), 30L);
            return;
        }
        owner.hostActivity.loadPage("SinglePhotographyViewController", true, LoadMode.REFRESH);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ViewPager> view) {
        // Loads more only when a host exists, reports another page and is not already loading.
        if ((owner.hostActivity != null)
            && (owner.hostActivity.hasNext())
            && (!owner.hostActivity.isLoading2())) {
            owner.hostActivity.loadPage("SinglePhotographyViewController", false, LoadMode.MORE);
            return;
        }
        // No further pages: the spinner ends at once and a toast says there are no more pictures.
        if ((owner.hostActivity != null)
            && (!owner.hostActivity.hasNext())) {
            owner.refreshView.onRefreshComplete();
            ToastHelper.showToast(owner.getApplicationContext(),
                    owner.getResources().getString(R.string.no_more_pic));
            return;
        }
        // The remaining cases are no host, or a host that has more pages but is already loading;
        // the spinner ends after 30 milliseconds.
        owner.handler.postDelayed(new RefreshCompleteTask2(this), 30L);

    }
}
