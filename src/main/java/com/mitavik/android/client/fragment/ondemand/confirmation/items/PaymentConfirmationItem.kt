/*
 * Holds a billing method and an optional title for a payment row, with no setup hook overridden.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation.items

import io.mitavik.api.shared.models.zone.ParkInfo
import io.mitavik.repo.payments.models.billing.BillingMethod

class PaymentConfirmationItem(var billingMethod: BillingMethod, parkInfo: ParkInfo? = null, var title: String? = null) : ConfirmationItem()
