// Stand-in server for the app's servers: its state (wallpapers, tags, users, descriptions, likes,
// uploads, logs, fonts), seeded from stubs/server/data.json and kept in memory.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Everything the server knows. Methods that change or list state are synchronized on the store.
 */
final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern GENERATED = Pattern.compile("gen/(\\d+)x(\\d+)/([0-9a-fA-F]{6})(?:-([0-9a-fA-F]{6}))?\\.jpg");

    /** A user: the seeded photographers and whoever signs up. */
    static final class User {
        long uid;
        String snsType;
        String snsId;
        String nick;
        String enname = "";
        String photo;
        String link;
    }

    /** A tag, which is also a category of the home grid when home is set. */
    static final class Tag {
        long id;
        String name;
        String slug;
        int order;
        boolean home;
        boolean post;
    }

    /** A wallpaper of any kind: daily, category, photography or user (a published upload). */
    static final class Wallpaper {
        long id;
        String kind;
        int device;
        String key;
        int width;
        int height;
        String description;
        String word;
        LocalDate pub;
        String createdAt;
        int viewTimes;
        int upTimes;
        long author;
        long descUser;
        final List<Long> tags = new ArrayList<>();
        final Set<String> diggers = new HashSet<>();
    }

    /** A description someone wrote for a wallpaper. */
    static final class Desc {
        long id;
        long wallpaperId;
        long uid;
        String text;
        String createdAt;
        int viewTimes;
    }

    /** A stored upload: its bytes and the user whose token carried it. */
    static final class Upload {
        byte[] data;
        long uid;
    }

    /** A typeface of the font catalogue; its archives hold copies of the machine's fonts. */
    static final class Font {
        String id;
        String key;
        String name;
        String flag;
        Path zh;
        Path en;
        List<Long> categories = new ArrayList<>();
    }

    final Map<String, Object> data;
    final String mediaBase;
    final Map<String, String> salts = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Tag> tags = new LinkedHashMap<>();
    final Map<Long, Wallpaper> wallpapers = new LinkedHashMap<>();
    final Map<Long, Desc> descs = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    final Map<String, Long> uploadTokens = new ConcurrentHashMap<>();
    final List<Font> fonts = new ArrayList<>();
    final Map<String, String> apks = new LinkedHashMap<>();
    final List<Map<String, Object>> logs = new ArrayList<>();
    private final Map<String, String[]> imageSpecs = new ConcurrentHashMap<>();
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();
    private long nextId;

    /** Reads the data file and builds the seeded state. */
    Store(Path dataFile) throws IOException {
        data = Json.map(Json.parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)));
        mediaBase = Json.str(data.get("media_base"), "http://lab.wallpaper.example/media/");
        Json.map(data.get("salts")).forEach((k, v) -> salts.put(k, String.valueOf(v)));
        LocalDate today = LocalDate.now();
        for (Object o : Json.list(data.get("users"))) {
            Map<String, Object> m = Json.map(o);
            User u = new User();
            u.uid = Json.num(m.get("uid"), 0);
            u.snsType = Json.str(m.get("sns_type"), "Weibo");
            u.snsId = Json.str(m.get("sns_id"), "");
            u.nick = Json.str(m.get("nick"), "");
            u.enname = Json.str(m.get("enname"), "");
            u.link = Json.str(m.get("link"), "");
            u.photo = avatar(u.uid, Json.str(m.get("color"), "808080"));
            users.put(u.uid, u);
        }
        for (Object o : Json.list(data.get("tags"))) {
            Map<String, Object> m = Json.map(o);
            Tag t = new Tag();
            t.id = Json.num(m.get("id"), 0);
            t.name = Json.str(m.get("name"), "");
            t.slug = Json.str(m.get("slug"), "");
            t.order = (int) Json.num(m.get("order"), 0);
            t.home = Boolean.TRUE.equals(m.get("home"));
            t.post = Boolean.TRUE.equals(m.get("post"));
            List<Object> colors = Json.list(m.get("colors"));
            imageSpecs.put("tag/" + t.id + ".jpg", new String[] {"480", "480", Json.str(colors.get(0), "808080"),
                    Json.str(colors.get(colors.size() - 1), "808080")});
            tags.put(t.id, t);
        }
        for (Object o : Json.list(data.get("wallpapers"))) {
            Map<String, Object> m = Json.map(o);
            Wallpaper w = new Wallpaper();
            w.id = Json.num(m.get("id"), 0);
            if (wallpapers.containsKey(w.id)) {
                throw new IllegalArgumentException("wallpaper id " + w.id + " is used twice");
            }
            w.kind = Json.str(m.get("kind"), "category");
            w.device = (int) Json.num(m.get("device"), 1);
            w.key = "wp/" + w.id + ".jpg";
            w.width = (int) Json.num(m.get("width"), 1080);
            w.height = (int) Json.num(m.get("height"), 1920);
            w.description = Json.str(m.get("description"), "");
            w.word = Json.str(m.get("word"), "");
            w.pub = today.minusDays(Json.num(m.get("days_ago"), 0));
            w.createdAt = w.pub.atTime(8, 0).format(TIME);
            w.viewTimes = (int) Json.num(m.get("view_times"), 0);
            w.upTimes = (int) Json.num(m.get("up_times"), 0);
            w.author = Json.num(m.get("author"), 0);
            w.descUser = Json.num(m.get("desc_user"), 0);
            for (Object t : Json.list(m.get("tags"))) {
                w.tags.add(Json.num(t, 0));
            }
            List<Object> colors = Json.list(m.get("colors"));
            imageSpecs.put(w.key, new String[] {"" + w.width, "" + w.height, Json.str(colors.get(0), "808080"),
                    Json.str(colors.get(colors.size() - 1), "808080")});
            wallpapers.put(w.id, w);
            nextId = Math.max(nextId, w.id);
        }
        for (Object o : Json.list(data.get("descs"))) {
            Map<String, Object> m = Json.map(o);
            Desc d = new Desc();
            d.id = Json.num(m.get("id"), 0);
            d.wallpaperId = Json.num(m.get("wallpaper"), 0);
            d.uid = Json.num(m.get("user"), 0);
            d.text = Json.str(m.get("text"), "");
            d.createdAt = today.minusDays(Json.num(m.get("days_ago"), 0)).atTime(9, 30).format(TIME);
            d.viewTimes = (int) Json.num(m.get("view_times"), 0);
            descs.put(d.id, d);
            nextId = Math.max(nextId, d.id);
        }
        List<Path> machineFonts = machineFonts();
        for (Object o : Json.list(data.get("fonts"))) {
            Map<String, Object> m = Json.map(o);
            Font f = new Font();
            f.id = Json.str(m.get("id"), "");
            f.key = Json.str(m.get("key"), f.id);
            f.name = Json.str(m.get("name"), "");
            f.flag = Json.str(m.get("flag"), "");
            f.zh = pick(machineFonts, Json.str(m.get("zh"), ""));
            f.en = pick(machineFonts, Json.str(m.get("en"), ""));
            for (Object c : Json.list(m.get("categories"))) {
                f.categories.add(Json.num(c, 0));
            }
            if (f.zh != null && f.en != null) {
                fonts.add(f);
            }
        }
        if (machineFonts.isEmpty()) {
            System.err.println("stand-in server: no TrueType font on this machine, the font list is empty");
        }
        Json.map(data.get("apks")).forEach((url, name) -> apks.put(url, String.valueOf(name)));
    }

    /** A new id, unique across every kind of wallpaper and every description. */
    synchronized long newId() {
        return ++nextId;
    }

    /** The absolute URL of a user's avatar, whose picture is generated from a colour. */
    String avatar(long uid, String color) {
        String key = "avatar/" + uid + ".jpg";
        imageSpecs.put(key, new String[] {"120", "120", color, color});
        return mediaBase + key;
    }

    /** The stored bytes under a key: an upload, a seeded picture or a "gen/WxH/rrggbb.jpg" one. */
    byte[] original(String key) throws IOException {
        Upload upload = uploads.get(key);
        if (upload != null) {
            return upload.data;
        }
        byte[] bytes = cache.get(key);
        if (bytes != null) {
            return bytes;
        }
        String[] spec = imageSpecs.get(key);
        Matcher m = GENERATED.matcher(key);
        if (spec == null && m.matches()) {
            spec = new String[] {m.group(1), m.group(2), m.group(3), m.group(4) == null ? m.group(3) : m.group(4)};
        }
        if (spec == null || Integer.parseInt(spec[0]) * (long) Integer.parseInt(spec[1]) > 40_000_000L) {
            return null;
        }
        bytes = Images.gradient(Integer.parseInt(spec[0]), Integer.parseInt(spec[1]), spec[2], spec[3]);
        cache.put(key, bytes);
        return bytes;
    }

    /** A cached archive built once, e.g. a font package. */
    byte[] archive(String name, Map<String, Path> entries) throws IOException {
        byte[] bytes = cache.get(name);
        if (bytes == null) {
            Map<String, byte[]> content = new LinkedHashMap<>();
            for (Map.Entry<String, Path> e : entries.entrySet()) {
                content.put(e.getKey(), Files.readAllBytes(e.getValue()));
            }
            bytes = Images.zip(content);
            cache.put(name, bytes);
        }
        return bytes;
    }

    /** A small generated apk (a zip with a manifest entry, naming its app), cached by URL. */
    byte[] apk(String url) throws IOException {
        String name = apks.get(url);
        if (name == null) {
            return null;
        }
        byte[] bytes = cache.get(url);
        if (bytes == null) {
            Map<String, byte[]> content = new LinkedHashMap<>();
            content.put("AndroidManifest.xml", ("<manifest label=\"" + name + "\"/>\n").getBytes(StandardCharsets.UTF_8));
            content.put("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            content.put("assets/app.txt", (name + "\n" + url + "\n").getBytes(StandardCharsets.UTF_8));
            bytes = Images.zip(content);
            cache.put(url, bytes);
        }
        return bytes;
    }

    /** Wallpapers of one kind (and device, when not 0) with a tag (when not 0), newest first. */
    synchronized List<Wallpaper> list(String kind, int device, long tag) {
        return wallpapers.values().stream()
                .filter(w -> w.kind.equals(kind) && (device == 0 || w.device == device)
                        && (tag == 0 || w.tags.contains(tag)) && !w.pub.isAfter(LocalDate.now()))
                .sorted(Comparator.comparing((Wallpaper w) -> w.pub).thenComparing(w -> w.id).reversed())
                .collect(Collectors.toList());
    }

    /** Keeps an uploaded log batch. */
    synchronized void log(String host, Map<String, String> fields, Object batch) {
        logs.add(Json.obj("host", host, "received", LocalDateTime.now().format(TIME), "user_id",
                fields.get("user_id"), "logs", batch));
    }

    /** Whether md5(timestamp + uid + salt) equals the signature, in either hex case. */
    boolean signed(String timestamp, String uid, String saltName, String signature) {
        if (timestamp == null || signature == null) {
            return false;
        }
        return md5(timestamp + uid + salts.getOrDefault(saltName, "")).equalsIgnoreCase(signature.trim());
    }

    static String md5(String text) {
        return hex("MD5", text.getBytes(StandardCharsets.UTF_8));
    }

    static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every TrueType file under /usr/share/fonts and the JDK's font folder. */
    private static List<Path> machineFonts() {
        List<Path> found = new ArrayList<>();
        for (Path dir : new Path[] {Paths.get("/usr/share/fonts"), Paths.get(System.getProperty("java.home"), "lib", "fonts")}) {
            if (Files.isDirectory(dir)) {
                try (Stream<Path> s = Files.walk(dir)) {
                    s.filter(p -> p.toString().toLowerCase().endsWith(".ttf")).sorted().forEach(found::add);
                } catch (IOException e) {
                    // unreadable folder
                }
            }
        }
        return found;
    }

    /** The machine font of that file name, else the first one there is. */
    private static Path pick(List<Path> fonts, String fileName) {
        for (Path p : fonts) {
            if (p.getFileName().toString().equals(fileName)) {
                return p;
            }
        }
        return fonts.isEmpty() ? null : fonts.get(0);
    }
}
