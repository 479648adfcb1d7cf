/*
 * Keeps the string ids of the on-demand screens in one object, so code refers to text by role.
 * Each value is an Int resource id that is turned into text later through a Context or
 * stringResource, as VehicleDetailsSlots does with vehicleDetailsLabel.
 */
package io.mitavik.ondemand

/**
 * The strings of the on-demand screens, by what they are used for.
 */
object OnDemandResources {
    /**
     * Titles and messages are separate ids. They are paired by name here and for parking not
     * allowed, payment not accepted and stop active session, so a dialog needs both ids of its
     * pair.
     */
    val alreadyParkedTitle = R.string.ondemand_already_parked_title
    val alreadyParkedMessage = R.string.ondemand_already_parked_message
    /**
     * The payment brand ids share their field names with OnDemandDrawables (americanExpress, cash,
     * discover, googlePay, jcb, masterCard, payPal, visa, wallet), so a method's label and its
     * mark can be looked up under one name.
     */
    val americanExpress = R.string.ondemand_american_express
    val backContentDescription = R.string.ondemand_back
    val beyondMaxMessage = R.string.ondemand_beyond_max_message
    val beyondMaxFlexibleMessage = R.string.ondemand_beyond_max_flexible_message
    val cash = R.string.ondemand_cash
    val discover = R.string.ondemand_discover
    val dontHaveCodeButton = R.string.ondemand_dont_have_code
    val durationLabel = R.string.ondemand_duration_label
    val durationTitle = R.string.ondemand_duration_title
    val editDurationDescription = R.string.ondemand_edit_duration
    val editPaymentMethodDescription = R.string.ondemand_edit_payment_method
    val editVehicleLabel = R.string.ondemand_edit_vehicle
    val fieldIsEmpty = R.string.ondemand_field_is_empty
    val genericPaymentMethod = R.string.ondemand_generic_payment_method
    val googlePay = R.string.ondemand_google_pay
    val guestPassCodeLabel = R.string.ondemand_guest_pass_code_label
    val guestPassEmptyFieldError = R.string.ondemand_guest_pass_empty_field
    /**
     * The guest pass message is split into a start id and an end id, and each of the two is
     * resolved on its own.
     */
    val guestPassMessageEnd = R.string.ondemand_guest_pass_message_end
    val guestPassMessageStart = R.string.ondemand_guest_pass_message_start
    val guestPassTitle = R.string.ondemand_guest_pass_title
    val guestPassUnknownError = R.string.ondemand_guest_pass_unknown_error
    val invalidSpaceNumber = R.string.ondemand_invalid_space_number
    val jcb = R.string.ondemand_jcb
    val locationDetailsTitle = R.string.ondemand_location_details_title
    val locationNumberLabel = R.string.ondemand_location_number_label
    val masterCard = R.string.ondemand_mastercard
    val nextButton = R.string.ondemand_next
    /**
     * This is the only field in snake case, named like its resource, so callers must use this
     * exact name.
     */
    val ondemand_max_parking = R.string.ondemand_max_parking
    val otherPaymentMethod = R.string.ondemand_other_payment_method
    val parkingNotAllowedTitle = R.string.ondemand_parking_not_allowed_title
    val parkingNotAllowedMessage = R.string.ondemand_parking_not_allowed_message
    val payPal = R.string.ondemand_paypal
    val paymentMethodErrorTitle = R.string.ondemand_payment_method_error_title
    /**
     * The payment method error text is likewise split into a prefix id and a suffix id that are
     * resolved separately.
     */
    val paymentMethodErrorPrefix = R.string.ondemand_payment_method_error_prefix
    val paymentMethodErrorSuffix = R.string.ondemand_payment_method_error_suffix
    val paymentMethodTitle = R.string.ondemand_payment_method_title
    val paymentNotAcceptedTitle = R.string.ondemand_payment_not_accepted_title
    val paymentNotAcceptedMessage = R.string.ondemand_payment_not_accepted_message
    val plateLabel = R.string.ondemand_plate_label
    val secondaryNumberLabel = R.string.ondemand_secondary_number_label
    val spaceInputLabel = R.string.ondemand_space_input_label
    val spaceInstructions = R.string.ondemand_space_instructions
    val spaceTitle = R.string.ondemand_space_title
    val stopActiveSessionTitle = R.string.ondemand_stop_active_session_title
    val stopActiveSessionMessage = R.string.ondemand_stop_active_session_message
    val transactionErrorTitle = R.string.ondemand_transaction_error_title
    val updatesLabel = R.string.ondemand_updates_label
    val vehicleDescriptionLabel = R.string.ondemand_vehicle_description_label
    val vehicleDetailsLabel = R.string.ondemand_vehicle_details_label
    /**
     * vehicleNotAllowedTitle and zoneErrorTitle have no matching message id in this object.
     */
    val vehicleNotAllowedTitle = R.string.ondemand_vehicle_not_allowed_title
    val vehicleWarningMessage = R.string.ondemand_vehicle_warning_message
    val visa = R.string.ondemand_visa
    val wallet = R.string.ondemand_wallet
    val zoneErrorTitle = R.string.ondemand_zone_error_title
}
