/*
 * Keeps the drawable ids of the on-demand screens in one object, named by role: location and
 * vehicle icons, then payment method marks.
 */
package io.mitavik.ondemand

/**
 * The pictures of the on-demand screens: section icons and payment method marks.
 */
object OnDemandDrawables {
    val location = R.drawable.ic_ondemand_location
    val vehicleIcon = R.drawable.ic_ondemand_vehicle
    val genericCard = R.drawable.ic_cards
    /**
     * Same drawable as genericCard, so both roles show ic_cards.
     */
    val otherPayment = R.drawable.ic_cards
    val cash = R.drawable.ic_ondemand_cash
    val visa = R.drawable.ic_ondemand_visa
    val americanExpress = R.drawable.ic_american_express
    val masterCard = R.drawable.ic_mastercard
    val discover = R.drawable.ic_discover
    val jcb = R.drawable.ic_jcb_card
    val googlePay = R.drawable.ic_google_pay_mark
    val payPal = R.drawable.ic_paypal
    val wallet = R.drawable.ic_pmwallet
}
