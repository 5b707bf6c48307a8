package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: an in-process HTTP server on 127.0.0.1 serving POST /api/NAME (see {@link Api}),
 * GET /img/NAME.png (image hosting stand-in: placeholder PNGs), GET /upload/NAME (uploaded images) and
 * GET /pay?order=N (payment page stand-in: always unpaid) and the agreement and privacy pages.
 */
public class StubServer {
    public Store store;
    private final Api api;
    private final HttpServer server;
    private final ExecutorService pool;

    private StubServer(Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        api = new Api(this);
        server.createContext("/api/", api);
        server.createContext("/img/", this::image);
        server.createContext("/upload/", this::upload);
        server.createContext("/pay", this::pay);
        server.createContext("/UserAgreement.html", this::page);
        server.createContext("/UserPrivacy.html", this::page);
    }

    public static StubServer start() throws IOException {
        StubServer s = new StubServer(Store.load());
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Puts back a fresh store from the seed (for a test that needs the seeded state). */
    public void reset() {
        store = Store.load();
        api.st = store;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Image hosting stand-in: the placeholder PNGs under stubserver/img/. */
    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(5);
        byte[] body = null;
        if (name.matches("[A-Za-z0-9_-]+\\.png")) {
            try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/img/" + name)) {
                if (in != null) body = in.readAllBytes();
            }
        }
        send(ex, body == null ? 404 : 200, "image/png", body == null ? new byte[0] : body);
    }

    /** The user agreement and privacy pages, stubserver/NAME.html. */
    private void page(HttpExchange ex) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver" + ex.getHttpContext().getPath())) {
            send(ex, 200, "text/html; charset=utf-8", in.readAllBytes());
        }
    }

    private void upload(HttpExchange ex) throws IOException {
        byte[] body;
        synchronized (store) {
            body = store.uploads.get(ex.getRequestURI().getPath().substring(8));
        }
        send(ex, body == null ? 404 : 200, "image/jpeg", body == null ? new byte[0] : body);
    }

    /** Payment page stand-in for online recharge: shows the order as unpaid; nothing is ever credited. */
    private void pay(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getQuery(), order = q != null && q.startsWith("order=") ? q.substring(6) : "";
        Store.Payment found = null;
        synchronized (store) {
            for (Store.Payment p : store.payments) if (p.id.equals(order)) found = p;
        }
        String html = found == null ? "<html><body><p>订单不存在</p></body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>在线支付</title></head><body><h3>在线支付</h3><p>订单号: "
                + found.id + "</p><p>金额: ¥" + found.money + "</p><p>状态: 未支付</p></body></html>";
        send(ex, found == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getRequestBody().readAllBytes();
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
