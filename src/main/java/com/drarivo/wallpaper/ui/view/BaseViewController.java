/*
 * Base for code-built FrameLayout screens. The constructor stores the host activity and runs one
 * fixed setup sequence, and the view stays registered on the shared event bus while it is attached
 * to a window.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.drarivo.wallpaper.ui.events.BusHolder;

public abstract class BaseViewController extends FrameLayout{

    protected LayoutInflater inflater;
    protected android.support.v4.app.FragmentActivity activity;

    public BaseViewController(Context context, android.support.v4.app.FragmentActivity activity, Object... params) {
        super(context);
        this.activity = activity;
        // The setup steps run inside this constructor, so subclass overrides execute before the
        // subclass's field initializers. Activity is assigned first so those overrides can use it.
        init(params);
    }

    public Context getApplicationContext() {
        return getContext();
    }

    protected void init(Object... params) {
        inflater = LayoutInflater.from(getApplicationContext());
        onPreInit(params);
        initData();
        initViews();
        initWidgetActions();
    }

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initWidgetActions();

    protected void onPreInit(Object... params) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusHolder.getBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any exception from unregister is caught and ignored.
        try {
            BusHolder.getBus().unregister(this);
        } catch (Exception e) {
        }
    }
}
