/*
 * Starts the app the way a launcher would, drives it from the splash to the main screen under
 * Robolectric with native graphics, and records what it reached. start() sends every line through
 * out into an in-memory report, and screen() renders each activity's decor view to a numbered PNG.
 * The report is written to start.txt only at the very end, so a timeout on any wait leaves no
 * report file.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.view.GridCategoryItemView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): runs the app under Robolectric, its
 * host here, from the launcher activity the manifest declares, against the stand-in server, and
 * does the host's part of starting the activities the app starts. It writes which activity shows
 * and what the main screen's feeds loaded to target/screens/start.txt and a PNG of each screen
 * reached to target/screens/. Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Holds the report in memory until start() writes it out; the autoflush on out keeps the
     * buffer current after each println.
     */
    private final StringWriter report = new StringWriter();
    private final PrintWriter out = new PrintWriter(report, true);
    /**
     * Numbers the screenshots in the order they are taken, so the file names sort by sequence.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        // The server has to be running before the splash starts loading.
        TestSupport.startServer();
        // Resolving the launch intent through the package manager exercises the manifest's
        // launcher entry; the splash is then built with that same intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        out.println("Launcher activity: " + launch.getComponent().getClassName());
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        Intent[] started = new Intent[1];
        // Robolectric does not start activities itself, so the test polls the splash for the
        // intent it started and builds that activity next.
        TestSupport.waitUntil("the splash to start an activity",
                () -> (started[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        screen(splash.get());
        out.println("SplashScreenActivity started " + started[0].getComponent().getClassName());

        // MainActivity is built from the exact intent the splash started, extras included, and the
        // splash is torn down afterwards, as the system would do.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        splash.pause().stop().destroy();
        MainActivity main = controller.get();
        // The screen counts as ready when the single view's image has a drawable, the hot and
        // photography feeds are non-empty and the category grid has tiles.
        TestSupport.waitUntil("the feeds", () -> {
            ImageView image = main.findViewById(R.id.sing_box).findViewById(R.id.content_img);
            return image != null && image.getDrawable() != null && !main.wallpaperView.getHotContributeList().isEmpty()
                    && !main.wallpaperView.getPhotographyList().isEmpty() && !categories(main.gridView).isEmpty();
        });
        // A fixed 2.5 seconds of wall time lets the slide-in finish before the screenshot is
        // taken.
        long settled = System.currentTimeMillis() + 2500;
        TestSupport.waitUntil("the date and description to slide in", () -> System.currentTimeMillis() > settled);
        out.println("Showing: " + main.getClass().getName() + (main.isFinishing() ? " (finishing)" : ""));
        feed("Daily", main.wallpaperView.getEveryDayList());
        feed("Hot contributions", main.wallpaperView.getHotContributeList());
        feed("Photography", main.wallpaperView.getPhotographyList());
        out.println("Categories: " + categories(main.gridView));
        out.println("Single view shows: " + ((TextView) main.findViewById(R.id.desc_text)).getText());
        screen(main);
        controller.pause().stop().destroy();

        // The path is relative to the working directory; target/screens exists by now because
        // screen() created it.
        Files.write(new File("target/screens/start.txt").toPath(), report.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void feed(String name, List<ImageModel> images) {
        List<String> ids = new ArrayList<>();
        for (ImageModel image : images) {
            ids.add(String.valueOf(image.getId()));
        }
        out.println(name + ": " + images.size() + " wallpapers " + ids);
    }

    /** The names shown on the category tiles. */
    private static List<String> categories(View view) {
        List<String> names = new ArrayList<>();
        if (view instanceof GridCategoryItemView) {
            names.add(TestSupport.findView(view, TextView.class, text -> true).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                names.addAll(categories(((ViewGroup) view).getChildAt(i)));
            }
        }
        return names;
    }

    /** Draws the activity's window into target/screens/N-Name.png. */
    private void screen(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The pre-increment makes the first file 1-SplashScreenActivity.png.
        File file = new File("target/screens", (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        out.println("Screen: " + file.getPath());
    }
}
