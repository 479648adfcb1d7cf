package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.http.HttpResponse;
import org.junit.After;
import org.junit.Test;
import stubserver.Store.Account;

/** Zones, garage tickets, reservations and venues answered in the form the app reads. */
public class ZoneSessionRoutesTest {
    private final StubServer server;
    private final String token;
    private final Account ann;
    private final int car, card;

    public ZoneSessionRoutesTest() throws Exception {
        server = new StubServer().start(0);
        server.store.register("ann@example.com", "secret123");
        ann = server.store.check("ann@example.com", "secret123");
        token = server.store.issue(ann).value;
        car = server.store.addVehicle(ann, "ABC123", "WI", "US", null, true).id;
        card = server.store.addCard(ann, "primary", "4111111111111111", 12, 2099, "53202").id;
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String body, int status) throws Exception {
        HttpResponse<String> r = StoreTest.send(method, server.baseUrl() + path, body, "PMAuthenticationToken", token);
        assertEquals(path, status, r.statusCode());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    @Test
    public void pinsAtOnePointComeAsAClusterAndALoadingZoneCarriesItsRestriction() throws Exception {
        JsonObject pins = call("GET", "api/locations/v1/pins?topLeftLatitude=43.032&topLeftLongitude=-87.911"
                + "&bottomRightLatitude=43.029&bottomRightLongitude=-87.908", null, 200);
        JsonObject cluster = pins.getAsJsonArray("clusters").get(0).getAsJsonObject();
        assertEquals("43.0306", cluster.getAsJsonObject("coordinates").get("latitude").getAsString());
        assertEquals(2, cluster.getAsJsonArray("zones").size());
        assertEquals(2, pins.getAsJsonArray("zones").size()); // the loading zone and the Harbor Garage
        JsonObject loading = pins.getAsJsonArray("zones").get(0).getAsJsonObject();
        assertEquals("LOADING", loading.getAsJsonArray("restrictionsJSON").get(0).getAsJsonObject().get("code").getAsString());
        assertEquals(0, loading.getAsJsonArray("amenitiesJSON").size());
        assertEquals(40, loading.get("loadingZoneLengthFt").getAsInt());
    }

    @Test
    public void pinsAskedWithAvailabilityCarryTheShareOfTheZonesCapacityThatActiveSessionsTake() throws Exception {
        server.store.start(ann, "1002", car, card, 60, "101", null); // one of its four spaces
        String pins = "api/locations/v1/pins?topLeftLatitude=43.04&topLeftLongitude=-87.907&bottomRightLatitude=43.038"
                + "&bottomRightLongitude=-87.906&includeAvailability=";
        assertEquals("{\"score\":25,\"allowance\":\"OPEN\"}", call("GET", pins + "true", null, 200).getAsJsonArray("zones").get(0)
                .getAsJsonObject().get("availability").toString());
        assertTrue(call("GET", pins + "false", null, 200).getAsJsonArray("zones").get(0).getAsJsonObject().get("availability").isJsonNull());
        server.store.advanceMinutes(61); // the session has ended
        assertEquals(0, call("GET", pins + "true", null, 200).getAsJsonArray("zones").get(0).getAsJsonObject()
                .getAsJsonObject("availability").get("score").getAsInt());
    }

    @Test
    public void aCancelledTicketTakeoverEndsCancelledAndChargesNothing() throws Exception {
        String uuid = call("POST", "ticket-takeover/sessions", "{\"internal_zone_code\":\"2004\",\"ticket\":\"T-2\",\"user_token\":\"" + token + "\"}", 200)
                .get("uuid").getAsString();
        server.store.advanceMinutes(30);
        call("POST", "ticket-takeover/sessions/cancel", "{\"external_customer_id\":\"" + uuid + "\"}", 200);
        JsonObject s = call("GET", "parking/history/1/10", null, 200).getAsJsonArray("actions").get(0).getAsJsonObject();
        assertTrue(s.get("isCancelled").getAsBoolean());
        assertEquals(0.0, s.getAsJsonObject("priceDetail").get("totalPrice").getAsDouble(), 0.001);
    }

    @Test
    public void aTicketTakeoverStartsASessionOnlyInANewGarageAndTheSessionCarriesItsTicket() throws Exception {
        String ticket = "{\"internal_zone_code\":\"%s\",\"ticket\":\"T-1\",\"user_token\":\"" + token + "\",\"card_type\":\"QR_CODE\"}";
        assertEquals("GPK-1001", call("POST", "ticket-takeover/sessions", String.format(ticket, "2002"), 400).get("code").getAsString());
        String uuid = call("POST", "ticket-takeover/sessions", String.format(ticket, "2004"), 200).get("uuid").getAsString();
        JsonObject session = call("GET", "parking/active", null, 200).getAsJsonArray("actions").get(0).getAsJsonObject();
        assertEquals(uuid, session.get("gatedExternalUuid").getAsString());
        assertTrue(session.getAsJsonObject("zone").get("isNewGarageImplementation").getAsBoolean());
        assertEquals("[\"EVAL\"]", session.getAsJsonObject("zone").get("garageImplementations").toString());
    }

    @Test
    public void aLotReservationCarriesItsPassAndTheAccountsPromotionAndSearchesMeasureFromTheSearchPoint() throws Exception {
        server.store.addPromotion(ann, "ARENA10"); // 10% at Arena Lot A: 4.00 an hour, 1.00 fee
        JsonObject quote = call("GET", "parking/zone/3001?parkingActionType=2&startDate=2030-01-01T10:00:00&endDate=2030-01-01T13:00:00", null, 200)
                .getAsJsonArray("zones").get(0).getAsJsonObject().getAsJsonObject("reservationZoneInfo").getAsJsonObject("lotQuote");
        assertEquals("11.80", quote.get("totalCost").getAsString());
        assertEquals("-1.20", quote.getAsJsonArray("pricingLines").get(2).getAsJsonObject().get("value").getAsString());
        int order = call("POST", "order", "{\"internalZoneCode\":\"3001\",\"vehicleId\":" + car + ",\"billingMethodId\":" + card
                + ",\"startDate\":\"2030-01-01T10:00:00\",\"stopDate\":\"2030-01-01T13:00:00\"}", 200).get("orderId").getAsInt();
        int id = call("POST", "parking/active", "{\"orderId\":\"" + order + "\",\"selectedBillingMethodId\":" + card + "}", 200).get("parkingActionId").getAsInt();
        JsonObject r = call("GET", "parking/active/" + id, null, 200).getAsJsonArray("actions").get(0).getAsJsonObject();
        assertEquals(String.format("RSV%06d", id), r.getAsJsonObject("identifier").get("number").getAsString());
        assertEquals(11.80, r.getAsJsonObject("priceDetail").get("totalPrice").getAsDouble(), 0.001);
        assertEquals("Open 24 hours", r.getAsJsonObject("zone").getAsJsonObject("zoneInfo").get("hoursOfOperation").getAsString());
        JsonObject lot = call("GET", "search/zones/2?UpperPoint=%7BLat:43.05,Lon:-87.91%7D&LowerPoint=%7BLat:43.03,Lon:-87.93%7D"
                + "&CenterPoint=%7BLat:43.0441,Lon:-87.9260%7D", null, 200).getAsJsonArray("zones").get(0).getAsJsonObject();
        assertEquals("0.51", lot.get("distanceMiles").getAsString()); // 0.01 degrees of longitude east of the point
    }

    @Test
    public void eventsGoOutInTheAppsTimeFormAndAConfirmedCartBecomesAnEventReservation() throws Exception {
        JsonObject event = call("GET", "capeproxy/api/venues/301", null, 200).getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("2030/01/10 01:00:00 +0000", event.get("start_at").getAsString());
        assertEquals("2025/01/01 00:00:00 +0000", event.get("start_selling_at").getAsString());
        assertTrue(call("GET", "paymentoptions/zone?CapeLotId=401", null, 200).get("walletAccepted").getAsBoolean());
        int cart = call("POST", "capeproxy/api/orders", "{\"vehicleId\":" + car + ",\"order\":{\"entry\":[{\"product_id\":\"401501\",\"quantity\":\"1\"}]}}", 200)
                .get("id").getAsInt();
        String confirm = "{\"orderId\":\"" + cart + "\",\"selectedBillingMethodId\":" + card + "}";
        int id = call("POST", "parking/active", confirm, 200).get("parkingActionId").getAsInt();
        JsonObject r = call("GET", "parking/active/" + id, null, 200).getAsJsonArray("actions").get(0).getAsJsonObject();
        assertEquals("Home Game", r.get("eventName").getAsString());
        assertEquals("2030-01-10T01:00:00", r.get("startUtc").getAsString());
        assertEquals(15.00, r.getAsJsonObject("priceDetail").get("totalPrice").getAsDouble(), 0.001);
        assertEquals("UnknownOrder", call("POST", "parking/active", confirm, 404).get("code").getAsString()); // confirmed once
    }
}
