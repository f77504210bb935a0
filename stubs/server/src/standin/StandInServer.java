// Stand-in server for the app's servers (the wallpaper, user and log APIs, the analytics
// collector, the image store and its upload host, the online config, the font catalogue and the
// apk downloads). It listens on 127.0.0.1:80 and answers by Host header and path; the app reaches
// it through the hosts file stubs/server/hosts (-Djdk.net.hosts.file).
package standin;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import standin.Http.Request;
import standin.Http.Response;
import standin.Store.Desc;
import standin.Store.Font;
import standin.Store.Tag;
import standin.Store.User;
import standin.Store.Wallpaper;

/**
 * Routes each request by host and path to the work on the store, and shapes the JSON the app's
 * parsers read: {"result":1,"data":{...}} on success, {"result":0,"reason":"..."} on a refused
 * request.
 */
public final class StandInServer {
    static final String FONT_FILES = "http://files.fontvendor.example/fonts/";

    private final Store store;

    StandInServer(Store store) {
        this.store = store;
    }

    /** Arguments: the data file (stubs/server/data.json) and the port (80). */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/server/data.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        String address = args.length > 2 ? args[2] : "127.0.0.1";
        StandInServer server = new StandInServer(new Store(data));
        System.out.println("stand-in server on " + address + ":" + port + " with " + data);
        Http.serve(address, port, server::handle);
    }

    Response handle(Request r) throws Exception {
        switch (r.host()) {
            case "lab.wallpaper.example":
                return r.path.startsWith("/media/") ? media(r) : wallpaperApi(r);
            case "wallpaper.example":
                return userApi(r);
            case "analytics.example":
                return logUpload(r, "analytics");
            case "up.qiniu.com":
                return upload(r);
            case "oc.umeng.com":
                return onlineConfig(r);
            case "data.fontvendor.example":
                return fontApi(r);
            default:
                return download(r);
        }
    }

    // ---- lab.wallpaper.example: wallpapers, tags, descriptions, likes, contributions, config

    private Response wallpaperApi(Request r) throws Exception {
        Map<String, String> q = r.query();
        Matcher m;
        if (get(r, "/api/random/change_wallpapers") != null) {
            int device = "androidpad".equals(q.get("platform")) ? 3 : 1;
            List<Wallpaper> pool = new ArrayList<>(store.list("daily", device, 0));
            pool.addAll(store.list("category", device, 0));
            Collections.shuffle(pool);
            return ok(images(pool.subList(0, Math.min(size(q), pool.size())), false));
        }
        if ((m = get(r, "/wallpaper/category/([13])")) != null) {
            long time = Json.num(q.get("time"), -1);
            if (time < 0) {
                return Response.json(400, error("参数错误"));
            }
            List<Wallpaper> all = store.list("daily", Integer.parseInt(m.group(1)), 0);
            if (time > 0) {
                // The cursor is the device's local midnight of the oldest day shown; noon after it
                // falls on that day in UTC whatever the device's zone.
                LocalDate oldest = Instant.ofEpochSecond(time + 43200).atZone(ZoneOffset.UTC).toLocalDate();
                all = all.stream().filter(w -> w.pub.isBefore(oldest)).collect(Collectors.toList());
            }
            int size = size(q);
            return ok(images(all.subList(0, Math.min(size, all.size())), all.size() > size));
        }
        if ((m = get(r, "/wallpaper/category/([13])/tag/(\\d+)/list")) != null) {
            long tag = Long.parseLong(m.group(2));
            if (!store.tags.containsKey(tag)) {
                return ok(error("分类不存在"));
            }
            return ok(page(store.list("category", Integer.parseInt(m.group(1)), tag), q));
        }
        if (get(r, "/wallpaper/tag/home/list") != null) {
            List<Object> list = new ArrayList<>();
            for (Tag t : sortedTags()) {
                if (t.home) {
                    list.add(Json.obj("id", t.id, "name", t.name, "cover", "tag/" + t.id + ".jpg"));
                }
            }
            return ok(success(Json.obj("base_url", store.mediaBase, "tags", list)));
        }
        if (get(r, "/wallpaper/tag/post/list") != null) {
            List<Object> list = new ArrayList<>();
            for (Tag t : sortedTags()) {
                if (t.post) {
                    list.add(Json.obj("id", t.id, "name", t.name));
                }
            }
            return ok(success(Json.obj("tags", list)));
        }
        if ((m = get(r, "/photo/(photography|userpicture)/list")) != null) {
            long tag = Json.num(q.get("tag"), 0);
            return ok(page(store.list(m.group(1).equals("photography") ? "photography" : "user", 0, tag), q));
        }
        if ((m = get(r, "/wallpaper/(\\d+)/desc/list")) != null) {
            return ok(descList(Long.parseLong(m.group(1)), q));
        }
        if ((m = post(r, "/wallpaper/(\\d+)/desc/add")) != null) {
            return ok(addDesc(Long.parseLong(m.group(1)), r.form()));
        }
        if (post(r, "/wallpaper/desc/view") != null) {
            return ok(viewDescs(r.form()));
        }
        if ((m = post(r, "/wallpaper/(\\d+)/dig")) != null) {
            return ok(dig(Long.parseLong(m.group(1)), r.form(), q.get("openUDID")));
        }
        if (post(r, "/photo/auth") != null) {
            return ok(uploadToken(r.form()));
        }
        if (post(r, "/photo/publish") != null) {
            return ok(publish(r.form()));
        }
        if (get(r, "/api/global_config/v2") != null) {
            return ok(success(Json.map(store.data.get("config"))));
        }
        return notFound(r);
    }

    private List<Tag> sortedTags() {
        synchronized (store) {
            List<Tag> list = new ArrayList<>(store.tags.values());
            list.sort((a, b) -> Integer.compare(a.order, b.order));
            return list;
        }
    }

    private Map<String, Object> page(List<Wallpaper> all, Map<String, String> q) {
        int[] w = window(all.size(), q);
        return images(all.subList(w[0], w[1]), w[1] < all.size());
    }

    /** The [from, to) range of the 1-based page asked for. */
    private static int[] window(int total, Map<String, String> q) {
        int size = size(q);
        int from = (int) Math.min(total, (Math.max(1, Json.num(q.get("page"), 1)) - 1) * size);
        return new int[] {from, Math.min(total, from + size)};
    }

    private static int size(Map<String, String> q) {
        return (int) Math.max(1, Math.min(100, Json.num(q.get("page_size"), 30)));
    }

    /** One page of images in the shape every image parser reads. */
    private Map<String, Object> images(List<Wallpaper> list, boolean hasNext) {
        List<Object> images = new ArrayList<>();
        synchronized (store) {
            for (Wallpaper w : list) {
                List<Object> tags = new ArrayList<>();
                for (long id : w.tags) {
                    Tag t = store.tags.get(id);
                    if (t != null) {
                        tags.add(Json.obj("id", t.id, "name", t.name, "slug", t.slug, "order", t.order));
                    }
                }
                User author = store.users.get(w.author);
                User descUser = store.users.get(w.descUser);
                Map<String, Object> image = Json.obj("id", w.id, "image_url", w.key, "width", w.width,
                        "height", w.height, "description", w.description, "word", w.word,
                        "view_times", w.viewTimes, "up_times", w.upTimes, "created_at", w.createdAt,
                        "pub_time", w.pub.toString(), "tags", tags);
                if (author != null) {
                    image.put("photo_user", Json.obj("user_id", author.uid, "user_name", author.nick,
                            "user_link", author.link, "user_photo", author.photo));
                }
                if (descUser != null) {
                    image.put("desc_user", Json.obj("user_id", descUser.uid, "user_name", descUser.nick,
                            "user_photo", descUser.photo));
                }
                images.add(image);
            }
        }
        return success(Json.obj("base_url", store.mediaBase, "has_next", hasNext, "images", images));
    }

    private Map<String, Object> descList(long wallpaperId, Map<String, String> q) {
        synchronized (store) {
            if (!store.wallpapers.containsKey(wallpaperId)) {
                return error("壁纸不存在");
            }
            List<Desc> all = store.descs.values().stream().filter(d -> d.wallpaperId == wallpaperId)
                    .sorted((a, b) -> Long.compare(b.id, a.id)).collect(Collectors.toList());
            int[] w = window(all.size(), q);
            List<Object> descs = new ArrayList<>();
            for (Desc d : all.subList(w[0], w[1])) {
                descs.add(descJson(d));
            }
            return success(Json.obj("has_next", w[1] < all.size(), "descs", descs));
        }
    }

    private Map<String, Object> descJson(Desc d) {
        User u = store.users.get(d.uid);
        return Json.obj("id", d.id, "user_id", d.uid, "user_name", u == null ? "" : u.nick,
                "user_photo", u == null ? "" : u.photo, "description", d.text, "created_at", d.createdAt,
                "view_times", d.viewTimes);
    }

    private Map<String, Object> addDesc(long wallpaperId, Map<String, String> f) {
        Map<String, Object> refused = checkUser(f, "t", "s", "token");
        if (refused != null) {
            return refused;
        }
        String text = f.getOrDefault("desc", "").trim();
        synchronized (store) {
            if (!store.wallpapers.containsKey(wallpaperId)) {
                return error("壁纸不存在");
            }
            if (text.isEmpty()) {
                return error("描述不能为空");
            }
            Desc d = new Desc();
            d.id = store.newId();
            d.wallpaperId = wallpaperId;
            d.uid = Json.num(f.get("user_id"), 0);
            d.text = text;
            d.createdAt = LocalDateTime.now().format(Store.TIME);
            store.descs.put(d.id, d);
            return success(descJson(d));
        }
    }

    private Map<String, Object> viewDescs(Map<String, String> f) {
        if (!store.signed(f.get("t"), "0", "token", f.get("s"))) {
            return error("签名错误");
        }
        List<Object> seen = new ArrayList<>();
        synchronized (store) {
            for (String id : f.getOrDefault("photo_desc_ids", "").split(",")) {
                Desc d = store.descs.get(Json.num(id, -1));
                if (d != null) {
                    d.viewTimes++;
                    seen.add(Json.obj("desc_id", d.id));
                }
            }
        }
        return success(Json.obj("descs", seen));
    }

    private Map<String, Object> dig(long wallpaperId, Map<String, String> f, String openUdid) {
        long uid = Json.num(f.get("user_id"), 0);
        if (!store.signed(f.get("t"), "" + uid, "token", f.get("s"))) {
            return error("签名错误");
        }
        synchronized (store) {
            Wallpaper w = store.wallpapers.get(wallpaperId);
            if (w == null) {
                return error("壁纸不存在");
            }
            if (uid != 0 && !store.users.containsKey(uid)) {
                return error("用户不存在");
            }
            // One like per user, or per device for someone not logged in.
            if (w.diggers.add(uid != 0 ? "u" + uid : "d" + openUdid)) {
                w.upTimes++;
            }
            return success(Json.obj("digged", true, "up_times", w.upTimes));
        }
    }

    /** Refusals carry no data, since the app reads data.t without looking at result. */
    private Map<String, Object> uploadToken(Map<String, String> f) {
        Map<String, Object> refused = checkUser(f, "t", "s", "token");
        if (refused != null) {
            return refused;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.uploadTokens.put(token, Json.num(f.get("user_id"), 0));
        return success(Json.obj("t", token));
    }

    private Map<String, Object> publish(Map<String, String> f) throws Exception {
        Map<String, Object> refused = checkUser(f, "t", "s", "token");
        if (refused != null) {
            return refused;
        }
        long uid = Json.num(f.get("user_id"), 0);
        String key = f.getOrDefault("picture_url", "");
        Store.Upload upload = store.uploads.get(key);
        if (upload == null || upload.uid != uid) {
            return error("图片不存在");
        }
        int[] size = Images.size(upload.data);
        if (size == null) {
            return error("图片无法识别");
        }
        List<Object> tagList;
        try {
            tagList = Json.list(Json.parse(f.getOrDefault("tags", "[]")));
        } catch (IllegalArgumentException e) {
            return error("标签格式错误");
        }
        synchronized (store) {
            for (Wallpaper other : store.wallpapers.values()) {
                if (other.key.equals(key)) {
                    return error("图片已发布");
                }
            }
            Wallpaper w = new Wallpaper();
            w.id = store.newId();
            w.kind = "user";
            w.device = 1;
            w.key = key;
            w.width = size[0];
            w.height = size[1];
            w.description = f.getOrDefault("picture_desc", "");
            w.word = "";
            w.pub = LocalDate.now();
            w.createdAt = LocalDateTime.now().format(Store.TIME);
            w.author = uid;
            w.descUser = uid;
            for (Object o : tagList) {
                Tag t = tagFor(Json.map(o));
                if (t != null && !w.tags.contains(t.id)) {
                    w.tags.add(t.id);
                }
            }
            store.wallpapers.put(w.id, w);
            return success(Json.obj("id", w.id, "image_url", store.mediaBase + key));
        }
    }

    /** A known tag by id, else one by title, made when it is new (null slots give null). */
    private Tag tagFor(Map<String, Object> m) {
        Tag t = store.tags.get(Json.num(m.get("id"), 0));
        String title = Json.str(m.get("title"), "").trim();
        if (t != null || title.isEmpty()) {
            return t;
        }
        for (Tag known : store.tags.values()) {
            if (known.name.equals(title)) {
                return known;
            }
        }
        t = new Tag();
        t.id = store.tags.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        t.name = title;
        t.slug = "tag" + t.id;
        t.order = store.tags.size() + 1;
        store.tags.put(t.id, t);
        return t;
    }

    /** Null when the body's user token is right and names a known user, else the refusal. */
    private Map<String, Object> checkUser(Map<String, String> f, String time, String sign, String salt) {
        long uid = Json.num(f.get("user_id"), 0);
        if (!store.signed(f.get(time), "" + uid, salt, f.get(sign))) {
            return error("签名错误");
        }
        synchronized (store) {
            return uid > 0 && store.users.containsKey(uid) ? null : error("请先登录");
        }
    }

    // ---- the image store: lab.wallpaper.example/media/<key>[?imageMogr/v2/...] and its uploads

    private Response media(Request r) throws Exception {
        if (!isGet(r)) {
            return Response.json(405, error("请求方法错误"));
        }
        byte[] original = store.original(r.path.substring("/media/".length()));
        if (original == null) {
            return Response.json(404, Json.obj("error", "no such key"));
        }
        // Only imageMogr queries are processed. Other image-store queries, such as imageView2 or
        // imageInfo, get the untouched original here, where the real store would scale the picture
        // or answer with its details.
        if (r.rawQuery.startsWith("imageMogr")) {
            try {
                return new Response(200, "image/jpeg", Images.process(original, r.rawQuery));
            } catch (java.io.IOException e) {
                return Response.json(400, Json.obj("error", "image processing failed: " + e.getMessage()));
            }
        }
        String type = Images.type(original);
        return new Response(200, type.isEmpty() ? "application/octet-stream" : "image/" + type.replace("jpg", "jpeg"), original);
    }

    /** The form upload: fields token, key, file; answers {"hash","key"} or {"error"}. */
    private Response upload(Request r) {
        if (!"POST".equals(r.method)) {
            return Response.json(405, Json.obj("error", "only POST is allowed"));
        }
        Map<String, Http.Part> parts = r.multipart();
        // The token is checked only by looking it up among those this server handed out from
        // /photo/auth. up.qiniu.com instead verifies a signed upload token that carries its own
        // upload policy, so no scope or deadline is read here.
        Long uid = parts.containsKey("token") ? store.uploadTokens.get(parts.get("token").text().trim()) : null;
        if (uid == null) {
            return Response.json(401, Json.obj("error", "bad token"));
        }
        Http.Part file = parts.get("file");
        if (file == null || file.data.length == 0) {
            return Response.json(400, Json.obj("error", "file is empty"));
        }
        // The hash is plain SHA-1 in hex, not the Qiniu etag the real store answers with (a
        // URL-safe Base64 of a prefixed SHA-1, computed block-wise for large files). This hex
        // string also becomes the key when no key field is sent.
        String hash = Store.hex("SHA-1", file.data);
        String key = parts.containsKey("key") ? parts.get("key").text() : hash;
        synchronized (store) {
            Store.Upload old = store.uploads.get(key);
            if (old != null && !Store.hex("SHA-1", old.data).equals(hash)) {
                return Response.json(614, Json.obj("error", "file exists"));
            }
            Store.Upload upload = new Store.Upload();
            upload.data = file.data;
            upload.uid = uid;
            store.uploads.put(key, upload);
        }
        return Response.json(200, Json.obj("hash", hash, "key", key));
    }

    // ---- wallpaper.example: users and the app's log upload

    private Response userApi(Request r) {
        Matcher m;
        if (post(r, "/api/user/signup") != null) {
            return ok(signup(r.form()));
        }
        if ((m = get(r, "/api/user/(\\d+)/info")) != null) {
            synchronized (store) {
                User u = store.users.get(Long.parseLong(m.group(1)));
                return ok(u == null ? error("用户不存在") : success(Json.obj("user", userJson(u))));
            }
        }
        if (post(r, "/api/user/profile") != null) {
            return ok(profile(r.form()));
        }
        return logUpload(r, "app_token");
    }

    private Map<String, Object> signup(Map<String, String> f) {
        String type = f.getOrDefault("sns_type", "").trim();
        String snsId = f.getOrDefault("sns_id", "").trim();
        if (type.isEmpty() || snsId.isEmpty() || f.getOrDefault("access_token", "").trim().isEmpty()) {
            return error("登录信息不完整");
        }
        synchronized (store) {
            User user = null;
            for (User u : store.users.values()) {
                if (u.snsType.equals(type) && u.snsId.equals(snsId)) {
                    user = u;
                }
            }
            if (user == null) {
                user = new User();
                user.uid = store.users.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
                user.snsType = type;
                user.snsId = snsId;
                user.nick = ("QQ".equals(type) ? "QQ用户" : "微博用户") + snsId.substring(Math.max(0, snsId.length() - 4));
                user.link = "";
                user.photo = store.avatar(user.uid, Store.md5(snsId).substring(0, 6));
                store.users.put(user.uid, user);
            }
            return success(Json.obj("uid", user.uid, "nick", user.nick, "image", user.photo));
        }
    }

    private Map<String, Object> profile(Map<String, String> f) {
        Map<String, Object> refused = checkUser(f, "timestamp", "signature", "app_token");
        if (refused != null) {
            return refused;
        }
        String nick = f.getOrDefault("nick", "").trim();
        if (nick.isEmpty()) {
            return error("昵称不能为空");
        }
        synchronized (store) {
            User u = store.users.get(Json.num(f.get("user_id"), 0));
            u.nick = nick;
            if (f.containsKey("enname")) {
                u.enname = f.get("enname");
            }
            return success(Json.obj("user", userJson(u)));
        }
    }

    private static Map<String, Object> userJson(User u) {
        return Json.obj("uid", u.uid, "userName", u.nick, "enname", u.enname, "image", u.photo);
    }

    /**
     * POST /api/log/upload/ on the app's, the analytics' and the SDK analytics' hosts: checks the
     * signature, keeps the batch. GET on the same path lists what that host kept.
     */
    private Response logUpload(Request r, String salt) {
        if (r.path.matches("/api/log/upload/?") && isGet(r)) {
            synchronized (store) {
                List<Object> kept = store.logs.stream().filter(l -> r.host().equals(l.get("host")))
                        .collect(Collectors.toList());
                return ok(success(Json.obj("logs", kept)));
            }
        }
        if (post(r, "/api/log/upload") == null) {
            return notFound(r);
        }
        Map<String, String> f = r.form();
        if (!store.signed(f.get("timestamp"), f.getOrDefault("user_id", ""), salt, f.get("signature"))) {
            return ok(error("签名错误"));
        }
        Object batch;
        try {
            batch = Json.parse(f.getOrDefault("nice_log_upload", ""));
        } catch (IllegalArgumentException e) {
            return ok(error("日志格式错误"));
        }
        if (!(batch instanceof List)) {
            return ok(error("日志格式错误"));
        }
        store.log(r.host(), f, batch);
        return ok(success(Json.obj("count", ((List<?>) batch).size())));
    }

    // ---- oc.umeng.com: online config params

    private Response onlineConfig(Request r) {
        if (get(r, "/check_config_update") == null) {
            return notFound(r);
        }
        Map<String, Object> params = new LinkedHashMap<>();
        Json.map(store.data.get("online_config")).forEach((k, v) -> params.put(k, String.valueOf(v)));
        return ok(params);
    }

    // ---- the font catalogue and its files

    private Response fontApi(Request r) {
        Map<String, String> q = r.query();
        Map<String, Object> refused = Json.obj("status", "fail", "data", "[]");
        if (q.getOrDefault("channel_mark", "").isEmpty()) {
            return ok(refused);
        }
        if (!r.path.equals("/cdndata/sdkcategoryfont/sdkcategoryfont")) {
            return notFound(r);
        }
        List<Font> list = new ArrayList<>(store.fonts);
        long cate = Json.num(q.get("cate_id"), -1);
        list.removeIf(font -> !font.categories.contains(cate));
        List<Object> fonts = new ArrayList<>();
        for (Font font : list) {
            fonts.add(Json.obj("id", Json.num(font.id, 0), "key", font.key, "name", font.name,
                    "download_url", FONT_FILES + font.key + ".apk", "thumbnail_url", FONT_FILES + font.key + ".zip",
                    "size", fontPackage(font).length, "flag", font.flag));
        }
        return ok(Json.obj("status", "success", "data", fonts));
    }

    /** The font package: an apk (zip) holding zh.ttf and en.ttf. */
    private byte[] fontPackage(Font font) {
        Map<String, Path> entries = new LinkedHashMap<>();
        entries.put("zh.ttf", font.zh);
        entries.put("en.ttf", font.en);
        try {
            return store.archive(font.key + ".apk", entries);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- binary downloads: font packages and previews, apks

    private Response download(Request r) throws Exception {
        if (!isGet(r)) {
            return notFound(r);
        }
        byte[] bytes = null;
        String type = "application/vnd.android.package-archive";
        if (r.host().equals("files.fontvendor.example") && r.path.startsWith("/fonts/")) {
            String name = r.path.substring("/fonts/".length());
            for (Font font : store.fonts) {
                if (name.equals(font.key + ".apk")) {
                    bytes = fontPackage(font);
                } else if (name.equals(font.key + ".zip")) {
                    // the preview: a zip holding the typeface
                    bytes = store.archive(font.key + ".zip", Map.of(font.key + ".ttf", font.zh));
                    type = "application/zip";
                }
            }
        }
        if (bytes == null) {
            bytes = store.apk("http://" + r.host() + r.path);
        }
        if (bytes == null) {
            return notFound(r);
        }
        return ranged(r, type, bytes);
    }

    /** 200 with the whole body, or 206 with the part a "Range: bytes=a-b" header asks for. */
    private static Response ranged(Request r, String type, byte[] bytes) {
        String range = r.headers.get("range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        // Only a single byte range is served. Several ranges, or a unit other than bytes, fall
        // back to the whole body with 200, rather than the multipart/byteranges answer a full HTTP
        // server can give.
        if (m == null || !m.matches() || m.group(1).isEmpty() && m.group(2).isEmpty()) {
            Response whole = new Response(200, type, bytes);
            whole.headers.put("Accept-Ranges", "bytes");
            return whole;
        }
        long total = bytes.length;
        long start;
        long end;
        if (m.group(1).isEmpty()) {
            start = Math.max(0, total - Long.parseLong(m.group(2)));
            end = total - 1;
        } else {
            start = Long.parseLong(m.group(1));
            end = m.group(2).isEmpty() ? total - 1 : Math.min(total - 1, Long.parseLong(m.group(2)));
        }
        if (start >= total || end < start) {
            Response refused = new Response(416, type, new byte[0]);
            refused.headers.put("Content-Range", "bytes */" + total);
            return refused;
        }
        byte[] part = new byte[(int) (end - start + 1)];
        System.arraycopy(bytes, (int) start, part, 0, part.length);
        Response partial = new Response(206, type, part);
        partial.headers.put("Accept-Ranges", "bytes");
        partial.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + total);
        return partial;
    }

    // ---- helpers

    private static boolean isGet(Request r) {
        return "GET".equals(r.method) || "HEAD".equals(r.method);
    }

    /** Matches a GET path, with or without the trailing slash. */
    private static Matcher get(Request r, String regex) {
        return isGet(r) ? path(r, regex) : null;
    }

    private static Matcher post(Request r, String regex) {
        return "POST".equals(r.method) ? path(r, regex) : null;
    }

    private static Matcher path(Request r, String regex) {
        Matcher m = Pattern.compile(regex + "/?").matcher(r.path);
        return m.matches() ? m : null;
    }

    private static Map<String, Object> success(Object data) {
        return Json.obj("result", 1, "reason", "", "data", data);
    }

    private static Map<String, Object> error(String reason) {
        return Json.obj("result", 0, "reason", reason);
    }

    private static Response ok(Object body) {
        return Response.json(200, body);
    }

    private static Response notFound(Request r) {
        return Response.json(404, error("没有这个接口: " + r.method + " " + r.host() + r.path));
    }
}
