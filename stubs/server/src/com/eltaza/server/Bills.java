// Stand-in for the app's shop server (see Server): e-gifts, bill payments (PPOB: pulsa, PLN, PDAM, BPJS) with
// their inquiry, and travel packages with booking and participants. The billers behind PPOB are stand-ins: a
// bill, its holder's name and a PLN token are derived from the customer number.
package com.eltaza.server;

import com.eltaza.server.Data.*;
import com.eltaza.server.Server.Ctx;
import com.eltaza.server.Server.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static com.eltaza.server.Data.*;

/**
 * Builds every reply from the shared Data catalogue and keeps each customer's pending e-gift, PPOB
 * bill or travel booking on the Account. Each submit call therefore needs the earlier calls that
 * set that field: egiftToCart, inquire, or checkoutTravel followed by passengers. Submit hands the
 * order to Shop.invoice, clears the pending field and returns Shop.result. E-gift prices add the
 * data's fixed fee, and their ids are EGF plus four digits. In inquire, the customer number's
 * hash, reduced below 1,000,000, picks a holder's name and a postpaid bill of 50,000 plus 0 to
 * 249,000 in steps of 1,000 plus the fee; for example, h 1,250 gives 50,000 plus the fee, since
 * 1,250 mod 250 is 0. A prepaid PLN token is only made up when the invoice comes back PAID, and
 * travel dates are today plus each package's day offset, with today fixed when Bills is built.
 */
class Bills {
    private final Data d;
    private final Shop shop;
    private final JsonObject mobile;
    private final LocalDate today = LocalDate.now();
    private final Random rnd = new Random();

    Bills(Data d, Shop shop) {
        this.d = d;
        this.shop = shop;
        mobile = d.ppob.getAsJsonObject("mobile");
    }

    // ---- e-gift

    Object egifts(Ctx c) {
        long from = n(c.b, "priceFrom"), to = n(c.b, "priceTo");
        List<String> brands = strs(c.b, "brand"), exclude = strs(c.b, "excludeId");
        Comparator<Egift> sort = switch (s(c.b, "sorting")) {
            case "priceHighest" -> Comparator.comparingLong(this::price).reversed();
            case "ageNewest" -> Comparator.comparingInt((Egift e) -> e.id).reversed();
            case "saleHighest", "relevance" -> Comparator.comparingInt((Egift e) -> e.sold).reversed();
            default -> Comparator.comparingLong(this::price);
        };
        return o("list", page(d.egifts.stream().filter(e -> price(e) >= from && (to <= 0 || price(e) <= to) && (brands.isEmpty() || brands.contains(e.brand))
                && !exclude.contains(programId(e))).sorted(sort).map(e -> egiftJson(c, e)).toList(), c.b));
    }

    Object egiftBrands(Ctx c) {
        return o("list", new TreeSet<>(d.egifts.stream().map(e -> e.brand).toList()));
    }

    Object egift(Ctx c) {
        return o("egift", egiftJson(c, egiftOf(c)));
    }

    Object egiftToCart(Ctx c) {
        c.user().egift = egiftOf(c);
        return null;
    }

    Object submitEgift(Ctx c) {
        Account a = c.user();
        Egift e = a.egift;
        if (e == null) throw new Fail("Belum ada e-gift yang dipesan");
        long price = price(e);
        JsonObject order = o("orderItems", List.of(o("quantity", 1, "itemPrice", price, "itemDiscountedPrice", price, "totalAmount", price, "eGift", egiftJson(c, e))),
                "totalItemPrice", price, "shippingAmount", 0, "grandTotal", price);
        Shop.Invoice inv = shop.invoice(a, "egift", List.of(order), price, 0, 0, s(c.b, "paymentMethod"), n(c.b, "eWalletPayment"), false, System.currentTimeMillis());
        e.sold++;
        a.egift = null;
        return Shop.result(inv);
    }

    private Egift egiftOf(Ctx c) {
        Egift e = find(d.egifts, x -> programId(x).equals(s(c.b, "id")));
        if (e == null) throw new Fail("E-gift tidak ditemukan");
        return e;
    }

    private long price(Egift e) {
        return e.price + d.egiftFee;
    }

    private static String programId(Egift e) {
        return String.format("EGF%04d", e.id);
    }

    private JsonObject egiftJson(Ctx c, Egift e) {
        String image = c.base + "images/egift/" + e.id + ".png", value = "Rp " + idr(e.value);
        return o("id", e.id, "program_id", programId(e), "program_name", e.name, "brand", e.brand, "item_name", e.item, "overview", "Voucher " + e.brand + " " + value,
                "value", String.valueOf(e.value), "master_program", "Voucher digital " + e.brand + " senilai " + value + ". Kode voucher dikirim ke email setelah pembayaran.",
                "image", image, "term_condition", "<ul><li>Berlaku di gerai " + e.brand + " yang berpartisipasi.</li><li>Tidak dapat diuangkan.</li><li>Berlaku 30 hari sejak terbit.</li></ul>",
                "price", String.valueOf(e.price), "priceWithMargin", String.valueOf(price(e)), "vendor", "Mitra E-Gift", "productName", e.name, "productImage", image);
    }

    // ---- PPOB

    Object ppobList(Ctx c) {
        switch (c.p) {
            case "mobile" -> {
                List<JsonObject> prepaid = new ArrayList<>(), postpaid = new ArrayList<>();
                for (String op : mobile.keySet()) {
                    prepaid.add(o("name", op, "packages", packages(op)));
                    if (mobile.getAsJsonObject(op).has("postpaid")) postpaid.add(o("name", op, "packages", List.of()));
                }
                return o("mobile", o("prepaid", prepaid, "postpaid", postpaid));
            }
            case "electricity" -> {
                List<JsonObject> tokens = new ArrayList<>();
                for (JsonElement t : d.ppob.getAsJsonArray("pln")) tokens.add(token(t.getAsJsonArray()));
                return o("electricity", o("prepaid", tokens, "postpaid", o("label", "Tagihan PLN", "type", "postpaid", "product_id", "pln_postpaid",
                        "operator", "pln", "nominal", "0", "price", 0, "enabled", "Y")));
            }
            case "pdam" -> {
                List<JsonObject> regions = new ArrayList<>();
                for (JsonElement r : d.ppob.getAsJsonArray("pdam")) regions.add(o("name", r.getAsJsonArray().get(0), "value", r.getAsJsonArray().get(1)));
                return o("pdam", o("label", "PDAM", "type", "postpaid", "product_id", "pdam", "operator", "pdam", "nominal", "0", "price", 0, "enabled", "Y", "list", regions));
            }
            default -> throw new Fail("Layanan tidak ditemukan");
        }
    }

    // Asks the biller (a stand-in) for the bill and keeps it as the account's pending bill.
    Object inquire(Ctx c) {
        Account a = c.user();
        String type = s(c.b, "ppobType"), sub = s(c.b, "ppobSubtype"), number = s(c.b, "customerNumber").replaceAll("[\\s-]", ""), product = s(c.b, "productId");
        if (!number.matches("\\d{5,16}")) throw new Fail("Nomor pelanggan tidak valid");
        int h = Math.abs(number.hashCode() % 1_000_000);
        long fee = d.ppob.get("fee").getAsLong(), bill = 50_000 + h % 250 * 1000 + fee, amount;
        String holder = d.names.get(h % d.names.size()), name;
        switch (type) {
            case "mobile" -> {
                String op = find(new ArrayList<>(mobile.keySet()), k -> mobile.getAsJsonObject(k).getAsJsonArray("prefix").toString().contains("\"" + number.substring(0, 4) + "\""));
                if (op == null || !number.matches("08\\d{8,11}")) throw new Fail("Nomor telepon tidak valid");
                holder = mobile.getAsJsonObject(op).get("label").getAsString();
                if (sub.equals("postpaid")) {
                    if (!mobile.getAsJsonObject(op).has("postpaid")) throw new Fail("Operator ini tidak melayani pascabayar");
                    amount = bill;
                    name = "Tagihan " + holder;
                    product = op + "_postpaid";
                } else {
                    String id = product;
                    JsonObject p = find(packages(op), x -> s(x, "product_id").equals(id));
                    if (p == null) throw new Fail("Paket tidak sesuai dengan operator nomor ini");
                    amount = p.get("price").getAsLong();
                    name = s(p, "label");
                }
            }
            case "electricity" -> {
                if (!number.matches("\\d{11,12}")) throw new Fail("Nomor meter tidak valid");
                if (sub.equals("postpaid")) {
                    amount = bill;
                    name = "Tagihan PLN";
                    product = "pln_postpaid";
                } else {
                    String id = product;
                    JsonObject p = null;
                    for (JsonElement t : d.ppob.getAsJsonArray("pln")) if (s(token(t.getAsJsonArray()), "product_id").equals(id)) p = token(t.getAsJsonArray());
                    if (p == null) throw new Fail("Token tidak ditemukan");
                    amount = p.get("price").getAsLong();
                    name = s(p, "label");
                }
            }
            case "pdam" -> {
                String code = s(c.b, "operatorCode");
                JsonElement r = null;
                for (JsonElement x : d.ppob.getAsJsonArray("pdam")) if (x.getAsJsonArray().get(0).getAsString().equals(code)) r = x;
                if (r == null) throw new Fail("Wilayah PDAM tidak ditemukan");
                amount = bill;
                name = r.getAsJsonArray().get(1).getAsString();
                product = code;
            }
            case "bpjs_kesehatan" -> {
                if (!number.matches("\\d{13}")) throw new Fail("Nomor BPJS harus 13 angka");
                long months = n(c.b, "period"), members = 1 + h % 3;
                if (months < 1 || months > 12) throw new Fail("Periode tidak valid");
                amount = months * members * d.ppob.get("bpjs").getAsLong() + fee;
                name = "BPJS Kesehatan " + months + " bulan, " + members + " peserta";
                product = "bpjs_kesehatan";
            }
            default -> throw new Fail("Jenis tagihan tidak dikenal");
        }
        a.ppob = o("amount", amount, "item", o("type", type, "subtype", sub, "sepulsaProductId", product, "customerNumber", number,
                "customerName", holder, "notes", "", "ppobName", name, "ppobImage", ""));
        return null;
    }

    Object ppobCart(Ctx c) {
        return o("cart", ppobCart(c.user()));
    }

    Object ppobVoucher(Ctx c) {
        Account a = c.user();
        JsonObject cart = ppobCart(a);
        a.ppob.addProperty("voucher", shop.voucher(a, s(c.b, "voucherCode"), "ppob", cart.get("totalOrderAmount").getAsLong()).code);
        return o("ppobCart", ppobCart(a));
    }

    Object submitPpob(Ctx c) {
        Account a = c.user();
        JsonObject cart = ppobCart(a), order = cart.getAsJsonArray("orders").get(0).getAsJsonObject();
        Shop.Invoice inv = shop.invoice(a, "ppob", List.of(order), cart.get("totalOrderAmount").getAsLong(), cart.get("totalVoucherDiscountAmount").getAsLong(),
                0, s(c.b, "paymentMethod"), n(c.b, "eWalletPayment"), false, System.currentTimeMillis());
        if (a.ppob.has("voucher")) a.used.add(s(a.ppob, "voucher"));
        JsonObject item = inv.j.getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("orderItems").get(0).getAsJsonObject().getAsJsonObject("ppob");
        if (s(inv.j, "status").equals("PAID") && s(item, "type").equals("electricity") && s(item, "subtype").equals("prepaid")) {
            StringBuilder t = new StringBuilder("Token PLN:");
            for (int i = 0; i < 5; i++) t.append(i == 0 ? " " : "-").append(String.format("%04d", rnd.nextInt(10_000)));
            item.addProperty("notes", t.toString());
        }
        a.ppob = null;
        return Shop.result(inv);
    }

    private JsonObject ppobCart(Account a) {
        if (a.ppob == null) throw new Fail("Belum ada tagihan yang diperiksa");
        long amount = a.ppob.get("amount").getAsLong();
        Voucher v = find(d.vouchers, x -> x.code.equals(s(a.ppob, "voucher")));
        long discount = v == null ? 0 : Shop.discount(v, amount);
        JsonObject order = o("orderItems", List.of(o("quantity", 1, "itemPrice", amount, "itemDiscountedPrice", amount, "totalAmount", amount,
                "ppob", a.ppob.getAsJsonObject("item").deepCopy())), "totalItemPrice", amount, "shippingAmount", 0, "grandTotal", amount);
        return o("totalOrderAmount", amount, "totalVoucherDiscountAmount", discount, "totalInvoiceAmount", amount - discount, "totalOrderItem", 1, "orders", List.of(order));
    }

    // an operator's packages; each row of the data is [label, nominal, price, 1 if a data package]
    private List<JsonObject> packages(String op) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray rows = mobile.getAsJsonObject(op).getAsJsonArray("packages");
        for (int i = 0; i < rows.size(); i++) {
            JsonArray r = rows.get(i).getAsJsonArray();
            boolean data = r.size() > 3;
            l.add(o("label", r.get(0), "type", data ? "data" : "pulsa", "product_id", op + "_" + (i + 1), "operator", op, "nominal", r.get(1).getAsString(),
                    "price", r.get(2), "enabled", "Y", "field_denom", r.get(1).getAsString(), "field_paket_data", data));
        }
        return l;
    }

    private static JsonObject token(JsonArray r) {
        return o("label", "Token PLN " + idr(r.get(0).getAsLong()), "type", "prepaid", "product_id", "pln_" + r.get(0).getAsString(), "operator", "pln",
                "nominal", r.get(0).getAsString(), "price", r.get(1), "enabled", "Y");
    }

    // ---- travel

    Object tourCompanies(Ctx c) {
        return o("tourCompanies", d.tours.stream().map(t -> named(d.tours, t.id)).toList());
    }

    Object travels(Ctx c) {
        String type = s(c.b, "type");
        LocalDate from = day(s(c.b, "departureDateFrom")), to = day(s(c.b, "departureDateTo"));
        long min = n(c.b, "priceFrom"), max = n(c.b, "priceTo");
        List<Integer> tours = ids(c.b, "tourCompany");
        Comparator<Travel> sort = switch (s(c.b, "sorting")) {
            case "priceHighest" -> Comparator.comparingLong((Travel t) -> t.price).reversed();
            case "ageNewest" -> Comparator.comparingInt((Travel t) -> t.id).reversed();
            case "saleHighest", "relevance" -> Comparator.comparingDouble((Travel t) -> t.rating).reversed();
            default -> Comparator.comparingLong((Travel t) -> t.price);
        };
        return o("travels", page(d.travels.stream().filter(t -> (type.isEmpty() || t.type.equalsIgnoreCase(type)) && t.price >= min && (max <= 0 || t.price <= max)
                && (tours.isEmpty() || tours.contains(t.company)) && (from == null || !today.plusDays(t.in).isBefore(from)) && (to == null || !today.plusDays(t.in).isAfter(to)))
                .sorted(sort).map(t -> o("id", t.id, "name", t.name, "featuredImage", "travel/" + t.id + ".jpg", "price", t.price, "promoPrice", t.price,
                        "destination", String.join(", ", t.dest), "merchantName", named(d.tours, t.company).get("name"), "averageRating", t.rating)).toList(), c.b));
    }

    Object travel(Ctx c) {
        Travel t = find(d.travels, x -> String.valueOf(x.id).equals(c.p));
        if (t == null) throw new Fail("Paket wisata tidak ditemukan");
        return o("travel", travelJson(t, true));
    }

    Object checkoutTravel(Ctx c) {
        Account a = c.user();
        Travel t = find(d.travels, x -> x.id == n(c.b, "travelId", "id"));
        if (t == null) throw new Fail("Paket wisata tidak ditemukan");
        int q = (int) n(c.b, "quantity");
        if (q < Math.max(1, t.min)) throw new Fail("Minimal " + Math.max(1, t.min) + " peserta");
        if (t.max > 0 && q > t.max) throw new Fail("Maksimal " + t.max + " peserta per pesanan");
        if (q > t.stock) throw new Fail("Kuota tersisa " + t.stock + " orang");
        String email = s(c.b, "email");
        if (s(c.b, "name").isEmpty() || s(c.b, "address").isEmpty() || s(c.b, "phone").isEmpty()) throw new Fail("Mohon lengkapi data pemesan");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("Email tidak valid");
        a.travel = o("travelId", t.id, "quantity", q, "contact", o("name", s(c.b, "name"), "email", email, "address", s(c.b, "address"), "phone", s(c.b, "phone")));
        return o("cart", travelCart(a));
    }

    Object passengers(Ctx c) {
        Account a = c.user();
        if (a.travel == null) throw new Fail("Silakan pesan paket wisata terlebih dahulu");
        long q = a.travel.get("quantity").getAsLong();
        JsonArray list = c.b.get("passengers") instanceof JsonArray l ? l : new JsonArray();
        if (list.size() != q) throw new Fail("Data peserta harus " + q + " orang");
        for (int i = 0; i < list.size(); i++) {
            JsonObject p = list.get(i).getAsJsonObject();
            if (s(p, "name").isEmpty()) throw new Fail("Nama peserta " + (i + 1) + " wajib diisi");
            if (!s(p, "identityNumber").matches("\\d{16}")) throw new Fail("Nomor KTP peserta " + (i + 1) + " harus 16 angka");
            if (s(p, "idCardFile").isEmpty()) throw new Fail("Foto KTP peserta " + (i + 1) + " belum diunggah");
        }
        a.travel.add("passengers", list);
        return null;
    }

    Object submitTravel(Ctx c) {
        Account a = c.user();
        if (a.travel == null) throw new Fail("Silakan pesan paket wisata terlebih dahulu");
        if (!a.travel.has("passengers")) throw new Fail("Data peserta belum diisi");
        Travel t = find(d.travels, x -> x.id == a.travel.get("travelId").getAsInt());
        int q = a.travel.get("quantity").getAsInt();
        if (q > t.stock) throw new Fail("Kuota tersisa " + t.stock + " orang");
        JsonObject cart = travelCart(a);
        Shop.Invoice inv = shop.invoice(a, "travel", List.of(cart.getAsJsonArray("orders").get(0).getAsJsonObject()), t.price * q, 0, 0,
                s(c.b, "paymentMethod"), n(c.b, "eWalletPayment"), "manual".equals(t.pay), System.currentTimeMillis());
        t.stock -= q;
        a.travel = null;
        return Shop.result(inv);
    }

    private JsonObject travelCart(Account a) {
        Travel t = find(d.travels, x -> x.id == a.travel.get("travelId").getAsInt());
        int q = a.travel.get("quantity").getAsInt();
        JsonObject order = o("orderItems", List.of(o("quantity", q, "itemPrice", t.price, "itemDiscountedPrice", t.price, "totalAmount", t.price * q,
                "travel", travelJson(t, false))), "totalItemPrice", t.price * q, "shippingAmount", 0, "grandTotal", t.price * q);
        return o("totalOrderAmount", t.price * q, "totalVoucherDiscountAmount", 0, "totalInvoiceAmount", t.price * q, "totalOrderItem", q, "orders", List.of(order));
    }

    // The app sends the filter's dates as it shows them, e.g. "2027-2-5".
    private static LocalDate day(String text) {
        return text.isEmpty() ? null : LocalDate.parse(text, DateTimeFormatter.ofPattern("y-M-d"));
    }

    private String date(Travel t) {
        return today.plusDays(t.in).toString();
    }

    private JsonObject travelJson(Travel t, boolean others) {
        List<JsonObject> airlines = new ArrayList<>();
        for (int id : t.air) airlines.add(o("id", id, "name", named(d.airlines, id).get("name"), "mobileIcon", "airline/" + id + ".png", "description", ""));
        return o("id", t.id, "type", t.type, "paymentType", t.pay, "name", t.name, "featureDescription", "<p>" + t.desc + "</p>", "destination", t.dest,
                "departureCity", t.from, "departureDate", date(t) + " " + t.time + ":00", "departureTime", t.time, "duration", t.days, "minimalParticipants", t.min,
                "itineraryDescription", "<p>" + t.itin + "</p>", "priceIncluded", "<p>" + t.inc + "</p>", "priceNotIncluded", "<p>" + t.exc + "</p>",
                "termAndCondition", "<p>" + t.toc + "</p>", "featuredImage", "travel/" + t.id + ".jpg", "gallery", List.of("travel/" + t.id + "-1.jpg", "travel/" + t.id + "-2.jpg"),
                "stock", t.stock, "maxPurchase", t.max, "hasWholesalePrice", "N", "averageRating", t.rating, "status", "ACTIVE",
                "defaultPrice", o("id", t.id, "travelId", t.id, "price", t.price, "quantityFrom", 1, "quantityTo", 0, "type", "DEFAULT"),
                "airlines", airlines, "tourCompany", named(d.tours, t.company),
                "otherTravels", others ? d.travels.stream().filter(x -> x != t && x.type.equals(t.type)).map(x -> travelJson(x, false)).toList() : null);
    }
}
