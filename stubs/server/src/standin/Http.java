// Stand-in server for the app's servers: a minimal HTTP/1.1 server on a plain socket. The JDK's
// com.sun.net.httpserver writes "Content-length", but the app's image download only accepts a
// header named exactly "Content-Length", so headers are written here as given.
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Accepts connections, reads one request from each, hands it to a handler and writes the
 * response with "Connection: close".
 */
final class Http {

    /** Answers one request. */
    interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** One parsed request; header names are lower case. */
    static final class Request {
        String method;
        String path;
        String rawQuery = "";
        /**
         * Each header keeps only its last value when a name repeats, unlike the JDK server's
         * Headers, which keeps a list of all values per name.
         */
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];

        /** The Host header without its port, lower case. */
        String host() {
            String h = headers.getOrDefault("host", "").toLowerCase(Locale.ROOT);
            int colon = h.indexOf(':');
            return colon < 0 ? h : h.substring(0, colon);
        }

        /** The query string's parameters (the app writes some of them unencoded). */
        Map<String, String> query() {
            return decodeForm(rawQuery);
        }

        /** The url-encoded body's fields. */
        Map<String, String> form() {
            return decodeForm(new String(body, StandardCharsets.UTF_8));
        }

        /** The parts of a multipart/form-data body by field name. */
        Map<String, Part> multipart() {
            Map<String, Part> parts = new HashMap<>();
            String type = headers.getOrDefault("content-type", "");
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return parts;
            }
            String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2;
                byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                String name = attribute(head, "name");
                if (name != null) {
                    parts.put(name, new Part(data));
                }
                pos = next;
            }
            return parts;
        }
    }

    /** One field of a multipart body. */
    static final class Part {
        final byte[] data;

        Part(byte[] data) {
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A response: status, headers in the case given, body. */
    static final class Response {
        final int status;
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.body = body;
            headers.put("Content-Type", type);
        }

        static Response json(int status, Object value) {
            return new Response(status, "application/json; charset=utf-8",
                    Json.write(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Serves forever on host:port, one thread per connection. */
    static void serve(String host, int port, Handler handler) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(host, port), 64);
        ExecutorService pool = Executors.newCachedThreadPool();
        while (true) {
            Socket socket = server.accept();
            pool.execute(() -> connection(socket, handler));
        }
    }

    private static void connection(Socket socket, Handler handler) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            Request request = read(in, out);
            if (request == null) {
                return;
            }
            Response response;
            try {
                response = handler.handle(request);
            } catch (Exception e) {
                e.printStackTrace();
                response = Response.json(500, Json.obj("result", 0, "reason", "服务器错误"));
            }
            write(out, request, response);
        } catch (IOException e) {
            // the client went away
        }
    }

    private static Request read(InputStream in, OutputStream out) throws IOException {
        String line = line(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] first = line.split(" ");
        if (first.length < 2) {
            return null;
        }
        Request r = new Request();
        r.method = first[0].toUpperCase(Locale.ROOT);
        String target = first[1];
        if (target.startsWith("http://")) {
            int slash = target.indexOf('/', 7);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        r.path = percentDecode(q < 0 ? target : target.substring(0, q));
        r.rawQuery = q < 0 ? "" : target.substring(q + 1);
        for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
            int colon = h.indexOf(':');
            if (colon > 0) {
                r.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
        }
        if ("100-continue".equalsIgnoreCase(r.headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        if ("chunked".equalsIgnoreCase(r.headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (String size = line(in); size != null; size = line(in)) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (!"".equals(line(in))) {
                        // trailers
                    }
                    break;
                }
                body.write(in.readNBytes(n));
                line(in);
            }
            r.body = body.toByteArray();
        } else if (r.headers.containsKey("content-length")) {
            r.body = in.readNBytes(Integer.parseInt(r.headers.get("content-length")));
        }
        return r;
    }

    private static void write(OutputStream out, Request request, Response response) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append(' ')
                .append(reason(response.status)).append("\r\n");
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(response.body.length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (!"HEAD".equals(request.method)) {
            out.write(response.body);
        }
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 206: return "Partial Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 416: return "Range Not Satisfiable";
            case 614: return "File Exists";
            default: return status < 400 ? "OK" : "Error";
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
    }

    /** Splits k=v pairs on '&'; empty pairs ("&&") are skipped, bad escapes kept as written. */
    static Map<String, String> decodeForm(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(formDecode(k), formDecode(v));
        }
        return m;
    }

    private static String formDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String percentDecode(String s) {
        try {
            // Unlike URLDecoder on its own, which turns '+' into a space, a '+' in the path stays
            // a literal plus because it is escaped as %2B first; for example "/a+b%20c" decodes to
            // "/a+b c". The query and form fields, decoded by formDecode, still turn '+' into a
            // space.
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
