package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The app's hosts reach the stand-in server through the hosts file: the daily feed's first page,
 * then its first wallpaper as the grid thumbnail the app asks for.
 */
public class StandInServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.ensureRunning();
    }

    @Test
    public void dailyPageAndItsThumbnail() throws Exception {
        HttpURLConnection page = open("http://lab.wallpaper.example/wallpaper/category/1/?time=0&page_size=2");
        Map<String, Object> body = Json.map(Json.parse(new String(read(page), StandardCharsets.UTF_8)));
        assertEquals(1L, body.get("result"));
        Map<String, Object> data = Json.map(body.get("data"));
        assertEquals(Boolean.TRUE, data.get("has_next"));
        Map<String, Object> first = Json.map(Json.list(data.get("images")).get(0));
        assertTrue(String.valueOf(first.get("pub_time")).matches("\\d{4}-\\d{2}-\\d{2}"));

        HttpURLConnection image = open(data.get("base_url") + (String) first.get("image_url")
                + "?imageMogr/v2/auto-orient/thumbnail/180x180/quality/80");
        byte[] bytes = read(image);
        assertEquals(String.valueOf(bytes.length), image.getHeaderFields().get("Content-Length").get(0));
        BufferedImage thumbnail = ImageIO.read(new ByteArrayInputStream(bytes));
        long width = (Long) first.get("width");
        long height = (Long) first.get("height");
        assertEquals(180, Math.max(thumbnail.getWidth(), thumbnail.getHeight()));
        assertEquals(Math.round(180.0 * Math.min(width, height) / Math.max(width, height)),
                Math.min(thumbnail.getWidth(), thumbnail.getHeight()));
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        return connection;
    }

    private static byte[] read(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
