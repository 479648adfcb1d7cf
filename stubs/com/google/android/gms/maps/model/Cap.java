// Stand-in for Google Maps' Cap (play-services-maps): a polyline's end shape (the plain map draws round ends).
package com.google.android.gms.maps.model;

public class Cap {
}
