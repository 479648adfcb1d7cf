// Stand-in for Google Maps' MapsInitializer (play-services-maps): the plain map needs no setting up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Always succeeds (0, ConnectionResult.SUCCESS). */
    public static int initialize(Context context) {
        return 0;
    }
}
