package io.mitavik.routes

import android.net.Uri
import androidx.core.net.toUri

object PaymentSelectionRouteFactory {
    /**
     * Launch the payment method selection; the mode and the accepted payments (PaymentEnumSet bit
     * flags, 0 for no limit) go into the query.
     */
    fun create(paymentMode: Int, acceptedPayments: Int = 0): Uri {
        return "app://io.mitavik.payments/selection?paymentMode=$paymentMode&acceptedPayments=$acceptedPayments"
            .toUri()
    }
}
