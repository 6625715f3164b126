// Stand-in for the app's shop server (see Server): its catalogue and seed accounts, read from
// stubs/server/data/catalog.json (system property eltaza.server.data), the regions from the app's own
// src/main/assets/cities, and the JSON helpers the other classes share.
package com.eltaza.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;

class Data {
    static final Gson G = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    static class Named { int id; String name; }
    static class Cat { int id; String name; List<Cat> subs = new ArrayList<>(); }
    static class City { int id; String name, prov; }
    static class Merchant { int id, city; String name, company, official = "N", desc, since; }
    static class Courier { int id; String code, label; long rate, far; List<String> reach; }
    // v: varians [colorId, sizeId, stock, price?, promoPrice?]; ws: wholesale tiers [from, to (0 = open), price];
    // ship: courier ids (none = all); r: reviews [name, rating, comment, createdAt]; pre: pre-order days
    static class Product {
        int id, cat, m, b, pre, sold; String name, d, cod = "N"; long price, promo; double w;
        long[][] v = {}, ws = {}; int[] ship = {}; String[][] r = {};
        transient List<Varian> varians = new ArrayList<>();
    }
    static class Varian { int id, color, size; long stock, price, promo; Product p; }
    static class Promo { int id, hours; String name, image; boolean flash; int[] items = {}; }
    static class Egift { int id, sold; String name, brand, item; long value, price; }
    // in: departure in days from the server's start
    static class Travel {
        int id, days, min, max, stock, company, in; String type, pay, name, from, time, desc, itin, inc, exc, toc;
        List<String> dest; long price; int[] air = {}; double rating;
    }
    static class Voucher { String code, kind, until; long pct, amt, max, min; }
    static class Address { int id, sub; String name, address, phone, postcode, ship = "N", bill = "N"; }
    static class Mutation { int ago; long at, amount, before, after; String remark; }
    static class Account {
        int id, referrer; long balance, bonus; boolean verified;
        String name, email = "", phone = "", password, dob = "", gender = "", image = "", code = "", social, secret;
        List<Address> addresses = new ArrayList<>(); Set<Integer> wishlist = new LinkedHashSet<>();
        List<Mutation> mutations = new ArrayList<>(); Set<String> used = new HashSet<>();
        transient Map<Integer, Integer> cart = new LinkedHashMap<>();
        transient Shop.Checkout co;
        transient JsonObject ppob, travel;
        transient Egift egift;
    }
    static class SeedOrder { String courier, status, awb; long[][] items; }
    static class SeedInvoice { int account, ago, address; String status, method; long donation, ewallet; List<SeedOrder> orders; }

    JsonObject version, ppob;
    List<Named> colors, sizes, brands, tours, airlines;
    List<City> cities;
    List<Courier> couriers;
    List<Cat> categories;
    List<Merchant> merchants;
    List<Product> products;
    List<Promo> promos;
    List<JsonObject> sliders, banners;
    int[] featured;
    List<Egift> egifts;
    List<Travel> travels;
    List<Voucher> vouchers;
    List<Account> accounts;
    List<SeedInvoice> invoices;
    List<String> names;
    long egiftFee, referralBonus;
    transient Map<Integer, Varian> varians = new HashMap<>();
    transient Map<Integer, Integer> parents = new HashMap<>();
    transient Map<Integer, JsonObject> regions = new HashMap<>();

    static Data load() throws IOException {
        // The catalogue is read once from a JSON file, and the path can be changed through the
        // eltaza.server.data system property; nothing written later goes back to the file.
        Data d = G.fromJson(read(Paths.get(System.getProperty("eltaza.server.data", "stubs/server/data/catalog.json"))), Data.class);
        for (Product p : d.products) {
            for (int i = 0; i < p.v.length; i++) {
                long[] r = p.v[i];
                Varian v = new Varian();
                // Variant ids are made up here from the product id and the row index. For example,
                // the second row of product 7 gets 702.
                v.id = p.id * 100 + i + 1;
                v.color = (int) r[0];
                v.size = (int) r[1];
                v.stock = r[2];
                v.price = r.length > 3 ? r[3] : p.price;
                // A row with its own price but no promo gets promo 0, so it doesn't inherit the
                // product's promo. A row of only three values takes both the price and the promo
                // from the product.
                v.promo = r.length > 4 ? r[4] : r.length > 3 ? 0 : p.promo;
                v.p = p;
                p.varians.add(v);
                d.varians.put(v.id, v);
            }
        }
        for (Cat c : d.categories) for (Cat s : c.subs) d.parents.put(s.id, c.id);
        Path cities = Paths.get("src/main/assets/cities");
        // Without the app's cities asset, the region map stays empty, and province() gives "" for
        // every subdistrict.
        if (Files.exists(cities)) {
            for (JsonElement pe : G.fromJson(read(cities), JsonObject.class).getAsJsonObject("data").getAsJsonArray("provinces")) {
                JsonObject p = pe.getAsJsonObject();
                JsonObject prov = o("id", p.get("id"), "name", p.get("name"));
                for (JsonElement ce : p.getAsJsonArray("cities")) {
                    JsonObject c = ce.getAsJsonObject();
                    JsonObject city = o("id", c.get("id"), "name", c.get("name"), "province", prov);
                    for (JsonElement se : c.getAsJsonArray("subdistricts")) {
                        JsonObject s = se.getAsJsonObject();
                        d.regions.put(s.get("id").getAsInt(), o("id", s.get("id"), "name", s.get("name"), "city", city));
                    }
                }
            }
        }
        return d;
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), "UTF-8");
    }

    static <T> T find(List<T> l, Predicate<T> f) {
        for (T t : l) if (f.test(t)) return t;
        return null;
    }

    Product product(int id) { return find(products, p -> p.id == id); }
    Merchant merchant(int id) { return find(merchants, m -> m.id == id); }
    City city(int id) { return find(cities, c -> c.id == id); }
    Promo promo(int id) { return find(promos, p -> p.id == id); }

    static JsonObject named(List<Named> l, int id) {
        Named n = find(l, x -> x.id == id);
        return n == null ? null : o("id", n.id, "name", n.name);
    }

    // province name of a subdistrict from the regions, "" when unknown
    String province(int sub) {
        JsonObject r = regions.get(sub);
        return r == null ? "" : r.getAsJsonObject("city").getAsJsonObject("province").get("name").getAsString();
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) j.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : G.toJsonTree(kv[i + 1]));
        }
        return j;
    }

    static JsonArray a(Collection<?> l) {
        JsonArray r = new JsonArray();
        for (Object x : l) r.add(x instanceof JsonElement e ? e : G.toJsonTree(x));
        return r;
    }

    static String s(JsonObject b, String... keys) {
        for (String k : keys) {
            JsonElement e = b == null ? null : b.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString().trim();
        }
        return "";
    }

    static long n(JsonObject b, String... keys) {
        try {
            return Math.round(Double.parseDouble(s(b, keys)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> strs(JsonObject b, String k) {
        List<String> l = new ArrayList<>();
        if (b.get(k) instanceof JsonArray arr) for (JsonElement e : arr) l.add(e.getAsString());
        return l;
    }

    static List<Integer> ids(JsonObject b, String k) {
        List<Integer> l = new ArrayList<>();
        for (String s : strs(b, k)) l.add((int) Double.parseDouble(s));
        return l;
    }

    static <T> List<T> page(List<T> l, JsonObject b) {
        int per = (int) n(b, "perPageCount");
        if (per <= 0) per = 10;
        int from = Math.max(0, (int) n(b, "pageIndex") * per);
        return l.subList(Math.min(from, l.size()), Math.min(from + per, l.size()));
    }

    static String time(long ms) {
        return TIME.format(Instant.ofEpochMilli(ms));
    }

    static String idr(long v) {
        return String.format(Locale.GERMANY, "%,d", v);
    }
}
