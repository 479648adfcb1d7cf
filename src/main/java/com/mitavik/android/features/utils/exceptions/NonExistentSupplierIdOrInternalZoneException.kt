/*
 * Exception for missing identifiers; a null argument prints as null in the message.
 */
package com.mitavik.android.features.utils.exceptions

class NonExistentSupplierIdOrInternalZoneException(supplierId: String?, internalZoneCode: String?) : Exception("Empty SupplierId: $supplierId or InternalZone: $internalZoneCode")
