/*
 * Base fragment whose onCreateView runs a fixed template: cache the application context, let the
 * subclass prepare data, have it build the view, then run its post-creation hook. Subclasses can
 * rely on getAppContext being set before initData runs.
 */
package com.drarivo.wallpaper.ui.grid;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private Context appContext;

    protected Context getAppContext() {
        return appContext;
    }

    protected abstract void initData();

    protected abstract void afterViewCreated();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity must be non-null here. The application context is kept instead of the
        // activity.
        appContext = getActivity().getApplicationContext();
        initData();
        final View root = createView(inflater, container, savedInstanceState);
        afterViewCreated();
        return root;
    }

    protected abstract View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState);

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Adds a garbage-collection request to the framework's low-memory callback.
        System.gc();
    }
}
