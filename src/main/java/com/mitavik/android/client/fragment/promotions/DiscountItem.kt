package com.mitavik.android.client.fragment.promotions

/**
 * One row of the promotions list: a promotion code, whether it is chosen, and whether it is
 * applied as a validation (shown as applied, not switchable).
 */
class DiscountItem {
    var code: String? = null
    var isChecked: Boolean = false
    var isValidation: Boolean = false
}
