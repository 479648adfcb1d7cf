package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.HttpURLConnection;
import java.net.URL;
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
}
