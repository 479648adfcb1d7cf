/*
 * Gives each of five card brands a drawable resource for its logo.
 */
package io.mitavik.payments.models

import androidx.annotation.DrawableRes
import io.mitavik.payments.R

enum class CardBrand(@DrawableRes val logo: Int) {
	VISA(R.drawable.cio_ic_visa),
	DISCOVER(R.drawable.cio_ic_discover),
	MASTERCARD(R.drawable.cio_ic_mastercard),
	AMEX(R.drawable.cio_ic_amex),
	JCB(R.drawable.cio_ic_jcb),
}
