package com.mitavik.android.client.fragment.ondemand.confirmation.items

/**
 * Base for confirmation rows; subclasses fill a setup hook chosen from parkInfo.
 */
open class ConfirmationItem {
    // Duration Item
    var canChange = false

    // setup duration only for non start and end case
    open fun setupNonStartDuration() {}

    // setup duration only for start case
    open fun setupIsStartDuration() {}
}
