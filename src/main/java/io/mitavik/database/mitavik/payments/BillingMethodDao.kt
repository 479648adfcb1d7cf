/*
 * Room DAO for billing methods. Writes and deletes target BillingMethodEntity, while the typed
 * reads map rows from the card, PayPal, wallet and Google Pay relations into their model classes,
 * either all at once or by billingId. Every method except stream blocks and must be called off the
 * main thread. Room re-runs the stream query whenever BillingMethodEntity changes, so inserts and
 * deletes here emit a new list.
 */
package io.mitavik.database.mitavik.payments

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.mitavik.database.mitavik.payments.model.CardBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.GooglePayBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.PaypalBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.WalletBillingMethodEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface BillingMethodDao {

    /**
     * A repeated billingMethodId overwrites the stored row. Returns one row id per argument, in
     * order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entity: BillingMethodEntity): Array<Long>

    /**
     * An id with no matching row deletes nothing and raises no error.
     */
    @Query("DELETE FROM BillingMethodEntity where billingMethodId = :id")
    fun delete(id: Int)

    @Query("SELECT * FROM BillingMethodEntity")
    fun selectAll(): List<BillingMethodEntity>

    @Query("SELECT * FROM CardBillingMethodEntity")
    fun selectAllCardBillingMethod(): List<CardBillingMethodEntity>

    @Query("SELECT * FROM PaypalBillingMethodEntity")
    fun selectAllPaypalBillingMethod(): List<PaypalBillingMethodEntity>

    @Query("SELECT * FROM WalletBillingMethodEntity")
    fun selectAllWalletBillingMethod(): List<WalletBillingMethodEntity>

    @Query("SELECT * FROM GooglePayBillingMethodEntity")
    fun selectAllGooglePayBillingMethod(): List<GooglePayBillingMethodEntity>

    /**
     * Looks up by billingId, not billingMethodId; the typed single-row reads below follow the same
     * pattern.
     */
    @Query("SELECT * FROM CardBillingMethodEntity where billingId = :billingId")
    fun selectCardBillingMethod(billingId: Int): CardBillingMethodEntity

    @Query("SELECT * FROM PaypalBillingMethodEntity where billingId = :billingId")
    fun selectPaypalBillingMethod(billingId: Int): PaypalBillingMethodEntity

    @Query("SELECT * FROM WalletBillingMethodEntity where billingId = :billingId")
    fun selectWalletBillingMethod(billingId: Int): WalletBillingMethodEntity

    @Query("SELECT * FROM GooglePayBillingMethodEntity where billingId = :billingId")
    fun selectGooglePayBillingMethod(billingId: Int): GooglePayBillingMethodEntity

    @Query("SELECT * FROM BillingMethodEntity where billingMethodId = :methodId")
    fun selectBillingMethod(methodId: Int): BillingMethodEntity

    /**
     * Room stores Boolean as 0 or 1, so isPreferred = 1 picks the preferred rows. With several,
     * Room returns the first row the query yields, in no set order.
     */
    @Query("SELECT * FROM BillingMethodEntity where isPreferred = 1")
    fun selectDefault(): BillingMethodEntity

    @Query("SELECT * FROM BillingMethodEntity")
    fun stream(): Flow<List<BillingMethodEntity>>

    @Query("DELETE FROM BillingMethodEntity")
    fun deleteAll()

}
