package io.mitavik.ondemand.confirmation

import io.mitavik.configstore.ConfigBehavior

/**
 * The variants of the confirmation screen under test. No config field carries them yet, so the
 * purchase button checks out straight away and the vehicle warning is the small inline one.
 */
class AbTestOptions(configBehavior: ConfigBehavior) {
    val purchaseActionVariant: PurchaseActionVariant = PurchaseActionVariant.fromValue(0)
    val vehicleWarningVariant: VehicleWarningVariant = VehicleWarningVariant.fromIndex(0)
}
