/*
 * Collects every request field into the string map p, taking query-string pairs first and then a
 * form-encoded, JSON-object or multipart body, so a body field replaces a query field of the same
 * name. Multipart parts that have a filename go to files instead of p. s returns a trimmed value,
 * or "" when the key is absent. i parses that value as a double and truncates it, giving 0 when
 * the value is empty or not a number.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 一个 HTTP 请求: 查询串、表单、JSON 和 multipart 的字段合并在 p 里, 文件在 files 里 */
final class Req {
    static final class Part {
        String name, filename, type;
        byte[] data;
    }

    String method, host, path, query = "";
    boolean tls;
    final Map<String, String> h = new LinkedHashMap<>();
    final Map<String, String> p = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    JsonObject json;
    byte[] body = new byte[0];

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    int i(String k) {
        try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; }
    }

    boolean has(String k) { return p.containsKey(k); }

    String url() { return (tls ? "https" : "http") + "://" + host + path + (query.isEmpty() ? "" : "?" + query); }

    void parseQuery(String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            p.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    void parseBody() {
        String ct = h.getOrDefault("content-type", "").toLowerCase();
        if (body.length == 0) return;
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (ct.contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                json = e.getAsJsonObject();
                for (String k : json.keySet()) p.put(k, J.s(json, k));
            }
        } else if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(h.get("content-type"));
            if (m.find()) parseMultipart(("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private void parseMultipart(byte[] b) {
        int pos = indexOf(body, b, 0);
        while (pos >= 0) {
            int start = pos + b.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2; // CRLF
            int next = indexOf(body, b, start);
            if (next < 0) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            String head = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, hdrEnd + 4, next - 2);
            Part part = new Part();
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) part.type = line.substring(13).trim();
            }
            if (part.filename != null) {
                part.data = data;
                files.add(part);
            } else if (part.name != null) {
                String v = new String(data, StandardCharsets.UTF_8);
                // Gson 转换器把 @Part String 写成 JSON 字符串 ("张三")
                if (part.type != null && part.type.contains("json")) {
                    try {
                        JsonElement e = JsonParser.parseString(v);
                        if (e.isJsonPrimitive()) v = e.getAsString();
                    } catch (Exception ignored) { }
                }
                p.put(part.name, v);
            }
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] hay, byte[] nd, int from) {
        outer:
        for (int i = from; i <= hay.length - nd.length; i++) {
            for (int j = 0; j < nd.length; j++) if (hay[i + j] != nd[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in, int n) throws java.io.IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(buf.length, n));
            if (r < 0) break;
            o.write(buf, 0, r);
            n -= r;
        }
        return o.toByteArray();
    }
}
