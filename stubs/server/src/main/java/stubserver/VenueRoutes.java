/*
 * Answers venue, event, lot and search requests from the store's seed data, and takes two kinds of
 * order: event carts of products and quoted reservations of a lot zone. Orders and the
 * per-lot-and-event sold counts are kept only in this object's maps, numbered by one shared
 * counter. The static confirm method later turns an order into store sessions and then drops it
 * from the map. A product id packs lot and event as lot id * 1000 + event id, and the cart routes
 * take it apart again by division and remainder. Several fields are fixed values here, such as the
 * city and state in every address and the empty image, service and FAQ lists. Reservation and
 * quote times are read in the server's local zone, while seed times are read as UTC.
 */
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import stubserver.Store.Account;
import stubserver.Store.ApiError;
import stubserver.Store.Price;
import stubserver.Store.Zone;

/** Venues, events and lots from the seed; reservations: quotes, orders (carts), confirm (cancel is the session's DELETE). */
final class VenueRoutes {
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    // the venue's event list reads its times in this form
    private static final DateTimeFormatter EVENT = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss Z").withZone(ZoneOffset.UTC);

    private final StubServer server;
    private final Store store;
    private final Map<Integer, JsonObject> orders = new HashMap<>();
    private final Map<String, Integer> sold = new HashMap<>();
    private int nextOrder = 1;

    private VenueRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    private List<JsonObject> all(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray(kind)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String kind, String id) {
        for (JsonObject o : all(kind)) if (o.get("id").getAsString().equals(id)) return o;
        throw new ApiError(404, "NotFound", "No " + kind.substring(0, kind.length() - 1) + " " + id);
    }

    private static JsonObject address(JsonObject o) {
        String a = o.has("address") ? o.get("address").getAsString() : "";
        return obj("street1", a, "city", "Milwaukee", "state", "WI");
    }

    private JsonObject venueJson(JsonObject v) {
        return obj("id", v.get("id").getAsInt(), "name", v.get("name").getAsString(), "location", v.get("address").getAsString(),
                "latitude", v.get("latitude").getAsString(), "longitude", v.get("longitude").getAsString(), "address", address(v),
                "detailed_description", v.get("address").getAsString());
    }

    private static String eventTime(JsonObject e, String field) {
        return EVENT.format(Instant.ofEpochMilli(parseTime(e.get(field).getAsString())));
    }

    private JsonObject eventJson(JsonObject e) {
        String start = eventTime(e, "startUtc"), end = eventTime(e, "endUtc");
        return obj("id", e.get("id").getAsInt(), "name", e.get("name").getAsString(), "venue_id", e.get("venueId").getAsInt(),
                "parking_start_at", start, "parking_stop_at", end, "workflow_state", "published",
                "start_at", start, "stop_at", end, "stop_selling_at", end, "start_selling_at", eventTime(e, "onSaleUtc"));
    }

    private int left(JsonObject lot, String eventId) {
        return lot.get("capacity").getAsInt() - sold.getOrDefault(lot.get("id").getAsString() + "/" + eventId, 0);
    }

    /** A lot's price for an event (product id = lot id * 1000 + event id). */
    private JsonObject eventLotJson(JsonObject lot, JsonObject event) {
        String eventId = event.get("id").getAsString();
        double price = event.getAsJsonObject("lotPrices").get(lot.get("id").getAsString()).getAsDouble();
        int product = lot.get("id").getAsInt() * 1000 + event.get("id").getAsInt();
        boolean available = left(lot, eventId) > 0;
        String cost = String.format("%.2f", price);
        JsonObject quote = obj("product_id", product, "total_cost", cost, "pricing_lines", List.of(obj("label", "Parking", "value", cost)),
                "available", available, "has_inventory", available);
        // the venue map reads each product's quote and its first pricing line
        return obj("id", lot.get("id").getAsInt(), "name", lot.get("name").getAsString(), "latitude", lot.get("latitude").getAsString(),
                "longitude", lot.get("longitude").getAsString(), "address", address(lot), "services", new JsonArray(),
                "products", List.of(obj("id", product, "name", event.get("name").getAsString() + " parking", "quote", quote)),
                "custom_images", new JsonArray(), "quote", quote);
    }

    /** An ISO time, or the "2030-01-01 10:00 PM" form the upcoming reservations tab sends. */
    private static long parseTime(String s) {
        return parseTime(s, ZoneId.of("UTC"));
    }

    /** The same, read in [zone]: the app sends a lot's quote and order times in the lot's own wall-clock time. */
    private static long parseTime(String s, ZoneId zone) {
        LocalDateTime t = s.contains("M") && !s.contains("T")
                ? LocalDateTime.parse(s, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", java.util.Locale.US))
                : LocalDateTime.parse(s.length() > 19 ? s.substring(0, 19) : s);
        return t.atZone(zone).toInstant().toEpochMilli();
    }

    /** A lot's price for a period: its hourly rate for the hours, started hours counted in full, less the account's promotions there. */
    Price lotPrice(Zone z, long start, long stop, Account a) {
        long hours = Math.max(1, (stop - start + 3_599_999) / 3_600_000);
        return store.price(z, Math.min(hours * 60, z.maxMinutes), a, a == null ? null : String.join(",", a.promotions));
    }

    /** A lot zone's quote for a period; a discount line carries the amount taken off (negative). */
    JsonObject quote(Zone z, String startDate, String endDate, Account a) {
        long start = parseTime(startDate, StubServer.LOCAL.getZone()), stop = parseTime(endDate, StubServer.LOCAL.getZone());
        if (stop <= start) throw new ApiError(400, "InvalidPeriod", "The end must come after the start");
        Price p = lotPrice(z, start, stop, a);
        JsonArray lines = StubServer.arr(List.of(obj("label", "Parking", "value", String.format("%.2f", p.parking), "type", "parking"),
                obj("label", "Service fee", "value", String.format("%.2f", p.fee), "type", "fee")));
        if (p.discount > 0) lines.add(obj("label", "Promotion " + String.join(", ", p.applied), "value", String.format("%.2f", -p.discount), "type", "discount"));
        return obj("productId", Integer.parseInt(z.code), "available", true, "hasInventory", true, "currency", "USD",
                "start", UTC.format(Instant.ofEpochMilli(start)), "stop", UTC.format(Instant.ofEpochMilli(stop)),
                "totalCost", String.format("%.2f", p.total()), "pricingLines", lines);
    }

    private void routes() {
        server.route("GET", "capeproxy/api/venues/pois", false, r -> {
            String[] c = r.q("coords").split(",");
            double lat = Double.parseDouble(c[0]), lon = Double.parseDouble(c[1]);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : all("venues"))
                if (Math.abs(v.get("latitude").getAsDouble() - lat) < 0.5 && Math.abs(v.get("longitude").getAsDouble() - lon) < 0.5) out.add(venueJson(v));
            return out;
        });
        server.route("GET", "capeproxy/api/venues/([0-9]+)", false, r -> {
            JsonObject v = venueJson(find("venues", r.groups[0]));
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject e : all("events"))
                if (e.get("venueId").getAsString().equals(r.groups[0]) && parseTime(e.get("endUtc").getAsString()) > store.now()) events.add(eventJson(e));
            v.add("events", StubServer.arr(events));
            v.add("custom_images", new JsonArray());
            v.add("faqs", new JsonArray());
            return v;
        });
        server.route("GET", "capeproxy/api/lots/([0-9]+)", false, r -> {
            JsonObject lot = find("lots", r.groups[0]);
            return obj("id", lot.get("id").getAsInt(), "name", lot.get("name").getAsString(), "description", lot.get("description").getAsString(),
                    "hours", lot.get("hours").getAsString(), "latitude", lot.get("latitude").getAsString(), "longitude", lot.get("longitude").getAsString(),
                    "address", address(lot));
        });
        server.route("GET", "capeproxy/api/events/([0-9]+)/availability", false, r -> {
            JsonObject event = find("events", r.groups[0]);
            List<JsonObject> lots = new ArrayList<>();
            for (JsonObject lot : all("lots"))
                if (event.getAsJsonObject("lotPrices").has(lot.get("id").getAsString())) lots.add(eventLotJson(lot, event));
            return obj("lots", lots);
        });
        // event parking: a cart of products (lot and event), each taking a space of the lot for that event
        server.route("POST", "capeproxy/api/orders", true, r -> {
            store.vehicle(r.account, (int) r.n("vehicleId", 0));
            JsonArray products = new JsonArray();
            double total = 0;
            for (JsonElement e : r.body.getAsJsonObject("order").getAsJsonArray("entry")) {
                JsonObject entry = e.getAsJsonObject();
                int product = entry.get("product_id").getAsInt(), qty = entry.has("quantity") ? entry.get("quantity").getAsInt() : 1;
                JsonObject lot = find("lots", String.valueOf(product / 1000)), event = find("events", String.valueOf(product % 1000));
                if (left(lot, event.get("id").getAsString()) < qty) throw new ApiError(409, "SoldOut", "No spaces are left in " + lot.get("name").getAsString());
                sold.merge(lot.get("id").getAsString() + "/" + event.get("id").getAsString(), qty, Integer::sum);
                total += qty * event.getAsJsonObject("lotPrices").get(lot.get("id").getAsString()).getAsDouble();
                for (int i = 0; i < qty; i++) products.add(product);
            }
            int id = nextOrder++;
            orders.put(id, obj("accountId", r.account.id, "vehicleId", r.n("vehicleId", 0), "products", products));
            return obj("id", id, "total_price", String.format("%.2f", total), "workflow_state", "cart");
        });
        server.route("GET", "data", false, r -> {
            String name = r.q("name") == null ? "" : r.q("name").toLowerCase();
            List<JsonObject> events = new ArrayList<>(), venues = new ArrayList<>();
            for (JsonObject e : all("events"))
                if (e.get("name").getAsString().toLowerCase().contains(name)) {
                    JsonObject v = find("venues", e.get("venueId").getAsString());
                    events.add(obj("id", e.get("id").getAsInt(), "name", e.get("name").getAsString(), "estimated_attendance", 0, "slug", "event-" + e.get("id").getAsInt(),
                            "event_type_id", 1, "venue_id", v.get("id").getAsInt(), "use_venue_products", false, "workflow_state", "published",
                            "permit_location_flag", "", "address", v.get("address").getAsString(), "latitude", v.get("latitude").getAsDouble(),
                            "longitude", v.get("longitude").getAsDouble(), "venue_name", v.get("name").getAsString(),
                            "formatted_month", "", "formatted_date_numeral", "", "formatted_day", "", "starts_at", e.get("startUtc").getAsString()));
                }
            if (!"true".equals(r.q("events_only")))
                for (JsonObject v : all("venues"))
                    if (v.get("name").getAsString().toLowerCase().contains(name))
                        venues.add(obj("id", v.get("id").getAsInt(), "name", v.get("name").getAsString(), "description", "", "address", v.get("address").getAsString(),
                                "latitude", v.get("latitude").getAsDouble(), "longitude", v.get("longitude").getAsDouble(), "faqs", "", "available_on_smart_search", true));
            return obj("events", events, "venues", venues);
        });
        server.route("GET", "paymentoptions/zone", false, r -> {
            find("lots", r.q("CapeLotId"));
            return StubServer.paymentOptions();
        });
        // a lot reservation: a quoted order, then confirmed through parking/active with its orderId
        server.route("POST", "order", true, r -> {
            Zone z = store.zone(r.s("internalZoneCode"));
            if (!z.reservation()) throw new ApiError(400, "NotReservable", "This zone takes no reservations");
            store.vehicle(r.account, (int) r.n("vehicleId", 0));
            JsonObject q = quote(z, r.s("startDate"), r.s("stopDate"), r.account);
            int id = nextOrder++;
            JsonObject order = r.body.deepCopy();
            order.addProperty("totalPrice", Double.parseDouble(q.get("totalCost").getAsString()));
            order.addProperty("accountId", r.account.id);
            orders.put(id, order);
            return obj("orderId", id, "totalPrice", order.get("totalPrice").getAsDouble());
        });
    }

    /** Confirms a quoted order or an event cart into reservation sessions (parking/active with an orderId); answers the first. */
    static Store.Session confirm(StubServer server, Account a, String orderId, int billingMethodId) {
        VenueRoutes v = server.venues;
        JsonObject order = v.orders.get(Integer.parseInt(orderId));
        if (order == null || order.get("accountId").getAsInt() != a.id) throw new ApiError(404, "UnknownOrder", "Order not found");
        if (order.has("products")) return v.confirmCart(a, order, Integer.parseInt(orderId), billingMethodId);
        Zone z = v.store.zone(order.get("internalZoneCode").getAsString());
        long start = parseTime(order.get("startDate").getAsString(), StubServer.LOCAL.getZone()), stop = parseTime(order.get("stopDate").getAsString(), StubServer.LOCAL.getZone());
        Price p = v.lotPrice(z, start, stop, a);
        int billing = billingMethodId != 0 ? billingMethodId : order.get("billingMethodId").getAsInt();
        int capacity = 0;
        for (JsonObject lot : v.all("lots")) if (lot.get("internalZoneCode").getAsString().equals(z.code)) capacity = lot.get("capacity").getAsInt();
        Store.Session s = v.store.reserve(a, z, order.get("vehicleId").getAsInt(), billing, start, stop, p, capacity);
        v.orders.remove(Integer.parseInt(orderId));
        return s;
    }

    /** Each product of a cart (a space in a lot for an event) becomes a reservation of the lot for the event's parking times. */
    private Store.Session confirmCart(Account a, JsonObject order, int orderId, int billingMethodId) {
        Store.Session first = null;
        for (JsonElement product : order.getAsJsonArray("products")) {
            JsonObject lot = find("lots", String.valueOf(product.getAsInt() / 1000)), event = find("events", String.valueOf(product.getAsInt() % 1000));
            Price p = new Price();
            p.parking = event.getAsJsonObject("lotPrices").get(lot.get("id").getAsString()).getAsDouble();
            long start = parseTime(event.get("startUtc").getAsString()), stop = parseTime(event.get("endUtc").getAsString());
            Store.Session s = store.reserve(a, store.zone(lot.get("internalZoneCode").getAsString()), order.get("vehicleId").getAsInt(),
                    billingMethodId, start, stop, p, lot.get("capacity").getAsInt());
            s.event = obj("eventId", event.get("id").getAsInt(), "eventName", event.get("name").getAsString(),
                    "venueName", find("venues", event.get("venueId").getAsString()).get("name").getAsString(),
                    "eventStartDateUtc", obj("value", event.get("startUtc").getAsString()),
                    "eventStartDateLocal", obj("value", StubServer.LOCAL.format(Instant.ofEpochMilli(start))));
            if (first == null) first = s;
        }
        orders.remove(orderId);
        return first;
    }

    static VenueRoutes create(StubServer s) {
        VenueRoutes v = new VenueRoutes(s);
        v.routes();
        return v;
    }
}
