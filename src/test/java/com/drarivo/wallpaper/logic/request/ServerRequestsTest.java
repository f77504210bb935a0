/*
 * Runs the app's request builders and response parsers against the local server through one
 * AsyncHttpClient. A user signs up, is stored as the current user and likes a picture. The
 * picture's like count is read from the hot list before and after the like. send turns each
 * asynchronous call into a blocking one by running the main looper until a success or failure
 * callback arrives.
 */
package com.drarivo.wallpaper.logic.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.parser.DiggParser;
import com.drarivo.wallpaper.logic.parser.ImageListParser;
import com.drarivo.wallpaper.logic.parser.UserParser;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.garvinex.util.prefs.PreferencesManager;
import com.loopj.android.http.AsyncHttpClient;

import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's own request and parser classes against the running stand-in server, which keeps what
 * an earlier call stored.
 */
public class ServerRequestsTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();
    private final AsyncHttpClient client = new AsyncHttpClient();

    /** The signed-up user is this test's only: the next tests start signed out again. */
    @After
    public void signOut() {
        PreferencesManager.getInstance(app).setString("user_info", "");
    }

    /** A new user signs up and likes a hot contribution; the hot list then counts the like. */
    @Test
    public void aNewUsersLikeIsCountedInTheHotList() {
        // The account id includes the current nanosecond time, so each run signs up a new user on
        // a server that keeps earlier ones.
        UserInfoModel user = (UserInfoModel) send(handler -> UserRequest.signUp(app, "Weibo",
                "j7-" + System.nanoTime(), "access-token", "7200", client, handler),
                content -> UserParser.parseLoginUser("Weibo", content));
        assertTrue(user.getUserId() > 0);
        // Saved as the current user before the like request is sent.
        UserInfoStore.getInstance(app).saveUserInfo(user);
        // The count is read after sign-up, so the expected value is this count plus one, whatever
        // earlier runs left behind.
        int likes = hotPicture(401).getUpTimes();

        assertEquals(Boolean.TRUE, send(handler -> WallpaperRequest.digWallpaper(app, 401, client, handler),
                DiggParser::parseDigg));
        assertEquals(likes + 1, hotPicture(401).getUpTimes());
    }

    private ImageModel hotPicture(long id) {
        // Page 1, 30 pictures, with the given type; get() throws if picture 401 is not on that
        // page.
        ImageModelList list = (ImageModelList) send(handler -> WallpaperRequest.fetchUserPictures(app, 1, 30, "0",
                client, handler), content -> ImageListParser.parseImagesByType(1, content));
        return list.getList().stream().filter(image -> image.getId() == id).findFirst().get();
    }

    /** Sends the request and waits for the server's answer, parsed by the given parser. */
    private static Object send(Consumer<JsonResponseHandler> request, Function<String, Object> parser) {
        // One-element arrays let the anonymous handler write its results back to this method.
        Object[] answer = new Object[1];
        boolean[] done = new boolean[1];
        request.accept(new JsonResponseHandler() {
            @Override
            protected Object parseResponse(String response, boolean isFailure) {
                return parser.apply(response);
            }

            @Override
            public void onSuccess(int status, Header[] headers, String response, Object parsed) {
                answer[0] = parsed;
                done[0] = true;
            }

            @Override
            public void onFailure(int status, Header[] headers, Throwable error, String response, Object parsed) {
                // A failure only ends the wait; the answer stays null, so callers' casts yield
                // null and their assertions fail.
                done[0] = true;
            }
        });
        // The handler's callbacks are delivered through the main looper, which waitUntil runs;
        // without it, done would never be set.
        TestSupport.waitUntil("the server's answer", () -> done[0]);
        return answer[0];
    }
}
