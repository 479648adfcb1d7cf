/*
 * Stand-in for Google Pay (play-services-wallet), the payment sheet service, which no reached
 * registry serves and which is not rebuilt here. Google Pay is never ready on this build: readiness
 * checks answer false, a payment request fails unpaid, and the sheet result comes back as an error.
 * Only the members the app calls are here.
 */
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
