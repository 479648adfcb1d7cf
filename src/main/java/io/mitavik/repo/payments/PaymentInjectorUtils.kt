/*
 * Builds a PaymentRepo by hand from its parts. getPaymentRepo calls the two private factories: one
 * makes a Retrofit PaymentInterface from the client APIInjector provides, the other wraps the
 * database's billing DAOs in a BillingUseCase. It then adds a GPayUtils, the connectivity status,
 * Gson and the IO dispatcher. Nothing is cached here, so each call builds new repo, use case and
 * interface objects.
 */
package io.mitavik.repo.payments

import android.content.Context

import io.mitavik.api.providers.APIInjector
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.payments.BillingMethodSubTypes
import io.mitavik.database.mitavik.payments.BillingUseCase
import io.mitavik.repo.payments.util.GPayUtils

import kotlinx.coroutines.Dispatchers

object PaymentInjectorUtils : APIInjector() {

    /**
     * Return an instance of [PaymentInterface]
     */
    private fun getPaymentInterface(context: Context): PaymentInterface {
        // Retrofit's create returns a proxy that turns each annotated PaymentInterface method into
        // an HTTP call.
        return getPhxxRetroFit(context).create(PaymentInterface::class.java)
    }

    private fun getBillingUseCase(context: Context): BillingUseCase {
        val db = MitavikDB.getInstance(context)
        // Gathers the four per-type DAOs (card, PayPal, wallet, Google Pay) so BillingUseCase can
        // reach each billing sub-type next to the main billing DAO.
        val billingMethodSubTypes = BillingMethodSubTypes(
            db.cardInfoDao(),
            db.paypalInfoDao(),
            db.walletInfoDao(),
            db.googlePayInfoDao()
        )
        // The database is passed along with its DAOs, and database work runs on Dispatchers.IO.
        return BillingUseCase(
            db,
            db.billingDao(),
            billingMethodSubTypes,
            Dispatchers.IO
        )
    }

    /**
     * Return an instance of [PaymentRepo]
     */
    fun getPaymentRepo(context: Context): PaymentRepo {
        return PaymentRepo(
            getPaymentInterface(context),
            getBillingUseCase(context),
            GPayUtils(false, context, getGson()),
            getAndroidConnectivityStatus(context),
            getGson(),
            Dispatchers.IO
        )
    }
}
