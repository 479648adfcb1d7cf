/*
 * Serializable promotion or validation code for a zone, with its dates, discount type, usage count
 * and any add-promo error. Equality is by value over all fifteen fields, and hashCode uses exactly
 * the same fields, so the class keeps the equals and hashCode contract for hash-based collections.
 */
package io.mitavik.api.shared.models.zone

import io.mitavik.utils.utils.ObjectHelper
import java.io.Serializable
import java.util.Objects

class PromotionCode : Serializable {
    var promoCode: String? = null
        private set
    private var promotitle: String? = null
    var description: String? = null
        private set
    private var claimTimeUtc: String? = null
    private var startDate: String? = null
    var endDate: String? = null
        private set
    private var discountType: String? = null
    private var infoUrl: String? = null
    private var validationConfirmMessage: String? = null
    private var showValidationConfirm = false
    var usageCount = 0
        private set
    /**
     * Writable from outside, and part of both equals and hashCode. Changing it while the object is
     * stored in a HashSet or used as a map key changes its hash.
     */
    var isActive = false
    private var internalZoneCode: String? = null

    private var isValidation = false
    private var addPromoErrors: AddPromoErrors? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as PromotionCode
        // Primitives compare with ==, and strings through ObjectHelper.areTheSame. addPromoErrors
        // uses Kotlin ==, which handles null and then calls AddPromoErrors.equals, so two codes
        // with separate but matching error objects are equal.
        return (showValidationConfirm == that.showValidationConfirm
                && usageCount == that.usageCount
                && isValidation == that.isValidation
                && isActive == that.isActive
                && ObjectHelper.areTheSame(promoCode, that.promoCode)
                && ObjectHelper.areTheSame(promotitle, that.promotitle)
                && ObjectHelper.areTheSame(description, that.description)
                && ObjectHelper.areTheSame(claimTimeUtc, that.claimTimeUtc)
                && ObjectHelper.areTheSame(startDate, that.startDate)
                && ObjectHelper.areTheSame(endDate, that.endDate)
                && ObjectHelper.areTheSame(discountType, that.discountType)
                && ObjectHelper.areTheSame(infoUrl, that.infoUrl)
                && ObjectHelper.areTheSame(
                validationConfirmMessage,
                that.validationConfirmMessage
            )
                && ObjectHelper.areTheSame(internalZoneCode, that.internalZoneCode)
                && addPromoErrors == that.addPromoErrors)
    }

    /**
     * Objects.hash boxes the primitives and combines all fields in the listed order. An
     * addPromoErrors of null adds 0, and otherwise it adds AddPromoErrors.hashCode.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            promoCode, promotitle, description, claimTimeUtc, startDate, endDate,
            discountType, infoUrl, validationConfirmMessage, showValidationConfirm, usageCount,
            internalZoneCode, addPromoErrors, isValidation, isActive
        )
    }
}
