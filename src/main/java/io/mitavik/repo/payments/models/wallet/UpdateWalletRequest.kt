package io.mitavik.repo.payments.models.wallet

/**
 * Body of the add/update wallet call; a reload only sets rebuildAmount.
 */
class UpdateWalletRequest {
    var firstname: String? = null
    var lastname: String? = null
    var walletAddress: HashMap<String, String>? = null
    var rebuildAmount: Double? = null
}
