// Stand-in server for the app's servers: the picture work of the image store (plain generated
// wallpapers, the imageMogr processing query) and the zip archives served as fonts and apks.
package standin;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

/**
 * Makes gradient JPEGs, applies "imageMogr/v2/..." queries (auto-orient, gravity, crop,
 * thumbnail, quality) and builds zip archives.
 */
final class Images {
    /** A diagonal gradient from one colour to another, as a JPEG. */
    static byte[] gradient(int width, int height, String from, String to) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, color(from), width, height, color(to)));
        g.fillRect(0, 0, width, height);
        g.dispose();
        return jpeg(img, 85);
    }

    /**
     * Applies an "imageMogr/v2/..." query to an image. Steps run in the order written; crop keeps
     * the part given by the gravity (NorthWest unless set), thumbnail scales to fit within WxH
     * keeping the aspect ratio, quality is the JPEG quality (85 unless set).
     */
    static byte[] process(byte[] original, String query) throws IOException {
        BufferedImage img = decode(original);
        if (img == null) {
            throw new IOException("not an image");
        }
        String[] steps = query.split("/");
        String gravity = "NorthWest";
        int quality = 85;
        for (int i = 1; i < steps.length; i++) {
            String arg = i + 1 < steps.length ? steps[i + 1] : "";
            switch (steps[i]) {
                case "auto-orient":
                    img = orient(img, orientation(original));
                    break;
                case "gravity":
                    gravity = arg;
                    i++;
                    break;
                case "crop":
                    img = crop(img, arg, gravity);
                    i++;
                    break;
                case "thumbnail":
                    img = thumbnail(img, arg);
                    i++;
                    break;
                case "quality":
                    quality = Math.max(1, Math.min(100, (int) Json.num(arg, 85)));
                    i++;
                    break;
                default:
                    break;
            }
        }
        // Every result is encoded as JPEG, unlike imageMogr, which keeps the source format unless
        // a format step asks for another. Here a format step is skipped like any other unknown
        // step, so a PNG or GIF comes back as JPEG, with any transparency filled white by decode.
        return jpeg(img, quality);
    }

    /** Width and height as shown, that is after the EXIF orientation; null if not an image. */
    static int[] size(byte[] data) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return null;
            }
            ImageReader reader = readers.next();
            reader.setInput(in);
            int w = reader.getWidth(0);
            int h = reader.getHeight(0);
            reader.dispose();
            return orientation(data) >= 5 ? new int[] {h, w} : new int[] {w, h};
        }
    }

    /** A zip archive of the given entries, in order. */
    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** "jpg", "png", "gif" or "" from the first bytes. */
    static String type(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) {
            return "jpg";
        }
        if (d.length > 3 && d[0] == (byte) 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "png";
        }
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return "gif";
        }
        return "";
    }

    private static BufferedImage decode(byte[] data) throws IOException {
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(data));
        if (src == null || src.getType() == BufferedImage.TYPE_INT_RGB) {
            return src;
        }
        BufferedImage rgb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
        g.drawImage(src, 0, 0, null);
        g.dispose();
        return rgb;
    }

    private static byte[] jpeg(BufferedImage img, int quality) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(quality / 100f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(img, null, null), param);
        } finally {
            writer.dispose();
        }
        return out.toByteArray();
    }

    /** "WxH", "Wx" or "xH"; a missing side is 0. */
    private static int[] dims(String spec) {
        // Geometry modifiers are stripped, not obeyed, so every thumbnail just fits inside the
        // box. Unlike imageMogr, "WxH!" does not stretch to the exact size, and "WxH>" or "WxH<"
        // do not limit it to shrinking or enlarging. A percentage such as "!50p" reads as 0 on
        // both sides and leaves the picture unscaled.
        String[] p = spec.replaceAll("[!<>^r]", "").split("x", -1);
        return new int[] {(int) Json.num(p[0], 0), p.length > 1 ? (int) Json.num(p[1], 0) : 0};
    }

    private static BufferedImage crop(BufferedImage img, String spec, String gravity) {
        int[] d = dims(spec);
        int w = img.getWidth();
        int h = img.getHeight();
        int cw = d[0] <= 0 ? w : Math.min(d[0], w);
        int ch = d[1] <= 0 ? h : Math.min(d[1], h);
        int x = gravity.contains("West") ? 0 : gravity.contains("East") ? w - cw : (w - cw) / 2;
        int y = gravity.contains("North") ? 0 : gravity.contains("South") ? h - ch : (h - ch) / 2;
        BufferedImage out = new BufferedImage(cw, ch, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(img, -x, -y, null);
        g.dispose();
        return out;
    }

    private static BufferedImage thumbnail(BufferedImage img, String spec) {
        int[] d = dims(spec);
        double sx = d[0] > 0 ? (double) d[0] / img.getWidth() : Double.MAX_VALUE;
        double sy = d[1] > 0 ? (double) d[1] / img.getHeight() : Double.MAX_VALUE;
        double scale = Math.min(sx, sy);
        if (scale == Double.MAX_VALUE) {
            return img;
        }
        int w = Math.max(1, (int) Math.round(img.getWidth() * scale));
        int h = Math.max(1, (int) Math.round(img.getHeight() * scale));
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    /** Turns the picture upright for EXIF orientations 2 to 8. */
    private static BufferedImage orient(BufferedImage src, int o) {
        if (o < 2 || o > 8) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        BufferedImage dst = o >= 5 ? new BufferedImage(h, w, BufferedImage.TYPE_INT_RGB)
                : new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx;
                int ny;
                switch (o) {
                    case 2: nx = w - 1 - x; ny = y; break;
                    case 3: nx = w - 1 - x; ny = h - 1 - y; break;
                    case 4: nx = x; ny = h - 1 - y; break;
                    case 5: nx = y; ny = x; break;
                    case 6: nx = h - 1 - y; ny = x; break;
                    case 7: nx = h - 1 - y; ny = w - 1 - x; break;
                    default: nx = y; ny = w - 1 - x; break;
                }
                dst.setRGB(nx, ny, src.getRGB(x, y));
            }
        }
        return dst;
    }

    /** The EXIF orientation tag of a JPEG, 1 when there is none. */
    static int orientation(byte[] d) {
        if (!"jpg".equals(type(d))) {
            return 1;
        }
        int p = 2;
        while (p + 4 <= d.length && (d[p] & 0xff) == 0xFF) {
            int marker = d[p + 1] & 0xff;
            int len = u16(d, p + 2, false);
            if (marker == 0xE1 && p + 10 < d.length && new String(d, p + 4, 4).equals("Exif")) {
                int tiff = p + 10;
                boolean le = d[tiff] == 'I';
                int ifd = tiff + (le ? u16(d, tiff + 4, true) | u16(d, tiff + 6, true) << 16
                        : u16(d, tiff + 4, false) << 16 | u16(d, tiff + 6, false));
                int n = u16(d, ifd, le);
                for (int k = 0; k < n; k++) {
                    int e = ifd + 2 + k * 12;
                    if (u16(d, e, le) == 0x0112) {
                        return u16(d, e + 8, le);
                    }
                }
                return 1;
            }
            if (marker == 0xDA) {
                return 1;
            }
            p += 2 + len;
        }
        return 1;
    }

    private static int u16(byte[] d, int p, boolean le) {
        if (p < 0 || p + 1 >= d.length) {
            return 0;
        }
        int a = d[p] & 0xff;
        int b = d[p + 1] & 0xff;
        return le ? b << 8 | a : a << 8 | b;
    }

    private static Color color(String hex) {
        return new Color(Integer.parseInt(hex.replace("#", ""), 16));
    }
}
