// Stand-in for the app's shop server (see Server): accounts, sign-in by password, by an SMS PIN or by a
// Facebook/Google token (taken as the provider's word), profile, addresses, DuHa balance and mutations.
// SMS and email delivery are stand-ins: the last message per phone/address is kept for tests and logged.
package com.eltaza.server;

import com.eltaza.server.Data.Account;
import com.eltaza.server.Data.Address;
import com.eltaza.server.Data.Mutation;
import com.eltaza.server.Server.Ctx;
import com.eltaza.server.Server.Fail;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static com.eltaza.server.Data.*;

/**
 * Keeps all account state in memory. Accounts, addresses and balances live on the shared Data
 * object. This class's own maps hold sign-in tokens, the last SMS and email per recipient,
 * uploaded pictures, and pending PINs with their expiry times. The constructor hashes each seeded
 * password with the salted SHA-256 of hash. It then replays the seeded mutations oldest first
 * through mutate, which stamps each with its time and before/after figures and adds it to the
 * balance. Password, PIN and social sign-ins all end in signIn, which issues a random base-36
 * token, merges any session cart into the account's cart, empties that session and returns the
 * user JSON. Email links carry a one-time secret that link clears on first use, while lastPin and
 * verifyEmail read the kept SMS and secrets so tests can finish those flows without real delivery.
 */
class Accounts {
    private static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("d MMM yyyy HH:mm", new Locale("id")).withZone(ZoneId.systemDefault());
    final Data d;
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>(), mails = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String[]> pins = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();

    Accounts(Data d) {
        this.d = d;
        long now = System.currentTimeMillis();
        for (Account a : d.accounts) {
            if (a.password != null) a.password = hash(a.password);
            List<Mutation> seed = new ArrayList<>(a.mutations);
            a.mutations.clear();
            seed.sort(Comparator.comparingInt(m -> -m.ago));
            for (Mutation m : seed) mutate(a, m.amount, m.remark, now - m.ago * 3600_000L);
        }
    }

    Object login(Ctx c) {
        String user = s(c.b, "username");
        if ("phone".equalsIgnoreCase(s(c.b, "loginMethod"))) {
            Account a = byPhone(phone(user));
            if (a == null) throw new Fail("Nomor telepon belum terdaftar");
            sendPin(a.phone);
            return null;
        }
        Account a = byEmail(user);
        if (a == null || a.password == null || !a.password.equals(hash(s(c.b, "password")))) throw new Fail("Email atau password salah");
        if (!a.verified) throw new Fail("Akun belum diverfikasi");
        return signIn(c, a);
    }

    Object verifyPin(Ctx c) {
        String ph = phone(s(c.b, "phone", "username")), pin = s(c.b, "pin", "otp");
        String[] p = pins.get(ph);
        if (p == null || Long.parseLong(p[1]) < System.currentTimeMillis()) throw new Fail("Kode OTP sudah tidak berlaku, silakan kirim ulang");
        if (!p[0].equals(pin)) throw new Fail("Kode OTP salah");
        pins.remove(ph);
        Account a = byPhone(ph);
        a.verified = true;
        return signIn(c, a);
    }

    Object resendPin(Ctx c) {
        Account a = byPhone(phone(s(c.b, "phone")));
        if (a == null) throw new Fail("Nomor telepon belum terdaftar");
        sendPin(a.phone);
        return null;
    }

    Object social(Ctx c) {
        String provider = c.p.toLowerCase(), token = s(c.b, "token");
        if (!provider.equals("facebook") && !provider.equals("google")) throw new Fail("Metode masuk tidak dikenal");
        if (token.isEmpty()) throw new Fail("Token tidak valid");
        String key = provider + ":" + hash(token).substring(0, 16);
        Account a = find(d.accounts, x -> key.equals(x.social));
        if (a == null) {
            a = create(provider.equals("google") ? "Pengguna Google" : "Pengguna Facebook");
            a.social = key;
            a.verified = true;
        }
        return signIn(c, a);
    }

    Object register(Ctx c) {
        String name = s(c.b, "name"), email = s(c.b, "email"), ph = phone(s(c.b, "phone")), pw = s(c.b, "password"), ref = s(c.b, "referralCode");
        boolean byPhone = "phone".equalsIgnoreCase(s(c.b, "registerMethod"));
        if (name.isEmpty()) throw new Fail("Nama wajib diisi");
        if ((byPhone || !ph.isEmpty()) && !ph.matches("08\\d{8,11}")) throw new Fail("Nomor telepon tidak valid");
        if (!byPhone) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("Email tidak valid");
            if (pw.length() < 6) throw new Fail("Password minimal 6 karakter");
            if (!pw.equals(s(c.b, "confirmPassword"))) throw new Fail("Konfirmasi password tidak sama");
            if (byEmail(email) != null) throw new Fail("Email sudah terdaftar");
        }
        if (!ph.isEmpty() && byPhone(ph) != null) throw new Fail("Nomor telepon sudah terdaftar");
        Account r = find(d.accounts, x -> !ref.isEmpty() && x.code.equalsIgnoreCase(ref));
        if (!ref.isEmpty() && r == null) throw new Fail("Kode referral tidak ditemukan");
        Account a = create(name);
        a.phone = ph;
        a.referrer = r == null ? 0 : r.id;
        if (!byPhone) {
            a.email = email;
            a.password = hash(pw);
            sendVerification(a, c.base);
        }
        return null;
    }

    Object resendVerification(Ctx c) {
        Account a = byEmail(s(c.b, "email"));
        if (a == null) throw new Fail("Email tidak terdaftar");
        if (a.verified) throw new Fail("Akun sudah terverifikasi");
        sendVerification(a, c.base);
        return null;
    }

    Object resetPassword(Ctx c) {
        Account a = byEmail(s(c.b, "email"));
        if (a == null) throw new Fail("Email tidak terdaftar");
        a.secret = token();
        mail(a.email, "Reset password", "Halo " + a.name + ", buka tautan berikut untuk membuat password baru: "
                + c.base + "reset?email=" + enc(a.email) + "&code=" + a.secret);
        return null;
    }

    // The pages behind the links in the emails: GET /verify and GET /reset.
    String link(String path, Map<String, String> q, String base) {
        Account a = byEmail(q.getOrDefault("email", ""));
        if (a == null || a.secret == null || !a.secret.equals(q.get("code"))) return "Tautan tidak valid atau sudah dipakai.";
        a.secret = null;
        if (path.equals("/verify")) {
            a.verified = true;
            return "Akun Anda sudah terverifikasi. Silakan masuk di aplikasi.";
        }
        String pw = token().substring(0, 8);
        a.password = hash(pw);
        mail(a.email, "Password baru", "Halo " + a.name + ", password baru Anda: " + pw);
        return "Password baru sudah dikirim ke email Anda.";
    }

    boolean verifyEmail(String email) {
        Account a = byEmail(email);
        return a != null && a.secret != null && link("/verify", Map.of("email", email, "code", a.secret), "").startsWith("Akun");
    }

    String lastPin(String phone) {
        String text = sms.get(phone(phone));
        return text == null ? null : text.split("\\s+")[2].replace(".", "");
    }

    Object changePassword(Ctx c) {
        Account a = c.user();
        String pw = s(c.b, "password");
        if (a.password != null && !a.password.equals(hash(s(c.b, "oldPassword")))) throw new Fail("Password lama salah");
        if (pw.length() < 6) throw new Fail("Password minimal 6 karakter");
        if (!pw.equals(s(c.b, "confirmPassword"))) throw new Fail("Konfirmasi password tidak sama");
        a.password = hash(pw);
        return null;
    }

    Object profile(Ctx c) {
        return o("user", user(c.user()));
    }

    Object editProfile(Ctx c) {
        Account a = c.user();
        String name = s(c.b, "name"), ph = phone(s(c.b, "phone")), dob = s(c.b, "dob"), gender = s(c.b, "gender").toUpperCase();
        if (name.isEmpty()) throw new Fail("Nama wajib diisi");
        if (!ph.matches("08\\d{8,11}")) throw new Fail("Nomor telepon tidak valid");
        Account other = byPhone(ph);
        if (other != null && other != a) throw new Fail("Nomor telepon sudah dipakai akun lain");
        if (!dob.isEmpty()) {
            try {
                if (LocalDate.parse(dob, DateTimeFormatter.ofPattern("yyyy-M-d")).isAfter(LocalDate.now())) throw new Fail("Tanggal lahir tidak valid");
            } catch (RuntimeException e) {
                throw new Fail("Tanggal lahir tidak valid");
            }
        }
        if (!gender.isEmpty() && !gender.equals("M") && !gender.equals("F")) throw new Fail("Jenis kelamin tidak valid");
        a.name = name;
        a.phone = ph;
        a.dob = dob;
        a.gender = gender;
        return o("user", user(a));
    }

    Object upload(Ctx c) {
        Account a = c.user();
        byte[] img = part(c.raw, c.type, "profilePicture");
        if (img == null || img.length == 0) throw new Fail("Foto tidak ditemukan");
        if (img.length > 5 << 20) throw new Fail("Ukuran foto maksimal 5 MB");
        a.image = "profile/" + a.id + "-" + System.currentTimeMillis() + ".jpg";
        uploads.put(a.image, img);
        return o("user", user(a));
    }

    Object saveAddress(Ctx c) {
        Account a = c.user();
        int id = (int) n(c.b, "id"), sub = (int) n(c.b, "subdistrictId");
        String name = s(c.b, "name"), address = s(c.b, "address"), ph = s(c.b, "phone"), postcode = s(c.b, "postcode");
        if (name.isEmpty() || address.isEmpty() || ph.isEmpty()) throw new Fail("Mohon lengkapi nama, alamat dan telepon");
        if (!postcode.matches("\\d{5}")) throw new Fail("Kode pos harus 5 angka");
        if (!d.regions.containsKey(sub)) throw new Fail("Kecamatan tidak ditemukan");
        Address x = id == 0 ? new Address() : find(a.addresses, y -> y.id == id);
        if (x == null) throw new Fail("Alamat tidak ditemukan");
        if (id == 0) {
            x.id = 1 + d.accounts.stream().flatMap(y -> y.addresses.stream()).mapToInt(y -> y.id).max().orElse(0);
            if (a.addresses.isEmpty()) x.ship = x.bill = "Y";
            a.addresses.add(x);
        }
        x.name = name;
        x.address = address;
        x.phone = ph;
        x.postcode = postcode;
        x.sub = sub;
        return o("user", user(a));
    }

    Object removeAddress(Ctx c) {
        Account a = c.user();
        Address x = find(a.addresses, y -> String.valueOf(y.id).equals(c.p));
        if (x == null) throw new Fail("Alamat tidak ditemukan");
        a.addresses.remove(x);
        if (!a.addresses.isEmpty()) {
            if (x.ship.equals("Y")) a.addresses.get(0).ship = "Y";
            if (x.bill.equals("Y")) a.addresses.get(0).bill = "Y";
        }
        return o("user", user(a));
    }

    Object setDefaultAddress(Ctx c) {
        Account a = c.user();
        Address x = find(a.addresses, y -> y.id == n(c.b, "id"));
        if (x == null) throw new Fail("Alamat tidak ditemukan");
        String ship = s(c.b, "defaultShipping"), bill = s(c.b, "defaultBilling");
        for (Address y : a.addresses) {
            if (ship.equals("Y")) y.ship = "N";
            if (bill.equals("Y")) y.bill = "N";
        }
        if (!ship.isEmpty()) x.ship = ship.equals("Y") ? "Y" : "N";
        if (!bill.isEmpty()) x.bill = bill.equals("Y") ? "Y" : "N";
        return o("user", user(a));
    }

    Object balance(Ctx c) {
        return o("balance", c.user().balance);
    }

    Object mutations(Ctx c) {
        List<Mutation> all = new ArrayList<>(c.user().mutations);
        Collections.reverse(all);
        List<JsonObject> l = new ArrayList<>();
        for (Mutation m : page(all, c.b)) {
            l.add(o("balanceBefore", String.valueOf(m.before), "amount", String.valueOf(Math.abs(m.amount)), "balanceAfter", String.valueOf(m.after),
                    "transactionDateLabel", LABEL.format(Instant.ofEpochMilli(m.at)), "mutationType", m.amount < 0 ? "DEBIT" : "CREDIT",
                    "mutationTypeLabel", m.amount < 0 ? "Penggunaan Poin" : "Penambahan Poin", "remarks", m.remark));
        }
        return o("mutations", l);
    }

    void mutate(Account a, long amount, String remark, long at) {
        if (a.balance + amount < 0) throw new Fail("Saldo DuHa Poin tidak mencukupi");
        Mutation m = new Mutation();
        m.at = at;
        m.amount = amount;
        m.before = a.balance;
        m.after = a.balance += amount;
        m.remark = remark;
        a.mutations.add(m);
    }

    JsonObject user(Account a) {
        List<JsonObject> refs = new ArrayList<>(), addresses = new ArrayList<>();
        long bonus = 0;
        for (Account r : d.accounts) {
            if (r.referrer != a.id) continue;
            refs.add(o("name", r.name, "referralDetail", o("referralBonusAmount", String.valueOf(r.bonus))));
            bonus += r.bonus;
        }
        JsonObject ship = null, bill = null;
        for (Address x : a.addresses) {
            JsonObject j = address(a, x);
            addresses.add(j);
            if (x.ship.equals("Y")) ship = j;
            if (x.bill.equals("Y")) bill = j;
        }
        return o("id", a.id, "name", a.name, "email", a.email, "phone", a.phone, "customerDetails", o("id", a.id, "name", a.name,
                "email", a.email, "phone", a.phone, "dob", a.dob, "gender", a.gender, "image", a.image, "balance", a.balance,
                "referralCode", a.code, "referrals", refs, "totalReferralBonus", bonus, "addresses", addresses,
                "shippingAddress", ship, "billingAddress", bill));
    }

    JsonObject address(Account a, Address x) {
        return o("id", x.id, "name", x.name, "address", x.address, "phone", x.phone, "postcode", x.postcode, "email", a.email,
                "subdistrictId", x.sub, "subdistrict", d.regions.get(x.sub), "defaultShipping", x.ship, "defaultBilling", x.bill);
    }

    private JsonObject signIn(Ctx c, Account a) {
        String t = token();
        tokens.put(t, a);
        if (c.session != null) {
            c.session.forEach((v, q) -> a.cart.merge(v, q, Integer::sum));
            c.session.clear();
        }
        return o("token", t, "user", user(a));
    }

    private Account create(String name) {
        Account a = new Account();
        a.id = 1 + d.accounts.stream().mapToInt(x -> x.id).max().orElse(0);
        a.name = name;
        String letters = name.replaceAll("[^A-Za-z]", "").toUpperCase();
        a.code = letters.substring(0, Math.min(4, letters.length())) + (100 + a.id);
        d.accounts.add(a);
        return a;
    }

    private void sendPin(String phone) {
        String pin = String.format("%06d", rnd.nextInt(1_000_000));
        pins.put(phone, new String[]{pin, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
        String text = "Kode CekPremi " + pin + ". Berlaku 5 menit, jangan berikan kepada siapa pun.";
        sms.put(phone, text);
        System.out.println("[SMS ke " + phone + "] " + text);
    }

    private void sendVerification(Account a, String base) {
        a.secret = token();
        mail(a.email, "Verifikasi akun", "Halo " + a.name + ", buka tautan berikut untuk memverifikasi akun Anda: "
                + base + "verify?email=" + enc(a.email) + "&code=" + a.secret);
    }

    private void mail(String to, String subject, String body) {
        mails.put(to.toLowerCase(), subject + "\n" + body);
        System.out.println("[Email ke " + to + "] " + subject + ": " + body);
    }

    private Account byEmail(String email) {
        return find(d.accounts, x -> !x.email.isEmpty() && x.email.equalsIgnoreCase(email));
    }

    private Account byPhone(String phone) {
        return find(d.accounts, x -> !x.phone.isEmpty() && x.phone.equals(phone));
    }

    // 0812..., +62812... and 62812... are the same number
    static String phone(String s) {
        String p = s.replaceAll("\\D", "");
        return p.startsWith("62") ? "0" + p.substring(2) : p.startsWith("8") ? "0" + p : p;
    }

    private String token() {
        return new java.math.BigInteger(130, rnd).toString(36);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String hash(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(("eltaza:" + s).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // The bytes of one part of a multipart/form-data body.
    private static byte[] part(byte[] body, String type, String name) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int i = s.indexOf("name=\"" + name + "\"");
        if (i < 0) return null;
        int from = s.indexOf("\r\n\r\n", i) + 4, to = s.indexOf("\r\n" + boundary, from);
        return from < 4 || to < 0 ? null : Arrays.copyOfRange(body, from, to);
    }
}
