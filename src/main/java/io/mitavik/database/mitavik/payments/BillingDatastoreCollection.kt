/*
 * Saves and reads billing methods, each stored as a base row plus one subtype row (card, PayPal,
 * wallet or Google Pay). Every public method switches to the injected dispatcher. insertAll and
 * updateAll write inside one database transaction, so a batch's base and subtype rows are
 * committed together. Reads merge the four per-subtype queries into one list.
 */
package io.mitavik.database.mitavik.payments

import io.mitavik.database.mitavik.payments.subtypes.GooglePayInfoEntity
import io.mitavik.database.mitavik.payments.subtypes.CardInfoEntity
import io.mitavik.database.mitavik.payments.subtypes.WalletInfoEntity
import io.mitavik.database.mitavik.payments.subtypes.PaypalInfoEntity
import io.mitavik.database.mitavik.payments.model.GooglePayBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.CardBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.WalletBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.PaypalBillingMethodEntity
import io.mitavik.database.mitavik.payments.base.BillingMethodInfo
import io.mitavik.database.mitavik.payments.BillingMethodEntity as BillingMethod
import io.mitavik.database.mitavik.MitavikDB
import kotlin.Pair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BillingDatastoreCollection(
    val db: MitavikDB,
    val billingMethodDao: BillingMethodDao,
    private val billingMethodSubTypes: BillingMethodSubTypes,
    private val dispatcher: CoroutineDispatcher
) {

    /*
     * [Setters]
     */
    suspend fun insertAll(billingMethodInfos: List<BillingMethodInfo>) = withContext(dispatcher) {
        // If any insert in the batch throws, the transaction is rolled back and nothing from this
        // call is kept.
        db.runInTransaction {
            insertBillingMethods(billingMethodInfos)
        }
    }

    suspend fun updateAll(billingMethodInfos: List<BillingMethodInfo>) = withContext(dispatcher) {
        val newIds = billingMethodInfos.map { it.billingMethodId }.toSet()
        // The stored ids are read before the transaction starts. For example, stored {1, 2, 3} and
        // incoming {2, 4} give toDeleteIds = [1, 3]; then 2 and 4 are inserted.
        val toDeleteIds = billingMethodDao.selectAll().filter { !newIds.contains(it.billingMethodId) }.map { it.billingMethodId }
        db.runInTransaction {
            // Stale ids are removed before the new list is written, and both steps share one
            // transaction.
            deleteIdsOf(toDeleteIds)
            insertBillingMethods(billingMethodInfos)
        }
    }

    suspend fun deleteAll() = withContext(dispatcher) {
        // Runs outside a transaction and calls only the base DAO.
        billingMethodDao.deleteAll()
    }

    /*
     * [Getters]
     */

    suspend fun selectAllWithExtra(): List<BillingMethodInfo> = withContext(dispatcher) {
        // Results come in a fixed order: cards, then PayPal, then wallet, then Google Pay.
        listOf(
            billingMethodDao.selectAllCardBillingMethod(),
            billingMethodDao.selectAllPaypalBillingMethod(),
            billingMethodDao.selectAllWalletBillingMethod(),
            billingMethodDao.selectAllGooglePayBillingMethod()
        ).flatten()
    }

    /*
     * [Private]
     */
    private fun deleteIdsOf(collection: Collection<Int>) {
        collection.forEach {
            billingMethodDao.delete(it)
        }
    }

    private fun insertBillingMethods(list: List<BillingMethodInfo>) {
        // The when has no else branch, so an info of any other type is skipped without error.
        list.forEach { billingMethodInfo ->
            when (billingMethodInfo) {
                is CardBillingMethodEntity -> insertCard(billingMethodInfo.toBillingMethodAndInfo())
                is PaypalBillingMethodEntity -> insertPaypal(billingMethodInfo.toBillingMethodAndInfo())
                is WalletBillingMethodEntity ->  insertWallet(billingMethodInfo.toBillingMethodAndInfo())
                is GooglePayBillingMethodEntity -> insertGooglePay(billingMethodInfo.toBillingMethodAndInfo())
            }
        }
    }

    /**
     * The base row is written before its subtype row, and the three helpers below keep the same
     * order.
     */
    private fun insertCard(pair: Pair<BillingMethod, CardInfoEntity>) {
        billingMethodDao.insert(pair.first)
        billingMethodSubTypes.cardInfoDao.insert(pair.second)
    }

    private fun insertPaypal(pair: Pair<BillingMethod, PaypalInfoEntity>) {
        billingMethodDao.insert(pair.first)
        billingMethodSubTypes.paypalInfoDao.insert(pair.second)
    }

    private fun insertWallet(pair: Pair<BillingMethod, WalletInfoEntity>) {
        billingMethodDao.insert(pair.first)
        billingMethodSubTypes.walletInfoDao.insert(pair.second)
    }

    private fun insertGooglePay(pair: Pair<BillingMethod, GooglePayInfoEntity>) {
        billingMethodDao.insert(pair.first)
        billingMethodSubTypes.googlePayInfoDao.insert(pair.second)
    }

}
