/*
 * Stand-in for Google Pay (play-services-wallet), the payment sheet service, which no reached
 * registry serves and which is not rebuilt here. Google Pay is never ready on this build: readiness
 * checks answer false, a payment request fails unpaid, and the sheet result comes back as an error.
 * Only the members the app calls are here.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

import androidx.annotation.Nullable;

public final class PaymentData {
    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /**
     * The payment data a result intent carries, or null; the stand-in never pays, so it is null
     * unless something else put JSON under the extra.
     */
    @Nullable
    public static PaymentData getFromIntent(Intent intent) {
        String json = intent.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
