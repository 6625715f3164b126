// Stand-in for the app's shop server (the backend behind retrofit/ServicesAPI): a small working server on the
// JDK's HttpServer and Gson, state in memory. Replies use the {"status","msg","data"} envelope ("success" or
// "failed" with a readable msg). The session is the SESSION cookie from POST /api/initsession, the user the
// "Authorization: Bearer <token>" from a login. SMS, email and payment gateways are stand-ins (see Accounts).
package com.eltaza.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Server {
    interface Handler { Object run(Ctx c) throws Exception; }

    static final class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    static final class Ctx {
        String sid, cookie, p, base, type;
        Map<Integer, Integer> session;
        Data.Account u;
        JsonObject b;
        byte[] raw;

        Data.Account user() {
            if (u == null) throw new Fail("Silakan masuk terlebih dahulu");
            return u;
        }

        Map<Integer, Integer> cart() {
            if (u != null) return u.cart;
            if (session == null) throw new Fail("Sesi tidak ditemukan, silakan buka ulang aplikasi");
            return session;
        }
    }

    private static final String JSON = "application/json; charset=utf-8";
    private static final Pattern SESSION = Pattern.compile("SESSION=([^;\\s]+)");
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Accounts acc;
    private final Shop shop;
    private final Bills bills;

    private Server(int port) throws IOException {
        Data d = Data.load();
        acc = new Accounts(d);
        shop = new Shop(d, acc);
        bills = new Bills(d, shop);
        route("POST /api/initsession", this::initSession);
        route("POST /api/auth/login", acc::login);
        route("POST /api/auth/verify-pin", acc::verifyPin);
        route("POST /api/auth/login/*", acc::social);
        route("POST /api/auth/register", acc::register);
        route("POST /api/auth/resend-pin", acc::resendPin);
        route("POST /api/auth/resend-verification-email", acc::resendVerification);
        route("POST /api/auth/reset-password", acc::resetPassword);
        route("POST /api/auth/edit-password", acc::changePassword);
        route("POST /api/auth/get-profile", acc::profile);
        route("POST /api/auth/edit-profile", acc::editProfile);
        route("POST /api/auth/upload-profile-picture", acc::upload);
        route("POST /api/auth/save-address", acc::saveAddress);
        route("GET /api/auth/remove-address/*", acc::removeAddress);
        route("POST /api/auth/set-default-address", acc::setDefaultAddress);
        route("POST /api/auth/get-balance", acc::balance);
        route("POST /api/auth/e-wallet-mutation", acc::mutations);
        route("POST /api/auth/get-cart-count", shop::cartCount);
        route("POST /api/auth/invoice-list", shop::invoiceList);
        route("POST /api/auth/order-list", shop::orderList);
        route("POST /api/auth/order-confirm-delivered", shop::confirmDelivered);
        route("POST /api/top-up/submit", shop::topUp);
        route("POST /api/submit-help", shop::help);
        route("POST /api/dashboard", shop::dashboard);
        route("GET /api/dashboard/slider-list", shop::sliders);
        route("GET /api/dashboard/banner-list", shop::banners);
        route("GET /api/dashboard/featured-category-list", shop::featured);
        route("GET /api/dashboard/flash-deal", shop::flashDeal);
        route("GET /api/dashboard/official-merchant-list", shop::officialMerchants);
        route("POST /api/category/list", shop::categories);
        route("GET /api/search/autocomplete/*", shop::autocomplete);
        route("POST /api/product/list", shop::products);
        route("POST /api/product/filter-list", shop::filters);
        route("POST /api/product/details", shop::details);
        route("POST /api/product/ratings", shop::reviews);
        route("POST /api/product/add-wishlist", shop::addWishlist);
        route("POST /api/product/remove-wishlist", shop::removeWishlist);
        route("GET /api/merchant/details/*", shop::merchant);
        route("POST /api/merchant/list", shop::merchants);
        route("POST /api/cart/add", shop::addToCart);
        route("POST /api/cart/update", shop::updateCart);
        route("POST /api/cart/remove", shop::removeFromCart);
        route("POST /api/cart/get", shop::cart);
        route("POST /api/checkout/submit-address", shop::submitAddress);
        route("POST /api/checkout/submit-shipping", shop::submitShipping);
        route("POST /api/promo/add-voucher", shop::voucher);
        route("POST /api/checkout/submit-order", shop::submitOrder);
        route("POST /api/e-gift/list", bills::egifts);
        route("POST /api/e-gift/filter-list", bills::egiftBrands);
        route("POST /api/e-gift/details", bills::egift);
        route("POST /api/e-gift/add-to-cart", bills::egiftToCart);
        route("POST /api/e-gift/submit", bills::submitEgift);
        route("GET /api/ppob/list/*", bills::ppobList);
        route("POST /api/ppob/inquire", bills::inquire);
        route("GET /api/ppob/checkout", bills::ppobCart);
        route("POST /api/ppob/apply-voucher", bills::ppobVoucher);
        route("POST /api/ppob/submit", bills::submitPpob);
        route("POST /api/travel/filter-list", bills::tourCompanies);
        route("POST /api/travel/list", bills::travels);
        route("GET /api/travel/details/*", bills::travel);
        route("POST /api/travel/checkout", bills::checkoutTravel);
        route("POST /api/travel/passenger-data", bills::passengers);
        route("POST /api/travel/submit", bills::submitTravel);
        // The server listens only on the loopback address, so it can be reached only from the same
        // machine.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
        System.out.println("Server berjalan di http://localhost:" + s.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // What the outside services would have received, for tests.
    public synchronized String lastSms(String phone) { return acc.sms.get(Accounts.phone(phone)); }
    public synchronized String lastPin(String phone) { return acc.lastPin(phone); }
    public synchronized String lastEmail(String address) { return acc.mails.get(address.toLowerCase()); }
    // Follows the link of the last verification email, as the person would.
    public synchronized boolean verifyEmail(String address) { return acc.verifyEmail(address); }

    private void route(String key, Handler h) {
        routes.put(key, h);
    }

    private Object initSession(Ctx c) {
        if (c.session == null) shop.sessions.put(c.sid = UUID.randomUUID().toString(), new LinkedHashMap<>());
        c.cookie = c.sid;
        return null;
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getRawPath(), method = x.getRequestMethod();
            byte[] raw = x.getRequestBody().readAllBytes();
            String base = "http://" + x.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/images/")) {
                byte[] up;
                // Uploaded pictures are kept in memory and are not resized. The full, large,
                // medium and small prefixes are stripped, so every size gets the same bytes.
                synchronized (this) { up = acc.uploads.get(path.substring(8).replaceFirst("^(full|large|medium|small)/", "")); }
                // No real pictures are held here. Any image path that was not uploaded gets a
                // generated PNG, coloured from the path's hash, so the same path always gets the
                // same picture.
                send(x, 200, up != null ? "image/jpeg" : "image/png", up != null ? up : png(path.hashCode()));
                return;
            }
            if (method.equals("GET") && path.equals("/version")) {
                send(x, 200, JSON, shop.d.version.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (method.equals("GET") && (path.equals("/verify") || path.equals("/reset"))) {
                String page;
                synchronized (this) { page = acc.link(path, query(x.getRequestURI().getRawQuery()), base); }
                send(x, 200, "text/html; charset=utf-8", ("<html><body><p>" + page + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Ctx c = new Ctx();
            c.base = base;
            c.raw = raw;
            c.type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            JsonObject b = c.type.contains("json") && raw.length > 0 ? Data.G.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class) : null;
            c.b = b == null ? new JsonObject() : b;
            Handler h = routes.get(method + " " + path);
            int i = path.lastIndexOf('/');
            if (h == null && (h = routes.get(method + " " + path.substring(0, i + 1) + "*")) != null) c.p = URLDecoder.decode(path.substring(i + 1), StandardCharsets.UTF_8);
            if (h == null) {
                send(x, 404, JSON, envelope("failed", "Alamat tidak ditemukan", null));
                return;
            }
            JsonObject out;
            // Every handler runs under the server's one lock, so the in-memory state is changed by
            // one request at a time.
            synchronized (this) {
                Matcher m = SESSION.matcher(String.valueOf(x.getRequestHeaders().getFirst("Cookie")));
                if (m.find() && (c.session = shop.sessions.get(m.group(1))) != null) c.sid = m.group(1);
                String auth = String.valueOf(x.getRequestHeaders().getFirst("Authorization"));
                if (auth.startsWith("Bearer ")) c.u = acc.tokens.get(auth.substring(7).trim());
                try {
                    out = envelope("success", "Berhasil", h.run(c));
                } catch (Fail f) {
                    out = envelope("failed", f.getMessage(), null);
                }
            }
            if (c.cookie != null) x.getResponseHeaders().add("Set-Cookie", "SESSION=" + c.cookie + "; Path=/; HttpOnly");
            send(x, 200, JSON, out);
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, JSON, envelope("failed", "Terjadi kesalahan server", null));
        } finally {
            x.close();
        }
    }

    private static JsonObject envelope(String status, String msg, Object data) {
        return Data.o("status", status, "msg", msg, "data", data == null ? new JsonObject() : data);
    }

    private static void send(HttpExchange x, int code, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] a ? a : body.toString().getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, bytes.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(bytes);
        }
    }

    private static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        for (String kv : q == null ? new String[0] : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // A 64x64 PNG of one light colour picked from the seed.
    static byte[] png(int seed) throws IOException {
        int w = 64;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + w * 3];
            for (int i = 0; i < w; i++) for (int k = 0; k < 3; k++) row[1 + i * 3 + k] = (byte) (160 + ((seed >> (k * 8)) & 0x5f));
            for (int y = 0; y < w; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
