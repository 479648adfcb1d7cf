/*
 * A confirmation card whose optional parts (body, time, sub text, card info, change link and promo
 * text) stay as the layout declares until code reveals them. Each setter makes its matching view
 * VISIBLE, and some getters also reveal their view before returning it for the caller to wire up.
 * onLayout keeps an 8 dp bottom margin on the card inside its parent.
 */
package com.mitavik.android.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.mitavik.android.client.databinding.ConfirmationCardBinding

class ConfirmationCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    private val bottomPadding = 8
    private val binding: ConfirmationCardBinding =
        ConfirmationCardBinding.inflate(LayoutInflater.from(context), this)


    fun setTileTitle(title: String) {
        binding.tileTitle.text = title
    }

    fun setTileBody(body: String) {
        binding.tileBody.visibility = VISIBLE
        binding.tileBody.text = body
    }

    /**
     * The milliseconds are passed on unchanged to the time view's setTime.
     */
    fun setTileTime(time: Long) {
        binding.tileTime.visibility = VISIBLE
        binding.tileTime.setTime(time)
    }

    /**
     * Returns the same view as getDurationText. Unlike setTileBody, it leaves the view's
     * visibility as it is.
     */
    fun getTileBodyText(): TextView {
        return binding.tileBody
    }

    fun setTileSubText(subText: String) {
        binding.tileSubText.visibility = VISIBLE
        binding.tileSubText.text = subText
    }

    fun setCardInfo(cardLogo: Int, cardNumber: String) {
        // An empty number hides the text, and a non-empty number shows it.
        if (cardNumber.isEmpty()) {
            binding.confirmationPaymentTypeText.visibility = GONE
        } else {
            binding.confirmationPaymentTypeText.visibility = VISIBLE
        }
        // The card info row and the logo are shown and set whether or not the number is empty.
        binding.cardInfo.visibility = VISIBLE
        binding.confirmationPaymentTypeImage.setImageResource(cardLogo)
        binding.confirmationPaymentTypeText.text = cardNumber
    }

    fun getChangeText(): TextView {
        binding.changeOnTile.visibility = VISIBLE
        return binding.changeOnTile
    }

    fun setupPromoCode(promoCode: String): TextView {
        binding.interactiveText.visibility = VISIBLE
        binding.interactiveText.text = promoCode
        return binding.interactiveText
    }

    /**
     * Reads the promo view without changing its visibility, so the view may still be hidden until
     * setupPromoCode runs.
     */
    val promoCode: TextView
        get() = binding.interactiveText

    fun getCardImage(): ImageView {
        binding.cardInfo.visibility = VISIBLE
        return binding.confirmationPaymentTypeImage
    }

    /**
     * Only the container is revealed. If setCardInfo hid the text for an empty number, this
     * description stays hidden.
     */
    fun setCardDescription(desc: String) {
        binding.confirmationPaymentTypeText.text = desc
        binding.cardInfo.visibility = VISIBLE
    }

    fun getDurationText(): TextView {
        return binding.tileBody
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The parent must supply MarginLayoutParams, or this cast throws.
        val params = layoutParams as MarginLayoutParams
        val scale: Float = resources.displayMetrics.density
        // Converts 8 dp to pixels, rounding to the nearest whole pixel. Density 2.0 gives 16.5,
        // which truncates to 16; density 2.625 gives 21.5, which truncates to 21.
        params.bottomMargin = (bottomPadding * scale + 0.5f).toInt()
        layoutParams = params
    }
}
