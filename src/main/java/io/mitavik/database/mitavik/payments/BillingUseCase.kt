/*
 * Stores and reads billing methods that are kept as one base row plus one detail row per kind:
 * card, wallet, PayPal or Google Pay. Writes turn each typed entity into that pair with
 * toBillingMethodAndInfo. They then insert both rows through billingMethodDao and the matching DAO
 * in billingMethodSubTypes, inside db.runInTransaction. Reads return either base rows alone or,
 * via the stored billingType string, the typed detail entity. Every suspend method runs its work
 * on the injected dispatcher; stream hands back the DAO's Flow without switching context.
 */
package io.mitavik.database.mitavik.payments

import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.database.mitavik.payments.base.BillingMethodInfo
import io.mitavik.database.mitavik.payments.model.CardBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.GooglePayBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.PaypalBillingMethodEntity
import io.mitavik.database.mitavik.payments.model.WalletBillingMethodEntity
import io.mitavik.database.mitavik.payments.subtypes.CardInfoEntity
import io.mitavik.database.mitavik.payments.subtypes.GooglePayInfoEntity
import io.mitavik.database.mitavik.payments.subtypes.PaypalInfoEntity
import io.mitavik.database.mitavik.payments.subtypes.WalletInfoEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * db is used here only to open transactions; every query and write goes through billingMethodDao
 * or the per-kind DAOs in billingMethodSubTypes.
 */
public open class BillingUseCase(
    val db: MitavikDB,
    val billingMethodDao: BillingMethodDao,
    val billingMethodSubTypes: BillingMethodSubTypes,
    val dispatcher: CoroutineDispatcher
) {

    /**
     * Deletes the stored payment methods that are not part of the new list and inserts the new ones.
     */
    public suspend fun updateAll(billingMethodInfos: List<BillingMethodInfo>): Unit = withContext(dispatcher) {

        // Get a set of all the ids of the new list
        val idsOfNewList = billingMethodInfos.map { it.billingMethodId }.toSet()
        // Get the list of payment methods that won't be included in the new list
        val removedPaymentMethods = billingMethodDao.selectAll().filter { it.billingMethodId !in idsOfNewList }
        // Get the ids of all the removed payment methods
        val removedPaymentMethodsIds = removedPaymentMethods.map { it.billingMethodId }

        // The stored ids are read before the transaction opens; only the deletes and inserts share
        // it. Example: stored ids {1, 2, 3} and new ids {2, 4} give removed ids [1, 3], which are
        // deleted before 2 and 4 are inserted. An empty new list deletes every stored method and
        // inserts nothing.
        db.runInTransaction {
            deleteAll(removedPaymentMethodsIds)
            insertBillingMethods(billingMethodInfos)
        }
    }

    /**
     * Adds the whole list in one transaction without deleting anything already stored.
     */
    public suspend fun insertAll(billingMethodInfos: List<BillingMethodInfo>): Unit = withContext(dispatcher) {
        db.runInTransaction {
            insertBillingMethods(billingMethodInfos)
        }
    }

    /**
     * Called only from inside runInTransaction blocks, so all rows written for the list share the
     * caller's transaction.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun insertBillingMethods(billingMethodInfos: List<BillingMethodInfo>) {
        for (billingInfo in billingMethodInfos) {
            // Picks the detail table by the entity's runtime type; an entry of any other
            // BillingMethodInfo type matches no branch and is not written.
            when (billingInfo) {
                is CardBillingMethodEntity -> insertCard(billingInfo.toBillingMethodAndInfo())
                is WalletBillingMethodEntity -> insertWallet(billingInfo.toBillingMethodAndInfo())
                is PaypalBillingMethodEntity -> insertPaypal(billingInfo.toBillingMethodAndInfo())
                is GooglePayBillingMethodEntity -> insertGooglePay(billingInfo.toBillingMethodAndInfo())
            }
        }
    }

    /**
     * The entity is split into its base and card rows before the transaction starts; only the two
     * inserts run inside it.
     */
    public suspend fun insert(entity: CardBillingMethodEntity): Unit = withContext(dispatcher) {
        val (billingMethod, cardInfo) = entity.toBillingMethodAndInfo()
        db.runInTransaction {
            insertCard(billingMethod to cardInfo)
        }
    }

    /**
     * Writes the base row first and the card row second, both within whatever transaction the
     * caller holds.
     */
    private fun insertCard(entities: Pair<BillingMethodEntity, CardInfoEntity>) {
        val (billingMethod, cardInfo) = entities
        billingMethodDao.insert(billingMethod)
        billingMethodSubTypes.cardInfoDao.insert(cardInfo)
    }

    /**
     * Same flow as the card insert, using the wallet detail table.
     */
    public suspend fun insert(entity: WalletBillingMethodEntity): Unit = withContext(dispatcher) {
        val (billingMethod, walletInfo) = entity.toBillingMethodAndInfo()
        db.runInTransaction {
            insertWallet(billingMethod to walletInfo)
        }
    }

    /**
     * Base row first, then the wallet row, in the caller's transaction.
     */
    private fun insertWallet(entities: Pair<BillingMethodEntity, WalletInfoEntity>) {
        val (billingMethod, walletInfo) = entities
        billingMethodDao.insert(billingMethod)
        billingMethodSubTypes.walletInfoDao.insert(walletInfo)
    }

    /**
     * Same flow as the card insert, using the PayPal detail table.
     */
    public suspend fun insert(entity: PaypalBillingMethodEntity): Unit = withContext(dispatcher) {
        val (billingMethod, paypalInfo) = entity.toBillingMethodAndInfo()
        db.runInTransaction {
            insertPaypal(billingMethod to paypalInfo)
        }
    }

    /**
     * Base row first, then the PayPal row, in the caller's transaction.
     */
    private fun insertPaypal(entities: Pair<BillingMethodEntity, PaypalInfoEntity>) {
        val (billingMethod, paypalInfo) = entities
        billingMethodDao.insert(billingMethod)
        billingMethodSubTypes.paypalInfoDao.insert(paypalInfo)
    }

    /**
     * Same flow as the card insert, using the Google Pay detail table.
     */
    public suspend fun insert(entity: GooglePayBillingMethodEntity): Unit = withContext(dispatcher) {
        val (billingMethod, googlePayInfo) = entity.toBillingMethodAndInfo()
        db.runInTransaction {
            insertGooglePay(billingMethod to googlePayInfo)
        }
    }

    /**
     * Base row first, then the Google Pay row, in the caller's transaction.
     */
    private fun insertGooglePay(entities: Pair<BillingMethodEntity, GooglePayInfoEntity>) {
        val (billingMethod, googlePayInfo) = entities
        billingMethodDao.insert(billingMethod)
        billingMethodSubTypes.googlePayInfoDao.insert(googlePayInfo)
    }

    /**
     * Returns base rows only, with no detail data attached.
     */
    public suspend fun selectAll(): List<BillingMethodEntity> = withContext(dispatcher) {
        billingMethodDao.selectAll()
    }

    /**
     * Builds typed entities for every stored method by running one query per kind rather than one
     * query per row.
     */
    public suspend fun selectAllWithExtra(): List<BillingMethodInfo> = withContext(dispatcher) {
        // The first query round is discarded; the result comes from the second one
        listOf(
            billingMethodDao.selectAllCardBillingMethod(),
            billingMethodDao.selectAllPaypalBillingMethod(),
            billingMethodDao.selectAllWalletBillingMethod(),
            billingMethodDao.selectAllGooglePayBillingMethod()
        )
        // The flattened result is ordered by kind: all cards, then PayPal, then wallets, then
        // Google Pay.
        listOf(
            billingMethodDao.selectAllCardBillingMethod(),
            billingMethodDao.selectAllPaypalBillingMethod(),
            billingMethodDao.selectAllWalletBillingMethod(),
            billingMethodDao.selectAllGooglePayBillingMethod()
        ).flatten()
    }

    /**
     * Retrieves and returns the default [BillingMethodEntity] from the database.
     * Retrieving an existing [BillingMethodEntity] may involve traversing over the sub-billing-type
     * tables. This method won't handle that, only retrieves the base table, use [selectDefaultWithExtra] for that.
     *
     * @return The default [BillingMethodEntity] in the base table, else null.
     */
    public suspend fun selectDefault(): BillingMethodEntity? = withContext(dispatcher) {
        // Returns null when no row is marked as default.
        billingMethodDao.selectDefault()
    }

    /**
     * Resolves the default in two steps: first the base row, then a typed query chosen by its
     * billingType.
     */
    public suspend fun selectDefaultWithExtra(): BillingMethodInfo? = withContext(dispatcher) {
        val billingMethodEntity = billingMethodDao.selectDefault() ?: return@withContext null
        // Example: a default row with billingType "Prepaid" and id 7 leads to
        // selectWalletBillingMethod(7). An unrecognised type returns null, just as a missing
        // default does. These strings must match the ones used in selectBillingMethodWithExtra.
        return@withContext when (billingMethodEntity.billingType) {
            "Creditcard" -> billingMethodDao.selectCardBillingMethod(billingMethodEntity.billingMethodId)
            "Paypal" -> billingMethodDao.selectPaypalBillingMethod(billingMethodEntity.billingMethodId)
            "Prepaid" -> billingMethodDao.selectWalletBillingMethod(billingMethodEntity.billingMethodId)
            "GooglePay" -> billingMethodDao.selectGooglePayBillingMethod(billingMethodEntity.billingMethodId)
            else -> null
        }
    }

    /**
     * Retrieves and returns the [BillingMethodEntity] with the supplied [methodId] from the database.
     *
     * @param methodId The [BillingMethodEntity.billingMethodId] to match for the result.
     * @return The [BillingMethodEntity] matching the [methodId] from the the database, else null.
     */
    public suspend fun selectBillingMethod(methodId: Int): BillingMethodEntity? = withContext(dispatcher) {
        // Returns null when no base row has this id.
        billingMethodDao.selectBillingMethod(methodId)
    }

    /**
     * Uses the same two-step lookup as selectDefaultWithExtra, starting from an id instead of the
     * default flag.
     */
    public suspend fun selectBillingMethodWithExtra(methodId: Int): BillingMethodInfo? = withContext(dispatcher) {
        val billingMethodEntity = billingMethodDao.selectBillingMethod(methodId) ?: return@withContext null
        // The type strings and their targets mirror selectDefaultWithExtra; a change to one
        // mapping needs the same change in the other.
        return@withContext when (billingMethodEntity.billingType) {
            "Creditcard" -> billingMethodDao.selectCardBillingMethod(billingMethodEntity.billingMethodId)
            "Paypal" -> billingMethodDao.selectPaypalBillingMethod(billingMethodEntity.billingMethodId)
            "Prepaid" -> billingMethodDao.selectWalletBillingMethod(billingMethodEntity.billingMethodId)
            "GooglePay" -> billingMethodDao.selectGooglePayBillingMethod(billingMethodEntity.billingMethodId)
            else -> null
        }
    }

    /**
     * Queries by id directly, with no check that the base row's billingType is a card.
     */
    public suspend fun selectCardBillingMethod(billingId: Int): CardBillingMethodEntity? = withContext(dispatcher) {
        billingMethodDao.selectCardBillingMethod(billingId)
    }

    public suspend fun selectWalletBillingMethod(billingId: Int): WalletBillingMethodEntity? = withContext(dispatcher) {
        billingMethodDao.selectWalletBillingMethod(billingId)
    }

    public suspend fun selectPaypalBillingMethod(billingId: Int): PaypalBillingMethodEntity? = withContext(dispatcher) {
        billingMethodDao.selectPaypalBillingMethod(billingId)
    }

    public suspend fun selectGooglePayBillingMethod(billingId: Int): GooglePayBillingMethodEntity? = withContext(dispatcher) {
        billingMethodDao.selectGooglePayBillingMethod(billingId)
    }

    /**
     * Not a suspend function, so no dispatcher switch happens here; the Flow runs wherever the
     * DAO's Flow runs.
     */
    public fun stream(): Flow<List<BillingMethodEntity>> = billingMethodDao.stream()

    /**
     * Public overload that clears the table with a single DAO call; the private overload below
     * deletes by listed ids.
     */
    public suspend fun deleteAll(): Unit = withContext(dispatcher) {
        billingMethodDao.deleteAll()
    }

    /**
     * Deletes one method through the base DAO only.
     */
    public suspend fun delete(id: Int): Unit = withContext(dispatcher) {
        billingMethodDao.delete(id)
    }

    /**
     * Issues one DAO delete per id, in the collection's order; an empty collection does nothing.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun deleteAll(billingMethodIds: Collection<Int>) = billingMethodIds.forEach { billingMethodDao.delete(it) }
}
