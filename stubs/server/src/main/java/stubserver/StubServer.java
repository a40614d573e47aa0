/*
 * Listens on the loopback address and serves each connection on its own daemon thread, reading
 * HTTP/1.1 requests in a loop until the stream ends or the client sends Connection: close. A
 * CONNECT request gets a 200 reply, and the same socket is then wrapped as the server side of a
 * TLS connection, with any bytes already buffered fed back in; later requests on it are marked
 * tls. When the request target is an absolute URI, the host comes from that URI; otherwise it
 * comes from the Host header. dispatch first applies any delay or forced status that Db.fault
 * returns for the path. Then, while holding a lock on Db.class, it tries assets, /_stub/ paths and
 * the route keys, dropping one leading path segment per try, so /a/b/x.html can match the key
 * x.html. Handler output is sent as JSON; an exception gives 500 and no match gives 404. write
 * answers a "bytes=N-" Range header with 206 and logs each exchange.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

/**
 * App 用到的所有主机的桩服务器: 既是 HTTP 代理 (绝对 URI, CONNECT 隧道后做 TLS 服务端) 也是源站.
 * 用法: java -cp target/classes:target/lib/gson-2.10.1.jar stubserver.StubServer --port 18443 --data seed.json --keystore target/stub.jks
 */
public final class StubServer {
    interface H { JsonElement handle(Req r) throws Exception; }

    static final Map<String, H> ROUTES = new HashMap<>();
    static SSLSocketFactory ssl;

    static final class Resp {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    public static void main(String[] args) throws Exception {
        int port = 18443;
        String data = "stubs/server/seed.json", ks = "stubs/server/target/stub.jks";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            if (args[i].equals("--data")) data = args[i + 1];
            if (args[i].equals("--keystore")) ks = args[i + 1];
        }
        System.setProperty("java.awt.headless", "true");
        Db.load(Path.of(data));
        ssl = sslFactory(new File(ks), new File(data).getAbsoluteFile().getParentFile());
        Accounts.reg(ROUTES);
        Customers.reg(ROUTES);
        Orders.reg(ROUTES);
        Projects.reg(ROUTES);
        Erp.reg(ROUTES);
        Misc.reg(ROUTES);
        ServerSocket ss = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("stub server listening on 127.0.0.1:" + port + " (" + ROUTES.size() + " routes)");
        while (true) {
            Socket s = ss.accept();
            Thread t = new Thread(() -> serve(s));
            t.setDaemon(true);
            t.start();
        }
    }

    /** 证书库不存在时用 make-keys.sh (与 seed.json 同目录) 生成 */
    static SSLSocketFactory sslFactory(File ks, File dir) throws Exception {
        if (!ks.exists()) {
            Process p = new ProcessBuilder("sh", new File(dir, "make-keys.sh").getPath(), ks.getAbsoluteFile().getParent())
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("make-keys.sh failed");
        }
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(ks)) { store.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx.getSocketFactory();
    }

    static void serve(Socket s) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            boolean tls = false;
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] rl = line.split(" ");
                Map<String, String> h = new HashMap<>();
                for (String l; !(l = readLine(in)).isEmpty(); ) {
                    int c = l.indexOf(':');
                    if (c > 0) h.put(l.substring(0, c).trim().toLowerCase(), l.substring(c + 1).trim());
                }
                if (rl[0].equals("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
                    out.flush();
                    byte[] consumed = new byte[in.available()];
                    int n = in.read(consumed, 0, consumed.length);
                    SSLSocket t = (SSLSocket) ssl.createSocket(s, new ByteArrayInputStream(consumed, 0, Math.max(n, 0)), true);
                    t.setUseClientMode(false);
                    in = new BufferedInputStream(t.getInputStream());
                    out = t.getOutputStream();
                    tls = true;
                    continue;
                }
                Req r = new Req();
                r.method = rl[0];
                r.tls = tls;
                r.h.putAll(h);
                String target = rl.length > 1 ? rl[1] : "/";
                if (target.startsWith("http://") || target.startsWith("https://")) {
                    URI u = URI.create(target);
                    r.host = u.getRawAuthority();
                    target = u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
                } else r.host = h.getOrDefault("host", "localhost");
                int q = target.indexOf('?');
                r.path = Req.dec(q < 0 ? target : target.substring(0, q));
                r.query = q < 0 ? "" : target.substring(q + 1);
                r.body = readBody(in, h);
                Resp resp = dispatch(r);
                write(out, r, resp);
                if ("close".equalsIgnoreCase(h.get("connection"))) return;
            }
        } catch (Exception e) {
            if (!(e instanceof java.net.SocketException) && !(e instanceof java.io.EOFException)
                    && !(e instanceof javax.net.ssl.SSLException)) e.printStackTrace(System.out);
        }
    }

    static byte[] readBody(InputStream in, Map<String, String> h) throws Exception {
        if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            while (true) {
                int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16);
                if (n == 0) {
                    while (!readLine(in).isEmpty()) { }
                    return o.toByteArray();
                }
                o.write(Req.readAll(in, n));
                readLine(in);
            }
        }
        String cl = h.get("content-length");
        return cl == null ? new byte[0] : Req.readAll(in, Integer.parseInt(cl));
    }

    static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) return o.size() == 0 ? null : o.toString(StandardCharsets.UTF_8);
            if (c != '\r') o.write(c);
        }
        return o.toString(StandardCharsets.UTF_8);
    }

    static Resp dispatch(Req r) {
        try {
            r.parseQuery(r.query);
            r.parseBody();
            int[] f = Db.fault(r.path);
            if (f != null) {
                Thread.sleep(f[1]);
                if (f[0] != 200) {
                    Resp err = json(J.o("code", f[0], "msg", "注入的故障: " + r.path, "data", null));
                    err.status = f[0];
                    return err;
                }
            }
            synchronized (Db.class) {
                Object[] a = Assets.get(r.path);
                if (a != null) return new Resp(200, (String) a[0], (byte[]) a[1]);
                if (r.path.startsWith("/_stub/")) return json(Misc.admin(r));
                String k = r.path.substring(1);
                while (true) {
                    H h = ROUTES.get(k);
                    if (h != null) return json(h.handle(r));
                    int i = k.indexOf('/');
                    if (i < 0) break;
                    k = k.substring(i + 1);
                }
            }
            Resp nf = json(J.o("code", 404, "msg", "接口不存在: " + r.path, "data", null));
            nf.status = 404;
            return nf;
        } catch (Exception e) {
            e.printStackTrace(System.out);
            Resp err = json(J.o("code", 500, "msg", "服务器错误: " + e, "data", null));
            err.status = 500;
            return err;
        }
    }

    static Resp json(JsonElement e) {
        return new Resp(200, "application/json; charset=utf-8", J.G.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    static void write(OutputStream out, Req r, Resp resp) throws Exception {
        byte[] b = resp.body;
        int status = resp.status;
        String extra = "";
        String range = r.h.get("range");
        if (status == 200 && range != null && range.toLowerCase().matches("bytes=\\d+-")) {
            int from = Math.min(Integer.parseInt(range.replaceAll("\\D", "")), b.length);
            extra = "Content-Range: bytes " + from + "-" + (b.length - 1) + "/" + b.length + "\r\n";
            b = java.util.Arrays.copyOfRange(b, from, b.length);
            status = 206;
        }
        // 下载服务器按文件名给出安装包 (Content-Disposition), 如 gcgl-1.0.28.apk
        if (r.path.endsWith(".apk")) extra += "Content-Disposition: attachment; filename=\"" + r.path.substring(r.path.lastIndexOf('/') + 1) + "\"\r\n";
        String reason = status == 200 ? "OK" : status == 206 ? "Partial Content" : status == 404 ? "Not Found" : "Error";
        String head = "HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + resp.type + "\r\nContent-Length: " + b.length
                + "\r\n" + extra + "Accept-Ranges: bytes\r\nConnection: keep-alive\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        if (!r.method.equals("HEAD")) out.write(b);
        out.flush();
        String ps = r.p.toString();
        System.out.println(Db.now() + " " + r.method + " " + r.url() + (r.method.equals("GET") || r.p.isEmpty() ? "" : " " + (ps.length() > 300 ? ps.substring(0, 300) + "…" : ps))
                + (r.files.isEmpty() ? "" : " files=" + r.files.size()) + " -> " + status
                + (resp.type.startsWith("application/json") && b.length < 400 ? " " + new String(b, StandardCharsets.UTF_8) : ""));
    }
}
