/*
 * Stand-in for Google Pay (play-services-wallet), the payment sheet service, which no reached
 * registry serves and which is not rebuilt here. Google Pay is never ready on this build: readiness
 * checks answer false, a payment request fails unpaid, and the sheet result comes back as an error.
 * Only the members the app calls are here.
 */
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions {
        final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
