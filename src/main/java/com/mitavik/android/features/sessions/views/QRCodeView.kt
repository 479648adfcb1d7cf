/*
 * Compound view that shows a permit's QR code. It inflates its panel layout into itself. setupView
 * colours the panel and fills the lot label from the permit's style entries, then draws the code
 * image and prints the number. The expandedStyle flag, optionally read from XML, chooses wide or
 * narrow side margins around the code box. Every binding access is null-safe, and the getters
 * expose the inner views.
 */
package com.mitavik.android.features.sessions.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.QrCodePanelBinding
import com.mitavik.android.features.sessions.models.Permit
import com.mitavik.android.features.sessions.models.QRCodeStyle
import com.mitavik.android.features.utils.extensions.generateQRCode

class QRCodeView  @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  fun setupView(code: Permit.QRCode) {

    // With no style entries the background falls back to the UI colorBackground; otherwise only a
    // LotColor entry changes it.
    if (code.style.isEmpty()) _binding?.qrCodeRootContainer?.setBackgroundColor(
        ContextCompat.getColor(context, io.mitavik.ui.R.color.colorBackground)
    )

    // Entries are applied in list order, so a later LotColor overrides an earlier one.
    code.style.forEach {
      when (it) {
        is QRCodeStyle.LotColor -> {
          try {
            _binding?.qrCodeRootContainer?.setBackgroundColor(Color.parseColor(it.lotColor))
          } catch (e: Exception) {
            // an unparseable colour leaves the background as it is
          }
        }
        is QRCodeStyle.LotName -> {
          // With no LotName entry, the label keeps the visibility it has in the layout.
          _binding?.lotColor?.text = it.name.capitalize()
          _binding?.lotColor?.isGone = false
        }
      }
    }

    _binding?.reservationZoneQrcode?.generateQRCode(code.number)
    _binding?.qrCodeValue?.text = code.number
  }

  var expandedStyle: Boolean = false
    set(value) {
      field = value
      // Margins are re-applied as soon as the flag is set; during init the binding already exists,
      // because inflation comes first.
      updateViewWidth()
    }

  private var _binding: QrCodePanelBinding? = null
  
  init {
    if (attrs != null) {
      _binding =
          QrCodePanelBinding.inflate(LayoutInflater.from(context), this, true)
      
      val attributes: TypedArray = context.theme.obtainStyledAttributes(
          attrs, R.styleable.QRCodeView, 0, 0
      )
      try {
        expandedStyle = attributes.getBoolean(
            0, false
        )
        
      } finally {
        attributes.recycle()
      }
    } else {
      _binding =
          QrCodePanelBinding.inflate(LayoutInflater.from(context), this, true)
    }
  }
  
  
  private fun updateViewWidth() {
    _binding?.qrBoxContainer?.layoutParams?.apply {
      (this as? LayoutParams)?.let {
        val sidePadding = resources.getDimension(io.mitavik.ui.R.dimen.margin_xl).toInt()
        val centreMargin = resources.getDimension(io.mitavik.ui.R.dimen.margin_xxxl).toInt()
        // The top and bottom margins are margin_xl in both styles; only the left and right margins
        // differ.
        it.topMargin = sidePadding
        it.bottomMargin = sidePadding
        _binding?.qrBoxContainer?.layoutParams = it
        if(expandedStyle){
          it.leftMargin = sidePadding
          it.rightMargin = sidePadding
          // In expanded style the root container is also made to fill its parent; the narrow
          // branch does not change the root container.
          _binding?.qrCodeRootContainer?.layoutParams = LayoutParams(
              LayoutParams.MATCH_PARENT,
              LayoutParams.MATCH_PARENT
          )
        } else {
          it.leftMargin = centreMargin
          it.rightMargin = centreMargin
        }
        // Assigning the params again makes the box take the new horizontal margins.
        _binding?.qrBoxContainer?.layoutParams = it
      }
    }
  }
  
  fun getRootContainer(): View? = _binding?.qrCodeRootContainer
  
  fun getBoxContainer(): View? = _binding?.qrBoxContainer
  
  fun getLotColorView() : TextView? = _binding?.lotColor
  
  fun getQRCodeView() : ImageView? = _binding?.reservationZoneQrcode
  
  fun getQRCodeValueView() : TextView? = _binding?.qrCodeValue
}
