/*
 * Places each date widget through the shadow widget manager and checks three steps in order: its
 * first drawing with a day image, date box and description; a redraw from the update broadcast
 * that wallpaper changes send; and a tap that starts the splash screen. Both tests share runWidget
 * and differ only in provider class, layout and the suffix of the update action.
 */
package com.drarivo.wallpaper.ui.appwidget;

import static com.drarivo.wallpaper.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The large and the small date-and-description widgets draw the date and a description when
 * placed and on their update action, and open the app when tapped.
 */
public class DateWidgetJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void largeWidgetShowsTheDateAndDescriptionAndOpensTheApp() {
        runWidget(DateDescAppWidgetProvider.class, R.layout.appwidget_date_desc, "_appwidget_DateDescAppWidgetProvider");
    }

    @Test
    public void smallWidgetShowsTheDateAndDescriptionAndOpensTheApp() {
        runWidget(DateDescAppWidgetProviderSmall.class, R.layout.appwidget_date_desc_small,
                "_appwidget_DateDescAppWidgetProviderSmall");
    }

    /**
     * Places the widget, waits for its first drawing (from the cached wallpaper list, or the
     * default description), sends the update the wallpaper changes send and taps the widget.
     */
    private void runWidget(Class<? extends AppWidgetProvider> provider, int layout, String actionSuffix) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(provider, layout);
        // The first drawing is not assumed done when createWidget returns, so the test polls until
        // the description text is non-empty.
        waitUntil("the first drawing", () -> !descOf(widgets, id).isEmpty());
        assertNotNull(((ImageView) widgets.getViewFor(id).findViewById(R.id.appwidget_day1_img)).getDrawable());
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.appwidget_date_box).getVisibility());

        ImageModel model = new ImageModel();
        model.setDesc("山间的晨雾");
        model.setNativeDesc("");
        // The action is the package name plus a provider-specific suffix, so the large and small
        // widgets each have their own update action.
        Intent update = new Intent(app.getPackageName() + actionSuffix);
        update.putExtra("appwidget_image_model", model);
        update.putExtra("appwidget_image_type", 0);
        // The update carries the model, type 0 and the auto-handle flag set to 1; with an empty
        // native description the plain description is expected on screen.
        update.putExtra("appwidget_auto_handle", 1);
        app.sendBroadcast(update);
        // Idling the main looper runs the receiver and its redraw before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("山间的晨雾", descOf(widgets, id));

        widgets.getViewFor(id).findViewById(R.id.appwidget_date_desc_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The widget's tap starts the splash screen from the application, so the started activity
        // is read from the application shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), started.getComponent().getClassName());
    }

    private static String descOf(ShadowAppWidgetManager widgets, int id) {
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.appwidget_desc_text)).getText().toString();
    }
}
