package com.drarivo.wallpaper.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.MainActivity;
import com.drarivo.wallpaper.ui.sensor.SensorViewController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The main screen's jobs, each from the launcher against the stand-in server, through the views a
 * user touches: the grid and single views and the categories, tilt to pan and copying
 * the description.
 */
public class MainScreenJobsTest extends AppTestBase {

    /**
     * The type button opens the grid at the daily feed; tapping its third picture shows that
     * one in the single view.
     */
    @Test
    public void gridAndSingleViewSwitch() {
        MainActivity main = TestSupport.startMainScreen();
        SingleCategoryViewController single = single(main);
        GridCategoryView grid = openGrid(main);

        TestSupport.tap(item(grid.getGridViewController().getEveryDayFragment().getView(), 2));
        TestSupport.waitUntil("the single view at that picture",
                () -> !grid.isGridShown() && single.getEveryDayCurrItem() == 2);
        assertEquals(single.getEveryDayList().get(2).getDesc(),
                ((TextView) main.findViewById(R.id.desc_text)).getText().toString());
    }

    /** The home categories come from the server; a tapped category loads its list. */
    @Test
    public void categoryOpensItsList() {
        MainActivity main = TestSupport.startMainScreen();
        GridCategoryView grid = grid(main);
        TestSupport.waitUntil("the categories", () -> find(grid, GridCategoryItemView.class) != null);
        GridCategoryItemView first = find(grid, GridCategoryItemView.class);
        assertEquals("风景", first.category.getCategoryName());

        TestSupport.tap(clickable(first));
        SingleCategoryViewController single = single(main);
        TestSupport.waitUntil("the category's list",
                () -> single.getCategoryList() != null && !single.getCategoryList().isEmpty());
        Set<Long> ids = new HashSet<>();
        for (ImageModel model : single.getCategoryList()) {
            ids.add(model.getId());
        }
        assertEquals(new HashSet<>(Arrays.asList(201L, 202L, 206L)), ids);
    }

    /** Pulling the hot contributions grid down fetches the feed again. */
    @Test
    public void pullToRefreshReloadsTheHotContributions() {
        MainActivity main = TestSupport.startMainScreen();
        SingleCategoryViewController single = single(main);
        GridCategoryView grid = openGridTab(main, R.id.grid_hot_contribute_text, 1);
        ImageModel shown = single.getHotContributeList().getFirst();

        PullToRefreshListView list = find(grid.getGridViewController().getHotContributeFragment().getView(),
                PullToRefreshListView.class);
        TestSupport.drag(list, 10, 400);
        assertTrue(list.isRefreshing());
        TestSupport.waitUntil("the refresh", () -> !list.isRefreshing());
        assertNotSame(shown, single.getHotContributeList().getFirst());
        assertEquals(shown.getId(), single.getHotContributeList().getFirst().getId());
    }

    /** Below the photography grid's first page of 30, its footer loads the next page. */
    @Test
    public void footerLoadsMorePhotographs() {
        MainActivity main = TestSupport.startMainScreen();
        SingleCategoryViewController single = single(main);
        GridCategoryView grid = openGridTab(main, R.id.grid_photo_graphy_text, 2);
        TestSupport.waitUntil("the first page", () -> single.getPhotographyList().size() == 30);

        ListView list = find(grid.getGridViewController().getPhotographyFragment().getView(),
                PullToRefreshListView.class).getRefreshableView();
        int rows = list.getAdapter().getCount();
        // The footer is the grid's own, before the pull-to-refresh library's.
        TextView footer = (TextView) list.getAdapter().getView(rows - 2, null, list);
        TestSupport.tap(footer);
        TestSupport.waitUntil("the second page", () -> list.getAdapter().getCount() == rows + 2);
        assertEquals(main.getString(R.string.custom_pull_nomore_str), footer.getText().toString());
    }

    /**
     * After the main screen is rebuilt from its saved state (a rotation), the grid's pictures
     * still open in the single view.
     */
    @Test
    public void gridPictureOpensAfterARebuild() {
        openGrid(TestSupport.startMainScreen());
        MainActivity main = TestSupport.recreateMainScreen();
        SingleCategoryViewController single = single(main);
        GridCategoryView grid = openGridTab(main, R.id.grid_photo_graphy_text, 2);

        TestSupport.tap(item(grid.getGridViewController().getPhotographyFragment().getView(), 3));
        TestSupport.waitUntil("the single view at that picture",
                () -> !grid.isGridShown() && single.getCurrImageType() == 2 && single.getPhotographyCurrItem() == 3);
        assertEquals(single.getPhotographyList().get(3).getDesc(),
                ((TextView) main.findViewById(R.id.desc_text)).getText().toString());
    }

    /**
     * With a wide photograph shown (opened from the grid's photography tab), tilting the
     * device pans it.
     */
    @Test
    public void tiltPansAWideWallpaper() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity main = TestSupport.startMainScreen();
        SingleCategoryViewController single = single(main);
        GridCategoryView grid = openGridTab(main, R.id.grid_photo_graphy_text, 2);
        TestSupport.tap(item(grid.getGridViewController().getPhotographyFragment().getView(), 0));
        TestSupport.waitUntil("the photograph", () -> single.getCurrImageType() == 2
                && single.getCurrFragment() != null && single.getCurrFragment().initImageConfig() != null);
        ImageModel photo = single.getPhotographyList().getFirst();
        assertTrue(photo.getWidth() > photo.getHeight());

        SensorViewController pan = find(single.getCurrFragment().getView(), SensorViewController.class);
        int before = pan.getScrollX();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {6f, 0f, 8f}).build());
        // The pan runs frame by frame as the screen is drawn.
        Canvas frame = new Canvas(Bitmap.createBitmap(main.getWindow().getDecorView().getWidth(),
                main.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888));
        TestSupport.waitUntil("the photograph to pan", () -> {
            main.getWindow().getDecorView().draw(frame);
            return pan.getScrollX() > before;
        });
        // A smooth scroll ends where it is asked to, wherever the pan left the picture.
        pan.smoothScrollTo(before, 100);
        TestSupport.waitUntil("the scroll back", () -> {
            main.getWindow().getDecorView().draw(frame);
            return pan.getScrollX() == before;
        });
    }

    /** A long press on the description copies it, with a toast. */
    @Test
    public void longPressCopiesTheDescription() {
        MainActivity main = TestSupport.startMainScreen();
        TextView desc = (TextView) main.findViewById(R.id.desc_text);
        assertTrue(desc.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("晚霞把天空染成了橘子汽水的颜色。", clipboard.getText().toString());
        assertEquals(main.getString(R.string.clip_weixin_succ1), TestSupport.latestToast());
    }

    private static SingleCategoryViewController single(MainActivity main) {
        return (SingleCategoryViewController) ((ViewGroup) main.findViewById(R.id.sing_box)).getChildAt(0);
    }

    private static GridCategoryView grid(MainActivity main) {
        return (GridCategoryView) ((ViewGroup) main.findViewById(R.id.grid_box)).getChildAt(0);
    }

    /** Taps the type button of the daily single view, which opens the grid. */
    private static GridCategoryView openGrid(MainActivity main) {
        GridCategoryView grid = grid(main);
        TestSupport.tap(single(main).getEveryDayShownViewController().typeButton);
        TestSupport.waitUntil("the grid", grid::isGridShown);
        return grid;
    }

    /** Opens the grid and taps the tab with the text view's id, the grid's page at the index. */
    private static GridCategoryView openGridTab(MainActivity main, int tabText, int index) {
        GridCategoryView grid = openGrid(main);
        TestSupport.tap(main.findViewById(tabText));
        TestSupport.waitUntil("the tab", () -> grid.getGridViewController().getCurrItem() == index);
        return grid;
    }

    /** Scrolls the grid list to the item at the index and returns its tappable box. */
    private static View item(View fragmentView, int index) {
        ListView list = find(fragmentView, ListView.class);
        int position = list.getHeaderViewsCount() + index;
        list.setSelection(position);
        TestSupport.waitUntil("the item", () -> list.getFirstVisiblePosition() <= position
                && position <= list.getLastVisiblePosition());
        return clickable(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    private static <T extends View> T find(View root, Class<T> type) {
        return TestSupport.findView(root, type, view -> true);
    }

    private static View clickable(View root) {
        return TestSupport.findView(root, View.class, View::hasOnClickListeners);
    }
}
