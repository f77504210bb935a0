/*
 * Opens the daily grid from the main screen's single view and scrolls to the promotion card at the
 * position the cached global config sets. One test taps a web card and checks the WebViewActivity
 * intent with its URL and title. The other first rewrites the cached config without web cards, so
 * the contribute card takes the slot, and checks that its tap shows the login box.
 */
package com.drarivo.wallpaper.ui.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.drarivo.wallpaper.ui.activity.MainActivity;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;
import com.drarivo.wallpaper.ui.adapter.EverydayAdapter;

import fr.castorflex.android.flipimageview.library.FlipImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The daily grid carries the global config's promotion card at its position; a web card opens
 * its page, a contribute card starts the contribute flow (the login first).
 */
public class InFeedAdJobsTest extends AppTestBase {

    @Test
    public void webCardOpensItsPage() throws Exception {
        MainActivity main = TestSupport.startMainScreen();
        // The title check inside the helper confirms that the card at the configured position is
        // the web card.
        View card = openDailyGridAtCard(main, "壁纸征集");
        card.performClick();

        Intent page = TestSupport.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://site.example/contribute", page.getStringExtra("URL"));
        assertEquals("壁纸征集", page.getStringExtra("Title"));
    }

    @Test
    public void contributeCardAsksForTheLoginFirst() throws Exception {
        MainActivity main = TestSupport.startMainScreen();
        // the config without its web card: the contribute card comes next by its sort
        JsonCache cache = JsonCache.getInstance(RuntimeEnvironment.getApplication());
        JSONObject everyDay = new JSONObject(cache.getPromoteEveryDay());
        JSONArray cards = everyDay.getJSONArray("promote_data");
        // Walking backwards keeps a removal from shifting entries not yet visited; with web cards
        // at 0 and 1, a forward walk would remove 0, move the other card to 0 and skip it.
        for (int i = cards.length() - 1; i >= 0; i--) {
            if ("web".equals(cards.getJSONObject(i).getString("type"))) {
                cards.remove(i);
            }
        }
        // The rewritten config is stored before the grid opens, so the grid reads it.
        cache.setPromoteEveryDay(everyDay.toString());

        openDailyGridAtCard(main, "投稿").performClick();
        View login = main.findViewById(R.id.login_content_box);
        assertTrue(login != null && login.getVisibility() == View.VISIBLE);
    }

    /**
     * Taps the single view's grid button, scrolls the daily grid to the configured card's row and
     * returns the card (taps close to the last are dropped), with its title.
     */
    private static View openDailyGridAtCard(MainActivity main, String title) throws Exception {
        // the shown single view's grid button (it has no id)
        TestSupport.findView(main.getWindow().getDecorView(), FlipImageView.class,
                button -> button.isShown() && button.hasOnClickListeners()).performClick();
        // A one-element array lets the polling lambda store the list it finds, which a local
        // variable could not.
        ListView[] daily = new ListView[1];
        // The daily grid is told apart from other lists by its adapter: a header wrapper around an
        // EverydayAdapter.
        TestSupport.waitUntil("the daily grid", () -> (daily[0] = TestSupport.findView(main.getWindow().getDecorView(),
                ListView.class, list -> list.getAdapter() instanceof HeaderViewListAdapter
                        && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof EverydayAdapter)) != null);
        int position = new JSONObject(JsonCache.getInstance(main).getPromoteEveryDay()).getInt("position");
        TestSupport.pause();
        // setSelection counts header rows, so they are added to the configured position; one
        // header and position 5 select row 6, which then becomes the first child.
        daily[0].setSelection(daily[0].getHeaderViewsCount() + position);
        shadowOf(Looper.getMainLooper()).idle();
        TextView cardTitle = daily[0].getChildAt(0).findViewById(R.id.ad_title_text);
        assertEquals(title, cardTitle.getText().toString());
        // The title's parent is the card view whose click the tests perform.
        return (View) cardTitle.getParent();
    }
}
