package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/** The server's state in memory and the rules on it: accounts and tokens, vehicles, payments, prices, sessions. */
final class Store {

    /** A refused request: the HTTP status, an error code and the message the app shows. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class Zone {
        String code, signage, name, supplierId, supplierName, type;
        double lat, lon, ratePerHour, serviceFee;
        int maxMinutes, capacity;
        List<String> spaces = new ArrayList<>(), guestPasses = new ArrayList<>();
        Map<String, Integer> promotions = new LinkedHashMap<>();
        Map<String, String> promotionEnds = new LinkedHashMap<>();
        Map<String, String> amenities = new LinkedHashMap<>(), restrictions = new LinkedHashMap<>();
        // a gated garage: its kinds (AMANO, EVAL) and whether it takes tickets over (new implementation)
        List<String> garages = new ArrayList<>();
        boolean newGarage;
        int loadingFt;
        String restrictionNote, hours;

        boolean startStop() { return "startStop".equals(type); }

        boolean reservation() { return "reservation".equals(type); }
    }

    static final class Vehicle {
        int id;
        String vrn, state, country, description, vin;
        boolean isDefault;
    }

    static final class Payment {
        int id, sortOrder;
        String type, status, brand, last4, zip, name;
        int expMonth, expYear;
        boolean preferred;
        double balance, reload;
    }

    static final class Account {
        int id;
        String email, password, mobile = "", verifyCode, paypalToken, bmwState, bmwCode;
        boolean emailVerified, bmwConnected;
        int resetRequests, membershipTypeId = 1;
        final List<Vehicle> vehicles = new ArrayList<>();
        final List<Payment> payments = new ArrayList<>();
        final Map<String, String> favorites = new LinkedHashMap<>();
        final Set<String> promotions = new LinkedHashSet<>();
        final JsonArray reminders = new JsonArray();
    }

    static final class Token {
        String value, refresh;
        Account account;
        long expiresAt;
    }

    static final class Price {
        double parking, discount, fee;
        List<String> applied = new ArrayList<>();

        double total() { return round(parking - discount + fee); }
    }

    static final class Session {
        int id;
        Account account;
        Zone zone;
        Vehicle vehicle;
        int billingMethodId;
        String space, discounts, gatedUuid;
        JsonObject event;
        long start, stop;
        boolean stopped, cancelled, reservation;
        Price price;
    }

    final Map<String, Zone> zones = new LinkedHashMap<>();
    final JsonObject seed;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, Long> clientTokens = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1;
    private long clockOffset;
    long tokenTtlSeconds = 3600;

    Store() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("zones")) {
            JsonObject o = e.getAsJsonObject();
            Zone z = new Zone();
            z.code = o.get("internalZoneCode").getAsString();
            z.signage = o.get("signageCode").getAsString();
            z.name = o.get("locationName").getAsString();
            z.supplierId = o.get("supplierId").getAsString();
            z.supplierName = o.get("supplierName").getAsString();
            z.type = o.get("type").getAsString();
            z.lat = o.get("latitude").getAsDouble();
            z.lon = o.get("longitude").getAsDouble();
            z.ratePerHour = o.get("ratePerHour").getAsDouble();
            z.serviceFee = o.get("serviceFee").getAsDouble();
            z.maxMinutes = o.get("maxMinutes").getAsInt();
            z.capacity = o.get("capacity").getAsInt();
            o.getAsJsonArray("spaces").forEach(s -> z.spaces.add(s.getAsString()));
            o.getAsJsonArray("guestPasses").forEach(s -> z.guestPasses.add(s.getAsString()));
            readPromotions(o, z);
            o.getAsJsonObject("amenities").entrySet().forEach(a -> z.amenities.put(a.getKey(), a.getValue().getAsString()));
            if (o.has("restrictions")) o.getAsJsonObject("restrictions").entrySet().forEach(a -> z.restrictions.put(a.getKey(), a.getValue().getAsString()));
            if (o.has("garageImplementations")) o.getAsJsonArray("garageImplementations").forEach(g -> z.garages.add(g.getAsString()));
            z.newGarage = o.has("newGarage") && o.get("newGarage").getAsBoolean();
            z.loadingFt = o.has("loadingZoneLengthFt") ? o.get("loadingZoneLengthFt").getAsInt() : 0;
            z.restrictionNote = o.has("restrictionDescription") ? o.get("restrictionDescription").getAsString() : null;
            zones.put(z.code, z);
        }
        for (JsonElement e : seed.getAsJsonArray("lots")) {
            JsonObject o = e.getAsJsonObject();
            Zone z = new Zone();
            z.code = o.get("internalZoneCode").getAsString();
            z.signage = z.code;
            z.name = o.get("name").getAsString();
            z.supplierId = "lot-" + o.get("id").getAsString();
            z.supplierName = z.name;
            z.type = "reservation";
            z.lat = o.get("latitude").getAsDouble();
            z.lon = o.get("longitude").getAsDouble();
            z.ratePerHour = o.get("ratePerHour").getAsDouble();
            z.serviceFee = o.get("serviceFee").getAsDouble();
            z.maxMinutes = 7 * 24 * 60;
            z.hours = o.get("hours").getAsString();
            readPromotions(o, z);
            zones.put(z.code, z);
        }
    }

    /** A seeded zone's or lot's promotion codes (percent off) and their end dates. */
    private static void readPromotions(JsonObject o, Zone z) {
        o.getAsJsonObject("promotions").entrySet().forEach(p -> z.promotions.put(p.getKey(), p.getValue().getAsInt()));
        if (o.has("promotionEnds")) o.getAsJsonObject("promotionEnds").entrySet().forEach(p -> z.promotionEnds.put(p.getKey(), p.getValue().getAsString()));
    }

    long now() { return System.currentTimeMillis() + clockOffset; }

    /** Moves the server's clock on (tests: token expiry, sessions running out). */
    void advanceMinutes(long minutes) { clockOffset += minutes * 60_000; }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static ApiError bad(String code, String message) { return new ApiError(400, code, message); }

    // ---- accounts and tokens

    static final String PASSWORD_RULE = "Password must be at least 8 characters and contain a letter and a number";
    static final String EMAIL_IN_USE = "Email address already used by another account";

    synchronized List<String> register(String email, String password) {
        List<String> errors = new ArrayList<>();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add("Email address is not valid");
        else if (accounts.containsKey(email.toLowerCase())) errors.add(EMAIL_IN_USE);
        if (!validPassword(password)) errors.add(PASSWORD_RULE);
        if (!errors.isEmpty()) return errors;
        Account a = new Account();
        a.id = nextId++;
        a.email = email;
        a.password = password;
        accounts.put(email.toLowerCase(), a);
        return errors;
    }

    static boolean validPassword(String p) {
        return p != null && p.length() >= 8 && p.matches(".*[A-Za-z].*") && p.matches(".*\\d.*");
    }

    /** The account for these credentials, or null. */
    synchronized Account check(String email, String password) {
        Account a = email == null ? null : accounts.get(email.toLowerCase());
        return a != null && a.password.equals(password) ? a : null;
    }

    synchronized Token issue(Account a) {
        Token t = new Token();
        t.value = UUID.randomUUID().toString();
        t.refresh = UUID.randomUUID().toString();
        t.account = a;
        t.expiresAt = now() + tokenTtlSeconds * 1000;
        tokens.put(t.value, t);
        refreshTokens.put(t.refresh, t);
        return t;
    }

    /** The account a token stands for; 401 when it is missing, unknown or expired. */
    synchronized Account authenticate(String token) {
        if (token == null || token.isBlank()) throw new ApiError(401, "MissingToken", "Authentication token is missing");
        Token t = tokens.get(token);
        if (t == null) throw new ApiError(401, "InvalidToken", "Authentication token is not valid");
        if (t.expiresAt <= now()) throw new ApiError(401, "TokenExpired", "Authentication token has expired");
        return t.account;
    }

    /** A new token for a known token or refresh token (expired ones too); the old one stops working. */
    synchronized Token refresh(String tokenOrRefresh) {
        Token old = tokenOrRefresh == null ? null : tokens.getOrDefault(tokenOrRefresh, refreshTokens.get(tokenOrRefresh));
        if (old == null) throw new ApiError(401, "InvalidToken", "Refresh token is not valid");
        revoke(old);
        return issue(old.account);
    }

    /** A token for the app itself (OAuth client credentials, the BMW host): it stands for no account. */
    synchronized String issueClient() {
        String t = UUID.randomUUID().toString();
        clientTokens.put(t, now() + tokenTtlSeconds * 1000);
        return t;
    }

    synchronized void checkClient(String token) {
        Long expires = token == null ? null : clientTokens.get(token);
        if (expires == null) throw new ApiError(401, "InvalidClientToken", "The app's access token is not valid");
        if (expires <= now()) throw new ApiError(401, "TokenExpired", "The app's access token has expired");
    }

    synchronized void logout(String token) {
        Token t = tokens.get(token);
        if (t != null) revoke(t);
    }

    private void revoke(Token t) {
        tokens.remove(t.value);
        refreshTokens.remove(t.refresh);
    }

    synchronized void updateProfile(Account a, String email, String mobile, String password) {
        if (email != null && !email.equalsIgnoreCase(a.email)) {
            if (accounts.containsKey(email.toLowerCase())) throw new ApiError(409, "EmailInUse", EMAIL_IN_USE);
            accounts.remove(a.email.toLowerCase());
            a.email = email;
            a.emailVerified = false;
            accounts.put(email.toLowerCase(), a);
        }
        if (mobile != null) a.mobile = mobile;
        if (password != null && !password.isEmpty()) {
            if (!validPassword(password)) throw bad("InvalidPassword", PASSWORD_RULE);
            a.password = password;
        }
    }

    /** Sets the reminder options sent (the app sends one change at a time), each by option id and delivery method; the others stay. */
    synchronized void setReminders(Account a, JsonArray changes) {
        for (JsonElement e : changes) {
            JsonObject c = e.getAsJsonObject();
            for (int i = a.reminders.size() - 1; i >= 0; i--) {
                JsonObject o = a.reminders.get(i).getAsJsonObject();
                if (o.get("optionId").getAsInt() == c.get("optionId").getAsInt() && o.get("method").getAsString().equalsIgnoreCase(c.get("method").getAsString()))
                    a.reminders.remove(i);
            }
            a.reminders.add(c);
        }
    }

    synchronized void requestReset(String email) {
        Account a = email == null ? null : accounts.get(email.toLowerCase());
        if (a != null) a.resetRequests++;
    }

    synchronized String sendVerification(Account a) {
        a.verifyCode = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("email verification code for " + a.email + ": " + a.verifyCode);
        return a.verifyCode;
    }

    synchronized void verify(Account a, String code) {
        if (a.verifyCode == null || !a.verifyCode.equals(code)) throw bad("EV-104", "The verification code is not valid");
        a.emailVerified = true;
        a.verifyCode = null;
    }

    // ---- vehicles

    synchronized Vehicle addVehicle(Account a, String vrn, String state, String country, String description, boolean isDefault) {
        if (vrn == null || vrn.isBlank()) throw bad("InvalidVehicle", "A licence plate is required");
        String plate = vrn.trim().toUpperCase();
        for (Vehicle v : a.vehicles)
            if (v.vrn.equals(plate) && String.valueOf(v.state).equals(String.valueOf(state)))
                throw new ApiError(409, "DuplicateVehicle", "This vehicle is already on the account");
        Vehicle v = new Vehicle();
        v.id = nextId++;
        v.vrn = plate;
        v.state = state;
        v.country = country;
        v.description = description;
        a.vehicles.add(v);
        if (isDefault || a.vehicles.size() == 1) makeDefault(a, v);
        return v;
    }

    synchronized Vehicle vehicle(Account a, int id) {
        for (Vehicle v : a.vehicles) if (v.id == id) return v;
        throw new ApiError(404, "UnknownVehicle", "Vehicle not found");
    }

    synchronized void updateVehicle(Account a, int id, String vrn, String state, String country, String description, boolean isDefault) {
        Vehicle v = vehicle(a, id);
        if (vrn != null && !vrn.isBlank()) v.vrn = vrn.trim().toUpperCase();
        if (state != null) v.state = state;
        if (country != null) v.country = country;
        v.description = description;
        if (isDefault) makeDefault(a, v);
    }

    synchronized void deleteVehicle(Account a, int id) {
        Vehicle v = vehicle(a, id);
        a.vehicles.remove(v);
        if (v.isDefault && !a.vehicles.isEmpty()) makeDefault(a, a.vehicles.get(0));
    }

    private static void makeDefault(Account a, Vehicle v) {
        for (Vehicle o : a.vehicles) o.isDefault = o == v;
    }

    // ---- BMW connected services: the sign-up's state, the code its page returns, the vehicles paired

    synchronized String bmwSignup(Account a) {
        a.bmwCode = null;
        return a.bmwState = UUID.randomUUID().toString();
    }

    /** The sign-up page: a code for the state it was opened with. */
    synchronized String bmwCode(String state) {
        for (Account a : accounts.values())
            if (state != null && state.equals(a.bmwState)) return a.bmwCode = UUID.randomUUID().toString();
        throw new ApiError(404, "UnknownState", "No BMW sign-up has this state");
    }

    synchronized void bmwCheck(Account a, String state, String code) {
        if (a.bmwState == null || !a.bmwState.equals(state) || code != null && !code.equals(a.bmwCode))
            throw bad("InvalidState", "The BMW sign-up is not valid");
    }

    /** Pairs the BMW account's vehicles: each joins the account (or gives the vehicle with its plate its VIN); the account is
     * connected and the sign-up's state is spent. */
    synchronized void pairBmw(Account a, String state, JsonArray vehicles) {
        bmwCheck(a, state, null);
        for (JsonElement e : vehicles) {
            JsonObject o = e.getAsJsonObject();
            String vrn = o.get("vrn").getAsString().trim().toUpperCase(), st = o.get("state").getAsString();
            Vehicle v = a.vehicles.stream().filter(x -> x.vrn.equals(vrn) && st.equals(x.state)).findFirst().orElse(null);
            if (v == null) v = addVehicle(a, vrn, st, o.has("country") ? o.get("country").getAsString() : "US",
                    o.has("model") ? o.get("model").getAsString() : null, false);
            v.vin = o.has("vin") ? o.get("vin").getAsString() : null;
        }
        a.bmwConnected = true;
        a.bmwState = null;
    }

    // ---- payment methods

    synchronized Payment addCard(Account a, String status, String number, int month, int year, String zip) {
        String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
        if (!luhn(digits)) throw bad("InvalidCard", "The card number is not valid");
        java.time.YearMonth now = java.time.YearMonth.now();
        if (month < 1 || month > 12 || java.time.YearMonth.of(year < 100 ? 2000 + year : year, month).isBefore(now))
            throw bad("CardExpired", "The card has expired");
        String st = status == null ? "PRIMARY" : status.toUpperCase();
        a.payments.removeIf(p -> "Creditcard".equals(p.type) && st.equals(p.status));
        Payment p = newPayment(a, "Creditcard");
        p.status = st;
        p.brand = digits.startsWith("4") ? "visa" : digits.matches("5[1-5].*|2[2-7].*") ? "mastercard"
                : digits.matches("3[47].*") ? "americanexpress" : digits.startsWith("6") ? "discover" : "jcb";
        p.last4 = digits.substring(digits.length() - 4);
        p.expMonth = month;
        p.expYear = year;
        p.zip = zip;
        return p;
    }

    static boolean luhn(String digits) {
        if (!digits.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    synchronized void deleteCard(Account a, String status) {
        if (!a.payments.removeIf(p -> "Creditcard".equals(p.type) && p.status.equalsIgnoreCase(status)))
            throw new ApiError(404, "UnknownPayment", "Payment method not found");
    }

    /** Adds a payment method of a type the account may hold once (Prepaid wallet, Paypal, a digital pay provider). */
    synchronized Payment putSingle(Account a, String type, String name) {
        a.payments.removeIf(p -> type.equalsIgnoreCase(p.type));
        Payment p = newPayment(a, type);
        p.name = name;
        return p;
    }

    /** Adds the wallet (a name given) or, with no name, sets the wallet's reload amount; the balance stays. */
    synchronized Payment putWallet(Account a, String firstname, double reload) {
        Payment w = firstname != null ? putSingle(a, "Prepaid", firstname) : a.payments.stream().filter(p -> "Prepaid".equals(p.type))
                .findFirst().orElseThrow(() -> new ApiError(404, "UnknownPayment", "Payment method not found"));
        w.reload = reload;
        return w;
    }

    /** Starts a PayPal approval: the token its page hands back and PayPal is then added with. */
    synchronized String approvePaypal(Account a) {
        return a.paypalToken = "EC-" + UUID.randomUUID();
    }

    synchronized void checkPaypalToken(String token) {
        for (Account a : accounts.values()) if (token != null && token.equals(a.paypalToken)) return;
        throw new ApiError(404, "UnknownToken", "No PayPal approval has this token");
    }

    synchronized Payment addPaypal(Account a, String token) {
        if (token == null || !token.equals(a.paypalToken)) throw bad("InvalidPayPal", "PayPal approval is missing");
        a.paypalToken = null;
        return putSingle(a, "Paypal", "PayPal");
    }

    synchronized void deleteSingle(Account a, String type) {
        if (!a.payments.removeIf(p -> type.equalsIgnoreCase(p.type)))
            throw new ApiError(404, "UnknownPayment", "Payment method not found");
    }

    private Payment newPayment(Account a, String type) {
        Payment p = new Payment();
        p.id = nextId++;
        p.type = type;
        p.sortOrder = a.payments.size() + 1;
        p.preferred = a.payments.isEmpty();
        a.payments.add(p);
        return p;
    }

    /** Sets sort order and the preferred method from the app's list (billingMethodId, sortOrder, preferred). */
    synchronized void order(Account a, List<int[]> order, int preferredId) {
        for (int[] o : order) payment(a, o[0]).sortOrder = o[1];
        if (preferredId != 0) {
            payment(a, preferredId);
            for (Payment p : a.payments) p.preferred = p.id == preferredId;
        }
        a.payments.sort((x, y) -> Integer.compare(x.sortOrder, y.sortOrder));
    }

    synchronized Payment payment(Account a, int id) {
        for (Payment p : a.payments) if (p.id == id) return p;
        throw bad("UnknownPayment", "Payment method not found");
    }

    // ---- zones, promotions and prices

    Zone zone(String code) {
        Zone z = zones.get(code);
        if (z == null) throw new ApiError(404, "UnknownZone", "Zone not found");
        return z;
    }

    Zone zoneBySignage(String signage) {
        for (Zone z : zones.values()) if (!z.reservation() && z.signage.equals(signage)) return z;
        throw new ApiError(404, "UnknownSignageCode", "No zone has the signage code " + signage);
    }

    void checkSpace(Zone z, String space) {
        if (!z.spaces.isEmpty() && (space == null || !z.spaces.contains(space)))
            throw bad("InvalidSpace", space == null ? "This zone needs a space number" : "Space number " + space + " is not valid in this zone");
    }

    synchronized String addPromotion(Account a, String code) {
        String c = code == null ? "" : code.trim().toUpperCase();
        for (Zone z : zones.values())
            if (z.promotions.containsKey(c)) {
                a.promotions.add(c);
                return c;
            }
        throw bad("InvalidPromotion", "The promotion code is not valid");
    }

    /** The price of parking minutes in a zone: the zone's hourly rate for the time, less the selected promotions the account holds there, plus the service fee. */
    Price price(Zone z, long minutes, Account a, String selectedDiscounts) {
        if (minutes < 1) throw bad("InvalidDuration", "Choose a parking time");
        if (minutes > z.maxMinutes) throw bad("InvalidDuration", "The maximum parking time here is " + z.maxMinutes + " minutes");
        Price p = new Price();
        p.parking = round(z.ratePerHour * minutes / 60.0);
        p.fee = z.serviceFee;
        int percent = 0;
        if (selectedDiscounts != null && a != null)
            for (String d : selectedDiscounts.split(",")) {
                String c = d.trim().toUpperCase();
                if (a.promotions.contains(c) && z.promotions.containsKey(c) && !p.applied.contains(c)) {
                    p.applied.add(c);
                    percent += z.promotions.get(c);
                }
            }
        p.discount = round(p.parking * Math.min(percent, 100) / 100.0);
        return p;
    }

    // ---- parking sessions

    synchronized Session start(Account a, String zoneCode, int vehicleId, int billingMethodId, long minutes, String space, String discounts) {
        Zone z = zone(zoneCode);
        Vehicle v = vehicle(a, vehicleId);
        payment(a, billingMethodId);
        checkSpace(z, space);
        for (Session s : active(a))
            if (s.zone == z && s.vehicle == v) throw new ApiError(409, "AlreadyParked", "This vehicle is already parked in this zone");
        long duration = z.startStop() ? z.maxMinutes : minutes;
        Session s = new Session();
        s.id = nextId++;
        s.account = a;
        s.zone = z;
        s.vehicle = v;
        s.billingMethodId = billingMethodId;
        s.space = space;
        s.discounts = discounts;
        s.price = price(z, duration, a, discounts);
        s.start = now();
        s.stop = s.start + duration * 60_000;
        sessions.add(s);
        return s;
    }

    /** Books a reservation for a later period at a price already quoted; a lot holds at most `capacity` at once. */
    synchronized Session reserve(Account a, Zone z, int vehicleId, int billingMethodId, long start, long stop, Price price, int capacity) {
        if (stop <= start || stop <= now()) throw bad("InvalidPeriod", "Choose a period in the future");
        int overlapping = 0;
        for (Session s : sessions) if (s.zone == z && !s.stopped && s.start < stop && s.stop > start) overlapping++;
        if (overlapping >= capacity) throw new ApiError(409, "SoldOut", "No spaces are left for this period");
        Session s = new Session();
        s.id = nextId++;
        s.account = a;
        s.zone = z;
        s.vehicle = vehicle(a, vehicleId);
        s.billingMethodId = payment(a, billingMethodId).id;
        s.reservation = true;
        s.price = price;
        s.start = start;
        s.stop = stop;
        sessions.add(s);
        return s;
    }

    synchronized Session session(Account a, int id) {
        for (Session s : sessions) if (s.id == id && s.account == a) return s;
        throw new ApiError(404, "UnknownSession", "Parking session not found");
    }

    boolean isActive(Session s) { return !s.stopped && s.stop > now(); }

    synchronized Session extend(Account a, int id, long addMinutes) {
        Session s = session(a, id);
        if (!isActive(s)) throw bad("SessionEnded", "This parking session has ended");
        if (s.zone.startStop()) throw bad("CannotExtend", "This parking session runs until it is stopped");
        long total = (s.stop - s.start) / 60_000 + addMinutes;
        if (addMinutes < 1) throw bad("InvalidDuration", "Choose a parking time");
        s.price = price(s.zone, total, a, s.discounts);
        s.stop = s.start + total * 60_000;
        return s;
    }

    /** Ends a session now; a start-stop session is charged for the minutes it ran. */
    synchronized Session stop(Account a, int id) {
        Session s = session(a, id);
        if (!isActive(s)) throw bad("SessionEnded", "This parking session has ended");
        s.stopped = true;
        if (s.reservation && s.start > now()) {
            s.cancelled = true;
            return s;
        }
        s.stop = now();
        if (s.zone.startStop()) s.price = price(s.zone, Math.max(1, (s.stop - s.start + 59_999) / 60_000), a, s.discounts);
        return s;
    }

    /** Ends a session now, cancelled: it is charged nothing. */
    synchronized Session cancel(Account a, int id) {
        Session s = stop(a, id);
        s.cancelled = true;
        s.price = new Price();
        return s;
    }

    /** The share of a zone's capacity that its active sessions take, in percent (at most 100). */
    synchronized int occupancy(Zone z) {
        int n = 0;
        for (Session s : sessions) if (s.zone == z && isActive(s)) n++;
        return (int) Math.min(100, Math.round(100.0 * n / z.capacity));
    }

    synchronized List<Session> active(Account a) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions) if (s.account == a && isActive(s)) out.add(s);
        return out;
    }

    /** Ended sessions, newest first, page numbers from 1. */
    synchronized List<Session> history(Account a, int page, int count) {
        List<Session> ended = new ArrayList<>();
        for (int i = sessions.size() - 1; i >= 0; i--) {
            Session s = sessions.get(i);
            if (s.account == a && !isActive(s)) ended.add(s);
        }
        ended.sort((x, y) -> Long.compare(y.stop, x.stop));
        int from = Math.max(0, (page - 1) * count);
        return from >= ended.size() ? new ArrayList<>() : new ArrayList<>(ended.subList(from, Math.min(ended.size(), from + count)));
    }

    synchronized int historyPages(Account a, int count) {
        int n = 0;
        for (Session s : sessions) if (s.account == a && !isActive(s)) n++;
        return count < 1 ? 0 : (n + count - 1) / count;
    }
}
