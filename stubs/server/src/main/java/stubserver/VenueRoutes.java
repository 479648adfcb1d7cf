package stubserver;

import java.util.ArrayList;
import java.util.List;

/** Venues, events, lots and reservations (orders, quotes, confirm, cancel). */
final class VenueRoutes {
    private VenueRoutes() {}

    static List<Store.Zone> lotZones(Store store) {
        return new ArrayList<>();
    }

    static void register(StubServer s) {
    }
}
