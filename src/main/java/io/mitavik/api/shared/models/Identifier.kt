package io.mitavik.api.shared.models

import java.io.Serializable

/**
 * How a zone identifies the parker, e.g. by a plate or a space number.
 */
class Identifier : Serializable {
    var identityType: String? = null
    var number: String? = null
}
