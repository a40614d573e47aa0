/*
 * Serves everything that is not JSON, chosen by path: uploaded files from Db.files, a captcha PNG
 * redrawn from the phone's current code in Db.codes, placeholder pictures made from the path's
 * hash, the package download and small HTML pages. Pictures and the package are built once and
 * then served from the cache. get returns {content type, bytes}, or null when no prefix or suffix
 * matches.
 */
package stubserver;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** 非 JSON 的内容: 图片 (种子数据里的、上传的、验证码), APK, 网页 */
final class Assets {
    private static final Map<String, byte[]> cache = new HashMap<>();

    /** 返回 {类型, 字节}; 不是静态内容时返回 null */
    static Object[] get(String path) throws Exception {
        if (path.startsWith("/up/")) return Db.files.get(path.substring(4));
        if (path.startsWith("/captcha/")) {
            String phone = path.substring(9).replaceAll("-.*", "");
            String[] c = Db.codes.get(phone);
            return c == null ? null : new Object[]{"image/png", captcha(c[0])};
        }
        if (path.startsWith("/img/")) return new Object[]{"image/png", cache.computeIfAbsent(path, Assets::picture)};
        if (path.endsWith(".apk")) return new Object[]{"application/vnd.android.package-archive", cache.computeIfAbsent("apk", k -> apk())};
        if (path.startsWith("/app/") || path.startsWith("/contract/") || path.startsWith("/share/"))
            return new Object[]{"text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8)};
        return null;
    }

    /** 按名字生成一张有颜色和图形的 PNG */
    static byte[] picture(String name) {
        int hash = name.hashCode();
        BufferedImage img = new BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(hash & 0xffffff).brighter());
        g.fillRect(0, 0, 240, 180);
        g.setColor(new Color((hash >>> 8) & 0xffffff).darker());
        g.fillRect(30 + (hash & 31), 30, 120, 80);
        g.setColor(Color.WHITE);
        g.fillOval(140, 90 - ((hash >>> 4) & 31), 60, 60);
        g.dispose();
        return png(img);
    }

    /** 七段数码管画出验证码数字 (不依赖字体) */
    static byte[] captcha(String code) {
        BufferedImage img = new BufferedImage(32 * code.length() + 16, 56, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 250));
        g.fillRect(0, 0, img.getWidth(), 56);
        g.setColor(new Color(40, 60, 160));
        // 段: a b c d e f g
        int[] seg = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] r = {{4, 0, 16, 4}, {20, 4, 4, 18}, {20, 26, 4, 18}, {4, 44, 16, 4}, {0, 26, 4, 18}, {0, 4, 4, 18}, {4, 22, 16, 4}};
        for (int i = 0; i < code.length(); i++) {
            int m = seg[code.charAt(i) - '0'], x = 10 + i * 32;
            for (int s = 0; s < 7; s++) if ((m >> s & 1) == 1) g.fillRect(x + r[s][0], 4 + r[s][1], r[s][2], r[s][3]);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            return o.toByteArray();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** 新版本安装包 (zip 格式) */
    static byte[] apk() {
        // The package is only a zip holding a plain-text AndroidManifest.xml with the configured
        // version code and name, plus a zero-filled classes.dex. It is not a built or signed app.
        try {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(o)) {
                JsonObject v = J.obj(Db.cfg("versions"), "");
                z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                z.write(("<manifest package=\"com.soldelor.enterprise\" android:versionCode=\"" + J.s(v, "version_code")
                        + "\" android:versionName=\"" + J.s(v, "version_name") + "\"/>").getBytes(StandardCharsets.UTF_8));
                z.putNextEntry(new ZipEntry("classes.dex"));
                z.write(new byte[4096]);
            }
            return o.toByteArray();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    static String page(String path) {
        String title = path.contains("privacy") ? "隐私政策" : path.contains("agreement") ? "用户协议" : "页面";
        String body = "";
        if (path.startsWith("/contract/")) {
            JsonObject c = Db.contract(path.replaceAll("\\D", ""));
            title = "合同预览";
            if (c != null) body = "<p>合同编号: " + J.s(c, "contractId") + "</p><p>客户: " + J.s(c, "customerName")
                    + "</p><p>类型: " + J.s(c, "contractGenre") + "</p><p>总价: " + J.s(c, "totalPrice") + " 元</p>";
        } else if (path.startsWith("/share/")) title = "施工进度分享";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }
}
