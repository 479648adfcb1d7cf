/*
 * Bundles the four payment-subtype DAOs so they can be handed around as one object.
 */
package io.mitavik.database.mitavik.payments

import io.mitavik.database.mitavik.payments.subtypes.CardInfoDao
import io.mitavik.database.mitavik.payments.subtypes.GooglePayInfoDao
import io.mitavik.database.mitavik.payments.subtypes.PaypalInfoDao
import io.mitavik.database.mitavik.payments.subtypes.WalletInfoDao

/**
 * Open, so subclasses can build subtype logic over these DAOs.
 */
open class BillingMethodSubTypes(
    val cardInfoDao: CardInfoDao,
    val paypalInfoDao: PaypalInfoDao,
    val walletInfoDao: WalletInfoDao,
    val googlePayInfoDao: GooglePayInfoDao
)
