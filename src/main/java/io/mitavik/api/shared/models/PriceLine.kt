package io.mitavik.api.shared.models

import java.io.Serializable

/**
 * One line of a price quote, e.g. a fee with its label and value.
 */
class PriceLine : Serializable {
    var label: String? = null
    var value: String? = null
    var type: String? = null
}
