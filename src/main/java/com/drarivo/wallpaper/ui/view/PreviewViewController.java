/*
 * Wallpaper preview over the image. A five-page pager shows the same launcher icons on every page
 * and forwards swipe progress to the callback, which moves the wallpaper. Two equal buttons report
 * set-wallpaper and download taps. Show and hide are 300ms alpha fades. previewShown changes at
 * the start of each fade, so it gives the target state, not the visible one.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.squareup.otto.Subscribe;
import com.garvinex.resource.ResourceLookup;
import com.drarivo.wallpaper.ui.events.font.FontRefreshEvent;
import com.drarivo.wallpaper.ui.grid.PreviewFragment;

import java.util.LinkedList;

/**
 * Shows the wallpaper as a home screen: launcher icons over the image, on five screens that can
 * be swiped while the wide wallpaper scrolls along, with buttons to set or save the wallpaper. A
 * tap on a screen closes the preview.
 */
public class PreviewViewController extends BaseViewController {

    /** One home screen per scroll stop of the wallpaper: 0, 1/4, 1/2, 3/4 and the full width. */
    private static final int PAGE_COUNT = 5;
    /**
     * A ViewPager fed by a FragmentStatePagerAdapter needs a view id to host its fragments.
     */
    private static final int PAGER_ID = 0x00ff2000;

    private ViewPager pager;
    private TextView setWallpaperButton;
    private TextView downloadButton;
    private PreviewClickCallback previewClickListener;
    private boolean previewShown;

    public PreviewViewController(Context context, android.support.v4.app.FragmentActivity activity) {
        super(context, activity);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // Labels and icons are paired by index, one launcher entry each.
        final LinkedList<String> labels = new LinkedList<String>();
        final LinkedList<Integer> icons = new LinkedList<Integer>();
        labels.add(getResources().getString(R.string.app_name));
        icons.add(R.drawable.ic_launcher);
        labels.add(getResources().getString(R.string.about_nice_app_zh));
        icons.add(ResourceLookup.getInstance(getApplicationContext()).getDrawableId("preview_icon_27"));

        pager = new ViewPager(getContext());
        pager.setId(PAGER_ID);
        pager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position is ignored, so all five screens show the same icons.
                return PreviewFragment.newInstance(labels, icons, labels.size());
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout buttonBox = new LinearLayout(getContext());
        buttonBox.setPadding(padding, padding, padding, padding);
        setWallpaperButton = createButton(R.string.preview_set_wallpaper, padding);
        // Zero width with weight 1 on both buttons splits the row into equal halves.
        buttonBox.addView(setWallpaperButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        downloadButton = createButton(R.string.share_to_download, padding);
        buttonBox.addView(downloadButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttonBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // Built hidden; showPreviewViews reveals it.
        setVisibility(View.GONE);
    }

    private TextView createButton(int textId, int padding) {
        TextView button = new TextView(getContext());
        button.setText(textId);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        // Only vertical padding; the equal weights handle the width.
        button.setPadding(0, padding / 2, 0, padding / 2);
        return button;
    }

    @Override
    protected void initWidgetActions() {
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (previewClickListener != null) {
                    // The offset within a page goes along too: position 1 with offset 0.5 is
                    // halfway between screens 1 and 2.
                    previewClickListener.onPageScrolled(position, positionOffset);
                }
            }
        });
        setWallpaperButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewClickListener != null) {
                    previewClickListener.onSetWallpaperClicked();
                }
            }
        });
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewClickListener != null) {
                    previewClickListener.onDownloadClicked();
                }
            }
        });
    }

    public void setOnPreviewClickListener(PreviewClickCallback listener) {
        previewClickListener = listener;
    }

    public boolean isPreviewShown() {
        return previewShown;
    }

    /**
     * Fades the preview in on the screen that matches the wallpaper's current scroll stop.
     */
    public void showPreviewViews(CompletionCallback callback) {
        // Set before the fade, so isPreviewShown is true at once.
        previewShown = true;
        if (previewClickListener != null) {
            // Jumps straight to the callback's screen without a scroll animation, so the wallpaper
            // is not dragged across.
            pager.setCurrentItem(previewClickListener.getPageCount(), false);
        }
        setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(300).start();
        if (callback != null) {
            // The callback runs at once, not after the 300ms fade-in.
            callback.onComplete();
        }
    }

    public void hidePreviewViews(final CompletionCallback callback) {
        // Cleared before the fade, so an event during the fade does not start a second hide.
        previewShown = false;
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fade.setDuration(300);
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE only at the end, so the fade-out stays visible; then the callback hears
                // that the preview is hidden.
                setVisibility(View.GONE);
                if (previewClickListener != null) {
                    previewClickListener.onPreviewHidden();
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        fade.start();
    }

    /**
     * A tap on a preview screen closes the preview.
     */
    @Subscribe
    public void onPreviewBoxClick(FontRefreshEvent event) {
        // Events while the preview is hidden are ignored.
        if (previewShown) {
            hidePreviewViews(null);
        }
    }
}
