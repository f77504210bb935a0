/*
 * Handles taps on preview grid items, and only the item whose id equals the drawable id named
 * preview_icon_27 reacts. If a fixed app package is installed, its launch intent is started.
 * Otherwise AboutActivity opens.
 */
package com.drarivo.wallpaper.ui.grid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvinex.resource.ResourceLookup;
import com.drarivo.wallpaper.logic.download.PackageInstalledChecker;
import com.drarivo.wallpaper.ui.activity.AboutActivity;

class PreviewItemClickListener implements AdapterView.OnItemClickListener {

    final PreviewFragment fragment;

    PreviewItemClickListener(final PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The match uses the adapter's item id l, not the position i. It therefore works only if
        // the adapter reports each icon's drawable resource id as the item id.
        if (l == ResourceLookup.getInstance(fragment.getAppContext()).getDrawableId("preview_icon_27")) {
            // niceapp.
            if (PackageInstalledChecker.isPackageInstalled(fragment.getAppContext(), "com.brixd.niceapp")) {
                //打开
                Intent intent = new Intent(fragment.getAppContext().getPackageManager().getLaunchIntentForPackage("com.brixd.niceapp"));
                // The launch intent is started in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(fragment.getActivity(), AboutActivity.class);
                fragment.getActivity().startActivity(intent);
            }
        }
    }
}
