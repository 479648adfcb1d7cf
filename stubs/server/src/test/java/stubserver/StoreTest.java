package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import org.junit.Test;
import stubserver.Store.Account;
import stubserver.Store.ApiError;
import stubserver.Store.Session;

public class StoreTest {
    private final Store store = new Store();

    private Account account() {
        assertTrue(store.register("ann@example.com", "secret123").isEmpty());
        return store.check("ann@example.com", "secret123");
    }

    private static void refused(int status, String code, Runnable r) {
        try {
            r.run();
            fail("expected " + code);
        } catch (ApiError e) {
            assertEquals(status, e.status);
            assertEquals(code, e.code);
        }
    }

    @Test
    public void tokensAreCheckedExpireAndRefreshIntoANewOne() {
        Account a = account();
        assertEquals(List.of(Store.EMAIL_IN_USE, Store.PASSWORD_RULE), store.register("ANN@example.com", "short"));
        assertNull(store.check("ann@example.com", "wrong"));
        Store.Token t = store.issue(a);
        assertEquals(a, store.authenticate(t.value));
        refused(401, "MissingToken", () -> store.authenticate(null));
        refused(401, "InvalidToken", () -> store.authenticate("made-up"));
        store.advanceMinutes(61);
        refused(401, "TokenExpired", () -> store.authenticate(t.value));
        Store.Token fresh = store.refresh(t.refresh);
        assertEquals(a, store.authenticate(fresh.value));
        refused(401, "InvalidToken", () -> store.refresh(t.refresh));
        store.logout(fresh.value);
        refused(401, "InvalidToken", () -> store.authenticate(fresh.value));
    }

    @Test
    public void priceIsTheRateForTheTimeLessHeldPromotionsPlusTheFee() {
        Account a = account();
        Store.Zone z = store.zone("1001"); // 2.00 an hour, 0.35 fee, WELCOME10 = 10%, at most 120 minutes
        assertEquals(3.35, store.price(z, 90, a, null).total(), 0.001);
        assertEquals(3.35, store.price(z, 90, a, "WELCOME10").total(), 0.001); // not held yet
        store.addPromotion(a, "welcome10");
        Store.Price p = store.price(z, 90, a, "WELCOME10");
        assertEquals(0.30, p.discount, 0.001);
        assertEquals(3.05, p.total(), 0.001);
        assertEquals(List.of("WELCOME10"), p.applied);
        assertEquals(0.0, store.price(store.zone("1002"), 60, a, "WELCOME10").discount, 0.001); // other zone
        refused(400, "InvalidDuration", () -> store.price(z, 121, a, null));
        refused(400, "InvalidPromotion", () -> store.addPromotion(a, "NOPE"));
    }

    @Test
    public void sessionsStartExtendStopAndEndUpInHistoryPages() {
        Account a = account();
        int car = store.addVehicle(a, "abc123", "WI", "US", null, false).id;
        int card = store.addCard(a, "primary", "4111 1111 1111 1111", 12, 2099, "53202").id;
        refused(400, "InvalidCard", () -> store.addCard(a, "secondary", "4111111111111112", 12, 2099, null));
        refused(404, "UnknownZone", () -> store.start(a, "9", car, card, 30, null, null));
        refused(400, "InvalidSpace", () -> store.start(a, "1002", car, card, 30, "999", null));

        Session s = store.start(a, "1001", car, card, 60, null, null);
        refused(409, "AlreadyParked", () -> store.start(a, "1001", car, card, 30, null, null));
        store.extend(a, s.id, 30);
        assertEquals(3.35, s.price.total(), 0.001);
        refused(400, "InvalidDuration", () -> store.extend(a, s.id, 31)); // past the zone's 120 minutes
        store.stop(a, s.id);
        assertTrue(store.active(a).isEmpty());
        refused(400, "SessionEnded", () -> store.stop(a, s.id));

        Session garage = store.start(a, "2001", car, card, 0, null, null); // start-stop: charged for the time it ran
        store.advanceMinutes(45);
        assertEquals(2.75, store.stop(a, garage.id).price.total(), 0.001);
        Session expired = store.start(a, "1002", car, card, 15, "101", null);
        store.advanceMinutes(16);
        assertEquals(List.of(expired), store.history(a, 1, 1));
        assertEquals(List.of(s), store.history(a, 3, 1));
        assertTrue(store.history(a, 4, 1).isEmpty());
        assertEquals(3, store.historyPages(a, 1));
        assertEquals(2, store.historyPages(a, 2));
        refused(404, "UnknownSession", () -> store.session(account2(), s.id));
    }

    private Account account2() {
        store.register("bob@example.com", "secret123");
        return store.check("bob@example.com", "secret123");
    }

    @Test
    public void anAuthorisedCallWithoutAValidTokenGets401WithTheErrorHeader() throws Exception {
        StubServer server = new StubServer().start(0);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "account/vehicles").openConnection();
            c.setRequestProperty("PMAuthenticationToken", "made-up");
            assertEquals(401, c.getResponseCode());
            assertEquals("Authentication token is not valid", c.getHeaderField("pmerrormessage"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void remindersMergeByOptionAndMethod() {
        Account a = account();
        for (String change : List.of("45,Email,true", "212,Email,true", "45,Sms,true", "45,EMAIL,false")) {
            String[] c = change.split(",");
            store.setReminders(a, JsonParser.parseString("[{optionId:" + c[0] + ",method:" + c[1] + ",value:" + c[2] + "}]").getAsJsonArray());
        }
        assertEquals(JsonParser.parseString("[{optionId:212,method:Email,value:true},{optionId:45,method:Sms,value:true},"
                + "{optionId:45,method:EMAIL,value:false}]"), a.reminders);
    }

    @Test
    public void aWalletReloadKeepsTheWalletAndPayPalTakesOnlyTheTokenItsApprovalIssued() {
        Account a = account();
        refused(404, "UnknownPayment", () -> store.putWallet(a, null, 20));
        Store.Payment wallet = store.putWallet(a, "Ann", 20);
        store.putWallet(a, null, 50);
        assertEquals(List.of(wallet), a.payments);
        assertEquals(List.of("Ann", 50.0, 0.0), List.of(wallet.name, wallet.reload, wallet.balance));

        refused(400, "InvalidPayPal", () -> store.addPaypal(a, "EC-made-up"));
        String token = store.approvePaypal(a);
        store.checkPaypalToken(token);
        store.addPaypal(a, token);
        assertEquals("Paypal", a.payments.get(1).type);
        refused(400, "InvalidPayPal", () -> store.addPaypal(a, token)); // once
        refused(404, "UnknownToken", () -> store.checkPaypalToken(token));
    }

    @Test
    public void bmwPairingNeedsTheClientTokenAndTheSignUpsStateAndCode() {
        Account a = account();
        store.checkClient(store.issueClient());
        refused(401, "InvalidClientToken", () -> store.checkClient("made-up"));
        String state = store.bmwSignup(a);
        refused(404, "UnknownState", () -> store.bmwCode("made-up"));
        String code = store.bmwCode(state);
        refused(400, "InvalidState", () -> store.bmwCheck(a, state, "made-up"));
        store.bmwCheck(a, state, code);
        refused(400, "InvalidState", () -> store.pairBmw(a, "made-up", store.seed.getAsJsonArray("connectedVehicles")));
        store.addVehicle(a, "bmw4wi", "WI", "US", null, true);
        store.pairBmw(a, state, store.seed.getAsJsonArray("connectedVehicles"));
        assertEquals(1, a.vehicles.size()); // the plate already on the account gets its VIN
        assertEquals("WBY73AW00PFP12345", a.vehicles.get(0).vin);
        assertTrue(a.bmwConnected);
        refused(404, "UnknownState", () -> store.bmwCode(state)); // spent
    }

    /** A request to the stub as the app sends it: a JSON body, or a form when it is not JSON. */
    static HttpResponse<String> send(String method, String url, String body, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url)).method(method, body == null ? HttpRequest.BodyPublishers.noBody()
                : HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", body != null && !body.startsWith("{") ? "application/x-www-form-urlencoded" : "application/json");
        if (headers.length > 0) b.headers(headers);
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject json(HttpResponse<String> r) {
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    @Test
    public void readsWhatTheAppSendsAndAnswersWhatItReads() throws Exception {
        StubServer server = new StubServer().start(0);
        try {
            String base = server.baseUrl();
            server.store.register("ann@example.com", "secret123");
            Account a = server.store.check("ann@example.com", "secret123");
            String pm = server.store.issue(a).value;
            send("PUT", base + "account/profile", "{\"newPassword\":\"newer456\"}", "PMAuthenticationToken", pm);
            assertEquals(a, server.store.check("ann@example.com", "newer456"));
            assertEquals(20, json(send("GET", base + "registration/membershipBenefits", null)).getAsJsonArray("membershipBenefits")
                    .get(0).getAsJsonObject().get("membershipTypeId").getAsInt());

            JsonObject promos = json(send("POST", base + "account/promos", "{\"promoCode\":\"welcome10\"}", "PMAuthenticationToken", pm));
            assertEquals("Added", promos.getAsJsonObject("addPromoErrors").get("errorType").getAsString());
            assertEquals("12/31/2030", promos.getAsJsonArray("discounts").get(0).getAsJsonObject().get("endDate").getAsString());
            send("POST", base + "account/paymentmethod/wallet", "{\"firstname\":\"Ann\",\"rebuildAmount\":20.0}", "PMAuthenticationToken", pm);
            assertEquals("{\"balance\":0,\"replenishmentAmount\":20.0,\"firstname\":\"Ann\"}", json(send("GET", base + "account/paymentmethods", null,
                    "PMAuthenticationToken", pm)).getAsJsonArray("orderedBillingMethods").get(0).getAsJsonObject().get("wallet").toString());

            // the approval page sends the browser on to the return address with the token
            JsonObject approval = json(send("GET", base + "registration/paymentoptions/paypal-approval", null, "PMAuthenticationToken", pm));
            HttpResponse<String> page = send("GET", approval.get("url").getAsString(), null);
            assertEquals(302, page.statusCode());
            assertEquals(approval.get("returnUrl").getAsString() + "?token=" + approval.get("token").getAsString(), page.headers().firstValue("Location").get());

            // BMW: a client-credentials token, read from "Bearer" and two spaces; the sign-up URL's state, its page's code
            String client = json(send("POST", base + "auth/connect/token", "grant_type=client_credentials&client_id=app&client_secret=s&scope=Api2"))
                    .get("access_token").getAsString();
            String signup = json(send("GET", base + "registration/connectedservices/signupurl", null, "PMAuthenticationToken", pm,
                    "Authorization", "Bearer  " + client)).get("signupUrl").getAsString();
            assertEquals(base + "bmw/signup?state=" + a.bmwState, signup);
            String back = send("GET", signup, null).headers().firstValue("Location").get();
            assertEquals(base + "bmw/return?state=" + a.bmwState + "&code=" + a.bmwCode, back);
        } finally {
            server.stop();
        }
    }
}
