// Stand-in for the app's shop server (see Server): dashboard, catalogue, search, reviews, merchants, wishlist,
// carts (guest on the session, customer on the account), checkout with shipping quotes and vouchers, and the
// invoices every purchase ends in. Payment gateways are stand-ins: their invoices wait as UNPAID (24 h, then EXPIRED).
package com.eltaza.server;

import com.eltaza.server.Data.*;
import com.eltaza.server.Server.Ctx;
import com.eltaza.server.Server.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.eltaza.server.Data.*;

class Shop {
    static final Set<String> METHODS = Set.of("midtrans_bca_va", "midtrans_mandiri_va", "midtrans_bni_va", "midtrans_permata_va",
            "doku_mandiri_clickpay", "midtrans_cimb_clicks", "midtrans_indomaret", "doku_alfamart", "ovo", "doku_wallet", "COD",
            "manual_bca", "manual_mandiri", "manual_bri", "manual_bni_syariah", "manual_cimb_syariah", "manual_muamalat", "EWALLET");
    private static final long DAY = 24 * 3600_000L;

    static class Checkout {
        JsonObject ship, bill;
        Map<Integer, String> chosen = new HashMap<>();
        long donation;
        Voucher voucher;
    }

    static class Invoice {
        int account;
        long at;
        JsonObject j;
    }

    final Data d;
    final Map<String, Map<Integer, Integer>> sessions = new HashMap<>();
    final List<Invoice> invoices = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    private final Accounts acc;
    private final long start = System.currentTimeMillis();
    private int orderSeq;

    Shop(Data d, Accounts acc) {
        this.d = d;
        this.acc = acc;
        for (SeedInvoice s : d.invoices) {
            Account a = find(d.accounts, x -> x.id == s.account);
            Checkout co = new Checkout();
            co.ship = co.bill = acc.address(a, a.addresses.get(s.address));
            Map<Integer, Integer> items = new LinkedHashMap<>();
            for (SeedOrder o : s.orders) for (long[] i : o.items) items.put((int) i[0], (int) i[1]);
            for (SeedOrder o : s.orders) co.chosen.put(d.varians.get((int) o.items[0][0]).p.m, o.courier);
            JsonObject cart = cartJson(items, co);
            List<JsonObject> orders = orders(cart, co);
            Invoice inv = invoice(a, "order", orders, cart.get("totalOrderAmount").getAsLong(), 0, s.donation, s.method, 0, false, start - s.ago * 3600_000L);
            inv.j.addProperty("status", s.status);
            inv.j.addProperty("eWalletPayment", s.ewallet);
            for (int i = 0; i < orders.size(); i++) {
                JsonObject o = inv.j.getAsJsonArray("orders").get(i).getAsJsonObject();
                o.addProperty("status", s.orders.get(i).status);
                if (s.orders.get(i).awb != null) o.addProperty("awb", s.orders.get(i).awb);
            }
        }
    }

    // ---- dashboard and catalogue

    Object dashboard(Ctx c) {
        JsonObject j = o();
        for (Object part : new Object[]{sliders(c), flashDeal(c), officialMerchants(c), featured(c)}) {
            for (Map.Entry<String, JsonElement> e : ((JsonObject) part).entrySet()) j.add(e.getKey(), e.getValue());
        }
        return j;
    }

    Object sliders(Ctx c) {
        return o("sliders", d.sliders);
    }

    Object banners(Ctx c) {
        return o("banners", d.banners);
    }

    Object featured(Ctx c) {
        List<JsonObject> l = new ArrayList<>();
        for (int id : d.featured) {
            Cat cat = find(d.categories, x -> x.id == id);
            JsonObject j = category(cat);
            j.add("products", a(cards(d.products.stream().filter(p -> inCategory(p, id)).sorted(SORTS.get("saleHighest")).limit(10))));
            l.add(j);
        }
        return o("featuredCategories", l);
    }

    Object flashDeal(Ctx c) {
        Promo p = find(d.promos, x -> x.flash);
        long left = p == null ? 0 : start + p.hours * 3600_000L - System.currentTimeMillis();
        if (left <= 0) return o();
        return o("flashDeal", o("id", p.id, "timeLeft", left, "image", p.image, "products", cards(promoted(p))));
    }

    Object officialMerchants(Ctx c) {
        return o("officialMerchants", d.merchants.stream().filter(m -> m.official.equals("Y")).map(this::merchantJson).toList());
    }

    Object categories(Ctx c) {
        return o("categories", d.categories.stream().map(this::category).toList());
    }

    Object autocomplete(Ctx c) {
        String q = c.p.trim().toLowerCase();
        List<Cat> cats = new ArrayList<>();
        for (Cat cat : d.categories) Stream.concat(Stream.of(cat), cat.subs.stream()).filter(x -> !q.isEmpty() && x.name.toLowerCase().contains(q)).forEach(cats::add);
        List<Product> found = d.products.stream().filter(p -> score(p, q) > 0).sorted(relevance(q)).toList();
        return o("productCount", found.size(), "categories", cats.stream().map(this::category).toList(), "products", cards(found.stream().limit(5)));
    }

    Object products(Ctx c) {
        JsonObject b = c.b;
        String q = s(b, "query").toLowerCase(), sort = s(b, "sorting");
        List<Product> l = matching(q, (int) n(b, "categoryId"), (int) n(b, "promoId"), 0);
        List<Integer> brands = ids(b, "brands"), merchants = ids(b, "merchants"), cities = ids(b, "cities");
        long from = n(b, "priceFrom"), to = n(b, "priceTo");
        double rating = n(b, "rating");
        Set<Integer> wishlist = s(b, "wishlist").equals("Y") ? c.user().wishlist : null;
        Stream<Product> st = l.stream().filter(p -> (brands.isEmpty() || brands.contains(p.b)) && (merchants.isEmpty() || merchants.contains(p.m))
                && (cities.isEmpty() || cities.contains(d.merchant(p.m).city)) && sell(p) >= from && (to <= 0 || sell(p) <= to)
                && rating(p) >= rating && (!s(b, "allowCod").equals("Y") || p.cod.equals("Y")) && (!s(b, "allowPreorder").equals("Y") || p.pre > 0)
                && (!s(b, "official").equals("Y") || d.merchant(p.m).official.equals("Y")) && (wishlist == null || wishlist.contains(p.id)));
        List<Product> sorted = st.sorted(sort.equals("relevance") || !SORTS.containsKey(sort) ? relevance(q) : SORTS.get(sort)).toList();
        return o("products", cards(page(sorted, b).stream()));
    }

    Object filters(Ctx c) {
        List<Product> l = matching(s(c.b, "keyword").toLowerCase(), (int) n(c.b, "categoryId"), (int) n(c.b, "promoId"), (int) n(c.b, "merchantId"));
        Map<Integer, JsonObject> brands = new TreeMap<>(), cities = new TreeMap<>(), merchants = new TreeMap<>(), cats = new TreeMap<>();
        for (Product p : l) {
            Merchant m = d.merchant(p.m);
            brands.put(p.b, named(d.brands, p.b));
            cities.put(m.city, o("id", m.city, "name", d.city(m.city).name));
            merchants.put(m.id, o("id", m.id, "name", m.name));
            for (Cat cat : d.categories) for (Cat sub : cat.subs) if (sub.id == p.cat) cats.put(sub.id, o("id", sub.id, "name", sub.name));
        }
        return o("brands", brands.values(), "cities", cities.values(), "merchants", merchants.values(), "categories", cats.values());
    }

    Object details(Ctx c) {
        Product p = d.product((int) n(c.b, "productId"));
        if (p == null) throw new Fail("Produk tidak ditemukan");
        Map<Integer, JsonObject> colors = new LinkedHashMap<>(), sizes = new LinkedHashMap<>();
        for (Varian v : p.varians) {
            if (v.color != 0) colors.put(v.color, named(d.colors, v.color));
            if (v.size != 0) sizes.put(v.size, named(d.sizes, v.size));
        }
        List<JsonObject> shipping = new ArrayList<>();
        for (Courier k : couriers(p)) shipping.add(o("id", k.id, "shippingMethod", k.label));
        JsonObject j = card(p);
        j.add("merchant", merchantJson(d.merchant(p.m)));
        j.addProperty("featureDescription", "<p>" + p.d + "</p>");
        j.addProperty("guideDescription", sizes.isEmpty() ? "" : "<p>Pilih ukuran sesuai tabel ukuran toko. Tanyakan ke penjual bila ragu.</p>");
        j.addProperty("description", "<p>" + p.d + "</p><ul><li>Merek: " + find(d.brands, x -> x.id == p.b).name + "</li><li>Berat: " + p.w + " kg</li></ul>");
        j.addProperty("quantity", p.varians.stream().mapToLong(v -> v.stock).sum());
        j.addProperty("rangePreorder", String.valueOf(p.pre));
        j.add("varians", a(p.varians.stream().map(this::varian).toList()));
        j.add("colors", a(colors.values()));
        j.add("sizes", a(sizes.values()));
        j.add("ratings", a(reviews(p)));
        j.add("shippingMethods", a(shipping));
        j.addProperty("isWishlist", c.u != null && c.u.wishlist.contains(p.id) ? "Y" : "N");
        Stream<Product> others = d.products.stream().filter(x -> x != p && x.cat == p.cat).sorted(SORTS.get("saleHighest")).limit(10);
        return o("product", j, "otherProducts", cards(others));
    }

    Object reviews(Ctx c) {
        List<Integer> cats = ids(c.b, "categories"), products = ids(c.b, "products"), varians = ids(c.b, "productVarians"), merchants = ids(c.b, "merchants");
        List<JsonObject> l = d.products.stream()
                .filter(p -> (cats.isEmpty() || cats.stream().anyMatch(x -> inCategory(p, x))) && (products.isEmpty() || products.contains(p.id))
                        && (varians.isEmpty() || p.varians.stream().anyMatch(v -> varians.contains(v.id))) && (merchants.isEmpty() || merchants.contains(p.m)))
                .flatMap(p -> reviews(p).stream()).sorted(Comparator.comparing((JsonObject r) -> r.get("createdAt").getAsString()).reversed()).toList();
        return o("reviews", page(l, c.b));
    }

    Object addWishlist(Ctx c) {
        c.user().wishlist.add(product(c).id);
        return null;
    }

    Object removeWishlist(Ctx c) {
        c.user().wishlist.remove(product(c).id);
        return null;
    }

    Object merchant(Ctx c) {
        Merchant m = find(d.merchants, x -> String.valueOf(x.id).equals(c.p));
        if (m == null) throw new Fail("Toko tidak ditemukan");
        return o("merchant", merchantJson(m));
    }

    Object merchants(Ctx c) {
        boolean official = s(c.b, "official").equals("Y");
        return o("merchants", page(d.merchants.stream().filter(m -> !official || m.official.equals("Y")).map(this::merchantJson).toList(), c.b));
    }

    Object help(Ctx c) {
        String name = s(c.b, "name"), email = s(c.b, "email"), subject = s(c.b, "subject"), message = s(c.b, "message");
        if (name.isEmpty() || email.isEmpty() || subject.isEmpty() || message.isEmpty()) throw new Fail("Mohon lengkapi semua data");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("Email tidak valid");
        messages.add(o("name", name, "email", email, "subject", subject, "message", message, "createdAt", time(System.currentTimeMillis())));
        System.out.println("[Pesan bantuan dari " + email + "] " + subject);
        return null;
    }

    // ---- cart and checkout

    Object cartCount(Ctx c) {
        Map<Integer, Integer> cart = c.u != null ? c.u.cart : c.session == null ? Map.of() : c.session;
        return o("cartCount", cart.keySet().stream().map(v -> d.varians.get(v).p.m).distinct().count());
    }

    Object cart(Ctx c) {
        return o("cart", cartJson(c.cart(), null));
    }

    Object addToCart(Ctx c) {
        Varian v = varian(c);
        int q = (int) n(c.b, "quantity");
        if (q < 1) throw new Fail("Jumlah minimal 1");
        Map<Integer, Integer> cart = c.cart();
        stock(v, q + cart.getOrDefault(v.id, 0));
        cart.merge(v.id, q, Integer::sum);
        return cart(c);
    }

    Object updateCart(Ctx c) {
        Varian v = varian(c);
        int q = (int) n(c.b, "quantity");
        if (!c.cart().containsKey(v.id)) throw new Fail("Barang tidak ada di keranjang");
        if (q < 1) throw new Fail("Jumlah minimal 1");
        stock(v, q);
        c.cart().put(v.id, q);
        return cart(c);
    }

    Object removeFromCart(Ctx c) {
        if (c.cart().remove(varian(c).id) == null) throw new Fail("Barang tidak ada di keranjang");
        return cart(c);
    }

    Object submitAddress(Ctx c) {
        Account a = c.user();
        if (a.cart.isEmpty()) throw new Fail("Keranjang belanja kosong");
        Checkout co = new Checkout();
        co.voucher = a.co == null ? null : a.co.voucher;
        co.ship = address(a, c.b.getAsJsonObject("defaultShippingAddress"), (int) n(c.b, "shippingAddressId"));
        JsonObject bill = c.b.getAsJsonObject("defaultPaymentAddress");
        co.bill = bill == null || s(bill, "name").isEmpty() ? co.ship : address(a, bill, (int) n(c.b, "billingAddressId"));
        a.co = co;
        return o("cart", cartJson(a.cart, co));
    }

    Object submitShipping(Ctx c) {
        Account a = c.user();
        Checkout co = checkout(a);
        JsonArray orders = cartJson(a.cart, co).getAsJsonArray("orders");
        JsonArray picks = c.b.get("shippingList") instanceof JsonArray l ? l : new JsonArray();
        if (picks.size() != orders.size()) throw new Fail("Pilih kurir untuk setiap pesanan");
        if (n(c.b, "donationAmount") < 0) throw new Fail("Donasi tidak valid");
        int cod = 0;
        for (JsonElement p : picks) if (s(p.getAsJsonObject(), "name").equals("COD")) cod++;
        if (cod > 0 && cod < orders.size()) throw new Fail("Bayar di tempat (COD) harus dipilih untuk semua pesanan");
        Map<Integer, String> chosen = new HashMap<>();
        for (int i = 0; i < orders.size(); i++) {
            String name = s(picks.get(i).getAsJsonObject(), "name");
            JsonObject ord = orders.get(i).getAsJsonObject();
            boolean ok = name.equals("COD") ? ord.get("cod").getAsBoolean()
                    : !name.contains("UNREACHABLE") && ord.getAsJsonArray("shippingList").toString().contains("\"name\":\"" + name + "\"");
            if (!ok) throw new Fail("Kurir " + name + " tidak tersedia untuk pesanan dari " + ord.getAsJsonObject("merchant").get("name").getAsString());
            chosen.put(ord.getAsJsonObject("merchant").get("id").getAsInt(), name);
        }
        co.chosen = chosen;
        co.donation = n(c.b, "donationAmount");
        return o("cart", cartJson(a.cart, co));
    }

    Object voucher(Ctx c) {
        Account a = c.user();
        Checkout co = checkout(a);
        co.voucher = voucher(a, s(c.b, "voucherCode"), "order", cartJson(a.cart, null).get("totalOrderAmount").getAsLong());
        return o("cart", cartJson(a.cart, co));
    }

    Object submitOrder(Ctx c) {
        Account a = c.user();
        Checkout co = checkout(a);
        String method = s(c.b, "paymentMethod");
        JsonObject cart = cartJson(a.cart, co);
        List<JsonObject> orders = orders(cart, co);
        long cod = orders.stream().filter(o -> o.get("courier").getAsString().equals("COD")).count();
        if (method.equals("COD") ? cod != orders.size() : cod > 0) throw new Fail("Bayar di tempat (COD) harus dipilih untuk semua pesanan");
        for (JsonObject o : orders) if (o.get("courier").getAsString().contains("UNREACHABLE")) throw new Fail("Alamat tujuan tidak terjangkau kurir");
        a.cart.forEach((v, q) -> stock(d.varians.get(v), q));
        long goods = cart.get("totalOrderAmount").getAsLong();
        JsonObject res = result(invoice(a, "order", orders, goods, cart.get("totalVoucherDiscountAmount").getAsLong(), co.donation, method, n(c.b, "eWalletPayment"), false, System.currentTimeMillis()));
        a.cart.forEach((id, q) -> {
            Varian v = d.varians.get(id);
            v.stock = Math.max(0, v.stock - q);
            v.p.sold += q;
        });
        if (co.voucher != null) a.used.add(co.voucher.code);
        Account ref = find(d.accounts, x -> x.id == a.referrer);
        if (ref != null && a.bonus == 0) {
            a.bonus = d.referralBonus;
            acc.mutate(ref, a.bonus, "Bonus referral " + a.name, System.currentTimeMillis());
        }
        a.cart.clear();
        a.co = null;
        return res;
    }

    Object topUp(Ctx c) {
        Account a = c.user();
        long amount = n(c.b, "topUpAmount");
        String method = s(c.b, "paymentMethod");
        if (amount < 10_000) throw new Fail("Minimal top up Rp 10.000");
        if (method.equals("COD") || method.equals("EWALLET")) throw new Fail("Metode pembayaran tidak valid");
        // one order per invoice, as the app's invoice details expect
        JsonObject order = o("orderItems", List.of(), "totalItemPrice", amount, "shippingAmount", 0, "grandTotal", amount);
        return result(invoice(a, "topup", List.of(order), amount, 0, 0, method, 0, false, System.currentTimeMillis()));
    }

    // ---- invoices and orders

    // Creates the invoice of a purchase and takes the DuHa points paid with it.
    Invoice invoice(Account a, String kind, List<JsonObject> orders, long amount, long discount, long donation, String method, long points, boolean booking, long at) {
        if (!METHODS.contains(method) && !(booking && method.isEmpty())) throw new Fail("Metode pembayaran tidak valid");
        long unique = method.startsWith("manual_") ? 100 + new Random().nextInt(900) : 0, total = amount - discount + donation + unique;
        if (points < 0 || points > total || (method.equals("EWALLET") && points != total)) throw new Fail("Jumlah DuHa Poin tidak sesuai tagihan");
        if (points > a.balance) throw new Fail("Saldo DuHa Poin tidak mencukupi");
        Invoice inv = new Invoice();
        inv.account = a.id;
        inv.at = at;
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date(inv.at)), status = points == total ? "PAID" : "UNPAID";
        String number = String.format("INV/%s/%05d", date, invoices.size() + 1);
        if (points > 0) acc.mutate(a, -points, "Pembayaran " + number, inv.at);
        for (JsonObject o : orders) {
            o.addProperty("id", ++orderSeq);
            o.addProperty("orderNumber", String.format("ORD/%s/%05d", date, orderSeq));
            o.addProperty("status", status.equals("PAID") || method.equals("COD") ? "PROCESSING" : booking ? "BOOKED" : "PENDING");
            o.addProperty("createdAt", time(inv.at));
        }
        inv.j = o("id", invoices.size() + 1, "invoiceNumber", number, "invoiceDate", time(inv.at), "createdAt", time(inv.at), "customerDetailsId", a.id,
                "type", kind, "totalOrderAmount", amount, "totalVoucherDiscountAmount", discount, "donationAmount", donation, "uniqueCode", unique,
                "totalInvoiceAmount", total, "eWalletPayment", points, "paymentMethod", method, "status", status, "orders", orders);
        invoices.add(inv);
        return inv;
    }

    static JsonObject result(Invoice inv) {
        JsonObject j = inv.j;
        long total = j.get("totalInvoiceAmount").getAsLong();
        return o("cart", o("invoiceNumber", j.get("invoiceNumber"), "totalOrderAmount", j.get("totalOrderAmount"), "totalVoucherDiscountAmount",
                j.get("totalVoucherDiscountAmount"), "totalInvoiceAmount", total, "remainingInvoiceAmount", total - j.get("eWalletPayment").getAsLong(),
                "orders", j.get("orders")));
    }

    Object invoiceList(Ctx c) {
        String status = s(c.b, "status");
        List<JsonObject> l = mine(c.user()).stream().map(i -> i.j).filter(j -> status.isEmpty() || j.get("status").getAsString().equalsIgnoreCase(status)).toList();
        long donations = l.stream().filter(j -> j.get("status").getAsString().equals("PAID")).mapToLong(j -> j.get("donationAmount").getAsLong()).sum();
        return o("totalDonationAmount", donations, "invoices", page(l, c.b));
    }

    Object orderList(Ctx c) {
        String status = s(c.b, "status");
        List<JsonElement> l = new ArrayList<>();
        for (Invoice i : mine(c.user())) for (JsonElement o : i.j.getAsJsonArray("orders")) if (status.isEmpty() || s(o.getAsJsonObject(), "status").equals(status)) l.add(o);
        return o("orders", page(l, c.b));
    }

    Object confirmDelivered(Ctx c) {
        for (Invoice i : mine(c.user())) {
            for (JsonElement e : i.j.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsLong() != n(c.b, "orderId")) continue;
                if (!s(o, "status").equals("ON_DELIVERY")) throw new Fail("Pesanan tidak sedang dalam pengiriman");
                o.addProperty("status", "DELIVERED");
                return o("order", o);
            }
        }
        throw new Fail("Pesanan tidak ditemukan");
    }

    // The account's invoices, newest first; unpaid gateway and transfer invoices expire after a day.
    private List<Invoice> mine(Account a) {
        List<Invoice> l = new ArrayList<>();
        for (Invoice i : invoices) {
            if (i.account != a.id) continue;
            String m = s(i.j, "paymentMethod");
            if (s(i.j, "status").equals("UNPAID") && !m.equals("COD") && !m.isEmpty() && System.currentTimeMillis() - i.at > DAY) {
                i.j.addProperty("status", "EXPIRED");
                for (JsonElement o : i.j.getAsJsonArray("orders")) o.getAsJsonObject().addProperty("status", "CANCELLED");
            }
            l.add(i);
        }
        l.sort(Comparator.comparingLong((Invoice i) -> i.at).reversed());
        return l;
    }

    // ---- helpers

    private static final Map<String, Comparator<Product>> SORTS = Map.of(
            "priceLowest", Comparator.comparingLong((Product p) -> sell(p)),
            "priceHighest", Comparator.comparingLong((Product p) -> sell(p)).reversed(),
            "ageNewest", Comparator.comparingInt((Product p) -> p.id).reversed(),
            "saleHighest", Comparator.comparingInt((Product p) -> p.sold).reversed());

    private Comparator<Product> relevance(String q) {
        return Comparator.comparingInt((Product p) -> score(p, q)).thenComparingDouble(this::rating).thenComparingInt(p -> p.sold).reversed();
    }

    // how many words of the query the product's name, brand or category holds (1 for an empty query)
    private int score(Product p, String q) {
        if (q.isEmpty()) return 1;
        String text = (p.name + " " + find(d.brands, x -> x.id == p.b).name + " " + categoryNames(p)).toLowerCase();
        int n = 0;
        for (String w : q.split("\\s+")) if (text.contains(w)) n++;
        return n;
    }

    private String categoryNames(Product p) {
        return d.categories.stream().flatMap(c -> Stream.concat(Stream.of(c), c.subs.stream())).filter(c -> inCategory(p, c.id)).map(c -> c.name).collect(Collectors.joining(" "));
    }

    private List<Product> matching(String q, int category, int promo, int merchant) {
        Promo pr = d.promo(promo);
        if (promo != 0 && pr == null) throw new Fail("Promo tidak ditemukan");
        return d.products.stream().filter(p -> (q.isEmpty() || score(p, q) > 0) && (category == 0 || inCategory(p, category))
                && (pr == null || promoted(pr).contains(p)) && (merchant == 0 || p.m == merchant)).toList();
    }

    private List<Product> promoted(Promo p) {
        return Arrays.stream(p.items).mapToObj(d::product).toList();
    }

    private boolean inCategory(Product p, int id) {
        return p.cat == id || d.parents.getOrDefault(p.cat, -1) == id;
    }

    static long sell(Varian v) {
        return v.promo > 0 ? v.promo : v.price;
    }

    static long sell(Product p) {
        return sell(p.varians.get(0));
    }

    // unit price of a quantity: the wholesale tier it falls in, else the selling price
    static long unit(Varian v, int q) {
        for (long[] t : v.p.ws) if (q >= t[0] && (t[1] == 0 || q <= t[1])) return Math.min(t[2], sell(v));
        return sell(v);
    }

    private double rating(Product p) {
        return p.r.length == 0 ? 0 : Math.round(Arrays.stream(p.r).mapToInt(r -> Integer.parseInt(r[1])).average().orElse(0) * 10) / 10.0;
    }

    private List<JsonObject> cards(Stream<Product> s) {
        return s.map(this::card).toList();
    }

    private List<JsonObject> cards(List<Product> l) {
        return cards(l.stream());
    }

    private JsonObject card(Product p) {
        Varian v = p.varians.get(0);
        return o("id", p.id, "name", p.name, "featuredImage", "product/" + p.id + ".jpg", "price", v.price, "promoPrice", sell(v),
                "merchantName", d.merchant(p.m).name, "averageRating", rating(p), "allowCod", p.cod, "allowPreorder", p.pre > 0 ? "Y" : "N");
    }

    private JsonObject varian(Varian v) {
        Product p = v.p;
        List<JsonObject> tiers = Arrays.stream(p.ws).map(t -> o("price", String.valueOf(t[2]), "quantityFrom", t[0], "quantityTo", t[1])).toList();
        return o("id", v.id, "skuSystem", "SKU" + v.id, "skuSeller", "S" + p.m + "-" + v.id, "weight", p.w, "featuredImage", "product/" + p.id + "-" + v.id + ".jpg",
                "gallery", v == p.varians.get(0) ? List.of("product/" + p.id + "-detail.jpg") : List.of(), "quantity", v.stock, "colorId", v.color,
                "sizeId", v.size, "price", v.price, "promoPrice", sell(v), "hasWholesalePrice", tiers.isEmpty() ? "N" : "Y", "prices", tiers,
                "color", named(d.colors, v.color), "size", named(d.sizes, v.size),
                "product", o("id", p.id, "name", p.name, "allowCod", p.cod, "allowPreorder", p.pre > 0 ? "Y" : "N"));
    }

    private List<JsonObject> reviews(Product p) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < p.r.length; i++) {
            String[] r = p.r[i];
            String image = "avatar/" + Math.abs(r[0].hashCode() % 8) + ".png";
            l.add(o("id", p.id * 100 + i + 1, "userName", r[0], "userImage", image, "createdAt", r[3], "comment", r[2], "rating", Integer.parseInt(r[1]),
                    "customer", o("name", r[0], "image", image), "productId", p.id, "productName", p.name));
        }
        return l;
    }

    private JsonObject category(Cat c) {
        return o("id", c.id, "name", c.name, "banner", "category/" + c.id + "-banner.jpg", "mobileIcon", "category/" + c.id + "-icon.png",
                "subcategories", c.subs.stream().map(this::category).toList());
    }

    JsonObject merchantJson(Merchant m) {
        double rating = d.products.stream().filter(p -> p.m == m.id).flatMap(p -> Arrays.stream(p.r)).mapToInt(r -> Integer.parseInt(r[1])).average().orElse(0);
        return o("id", m.id, "name", m.name, "companyName", m.company, "description", m.desc, "official", m.official, "address", d.city(m.city).name,
                "logo", "merchant/" + m.id + "-logo.png", "bannerImage", "merchant/" + m.id + "-banner.jpg", "profileImage", "merchant/" + m.id + "-logo.png",
                "openSince", m.since, "status", "ACTIVE", "offline", "N", "averageRating", Math.round(rating * 10) / 10.0);
    }

    private Product product(Ctx c) {
        Product p = d.product((int) n(c.b, "productId"));
        if (p == null) throw new Fail("Produk tidak ditemukan");
        return p;
    }

    private Varian varian(Ctx c) {
        Varian v = d.varians.get((int) n(c.b, "productVarianId"));
        if (v == null) throw new Fail("Produk tidak ditemukan");
        return v;
    }

    private static void stock(Varian v, int q) {
        if (q > v.stock && v.p.pre == 0) throw new Fail("Stok " + v.p.name + " tidak mencukupi (tersisa " + v.stock + ")");
    }

    private List<Courier> couriers(Product p) {
        return d.couriers.stream().filter(k -> p.ship.length == 0 || Arrays.stream(p.ship).anyMatch(id -> id == k.id)).toList();
    }

    private Checkout checkout(Account a) {
        if (a.co == null || a.cart.isEmpty()) throw new Fail("Silakan isi alamat pengiriman terlebih dahulu");
        return a.co;
    }

    // A delivery address of the checkout: the fields the customer sent, the region from the app's list.
    private JsonObject address(Account a, JsonObject x, int id) {
        if (x == null) throw new Fail("Alamat pengiriman wajib diisi");
        int sub = (int) n(x, "subdistrictId");
        if (s(x, "name").isEmpty() || s(x, "address").isEmpty() || s(x, "phone").isEmpty()) throw new Fail("Mohon lengkapi nama, alamat dan telepon");
        if (!s(x, "postcode").matches("\\d{5}")) throw new Fail("Kode pos harus 5 angka");
        if (!d.regions.containsKey(sub)) throw new Fail("Kecamatan tidak ditemukan");
        return o("id", find(a.addresses, y -> y.id == id) == null ? 0 : id, "name", s(x, "name"), "email", s(x, "email").isEmpty() ? a.email : s(x, "email"),
                "address", s(x, "address"), "phone", s(x, "phone"), "postcode", s(x, "postcode"), "subdistrictId", sub, "subdistrict", d.regions.get(sub));
    }

    // The cart as the app reads it: one order per merchant; with a checkout, each order's shipping quotes for its
    // destination, the chosen (else the first) quote in shippingAmount and totalOrderAmount, and the voucher.
    JsonObject cartJson(Map<Integer, Integer> items, Checkout co) {
        Map<Integer, List<Varian>> byMerchant = new LinkedHashMap<>();
        for (int id : items.keySet()) byMerchant.computeIfAbsent(d.varians.get(id).p.m, k -> new ArrayList<>()).add(d.varians.get(id));
        List<JsonObject> orders = new ArrayList<>();
        long goods = 0, shipping = 0;
        int count = 0;
        for (Map.Entry<Integer, List<Varian>> e : byMerchant.entrySet()) {
            long sum = 0;
            double weight = 0;
            boolean cod = true;
            Set<Courier> couriers = new LinkedHashSet<>(d.couriers);
            List<JsonObject> lines = new ArrayList<>();
            for (Varian v : e.getValue()) {
                int q = items.get(v.id);
                long u = unit(v, q);
                lines.add(o("quantity", q, "itemPrice", v.price, "itemDiscountedPrice", u, "totalAmount", u * q, "productVarian", varian(v)));
                sum += u * q;
                weight += v.p.w * q;
                count += q;
                cod &= v.p.cod.equals("Y");
                couriers.retainAll(couriers(v.p));
            }
            Merchant m = d.merchant(e.getKey());
            JsonObject ord = o("merchant", merchantJson(m), "orderItems", lines, "totalItemPrice", sum, "totalWeight", Math.round(weight * 100) / 100.0, "cod", cod);
            long ship = 0;
            if (co != null) {
                String dest = d.province(co.ship.get("subdistrictId").getAsInt());
                long kg = Math.max(1, (long) Math.ceil(weight));
                List<JsonObject> quotes = new ArrayList<>(), unreachable = new ArrayList<>();
                for (Courier k : couriers) {
                    if (k.reach == null || k.reach.stream().anyMatch(dest::equalsIgnoreCase)) {
                        quotes.add(o("name", k.code, "label", k.label, "value", kg * (d.city(m.city).prov.equalsIgnoreCase(dest) ? k.rate : k.far)));
                    } else {
                        unreachable.add(o("name", k.code + "_UNREACHABLE", "label", k.label + " (tidak menjangkau)", "value", 0));
                    }
                }
                quotes.addAll(unreachable);
                String pick = co.chosen.getOrDefault(m.id, quotes.isEmpty() ? "" : s(quotes.get(0), "name"));
                JsonObject chosen = find(quotes, x -> s(x, "name").equals(pick));
                ship = chosen == null ? 0 : chosen.get("value").getAsLong();
                ord.add("shippingList", a(quotes));
                ord.addProperty("courier", pick);
            }
            ord.addProperty("shippingAmount", ship);
            ord.addProperty("grandTotal", sum + ship);
            orders.add(ord);
            goods += sum;
            shipping += ship;
        }
        long discount = co == null || co.voucher == null ? 0 : discount(co.voucher, goods);
        return o("totalOrderAmount", goods + shipping, "totalShippingAmount", shipping, "totalVoucherDiscountAmount", discount, "totalOrderItem", count,
                "totalInvoiceAmount", goods + shipping - discount + (co == null ? 0 : co.donation), "orders", orders);
    }

    // The cart's orders as they are kept on an invoice.
    private List<JsonObject> orders(JsonObject cart, Checkout co) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : cart.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("shippingList");
            o.add("shippingAddress", co.ship);
            o.add("billingAddress", co.bill);
            l.add(o);
        }
        return l;
    }

    Voucher voucher(Account a, String code, String kind, long amount) {
        Voucher v = find(d.vouchers, x -> x.code.equalsIgnoreCase(code));
        if (v == null) throw new Fail("Kode voucher tidak ditemukan");
        if (v.until.compareTo(time(System.currentTimeMillis())) < 0) throw new Fail("Voucher sudah tidak berlaku");
        if (!v.kind.equals(kind)) throw new Fail("Voucher tidak berlaku untuk transaksi ini");
        if (a.used.contains(v.code)) throw new Fail("Voucher sudah pernah Anda gunakan");
        if (amount < v.min) throw new Fail("Minimal transaksi Rp " + idr(v.min) + " untuk voucher ini");
        return v;
    }

    static long discount(Voucher v, long amount) {
        if (amount < v.min) return 0;
        long off = v.pct > 0 ? amount * v.pct / 100 : v.amt;
        return Math.min(amount, v.max > 0 ? Math.min(off, v.max) : off);
    }
}
