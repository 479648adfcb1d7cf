/*
 * Serializable pair of an error type and a message for a failed promo add. It is compared by
 * value, so two objects with the same pair count as equal.
 */
package io.mitavik.api.shared.models.zone

import io.mitavik.utils.utils.ObjectHelper
import java.io.Serializable
import java.util.Objects

class AddPromoErrors : Serializable {
    var errorType: String? = null
        private set

    var message: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only another object of exactly this runtime class can be equal.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as AddPromoErrors
        return (ObjectHelper.areTheSame(message, that.message) &&
                ObjectHelper.areTheSame(errorType, that.errorType))
    }

    /**
     * Hashes the same two fields that equals compares, so equal objects share a hash code.
     */
    override fun hashCode(): Int {
        return Objects.hash(message, errorType)
    }
}
