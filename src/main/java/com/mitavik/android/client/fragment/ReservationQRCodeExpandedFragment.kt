/*
 * Shows one QR code in an enlarged panel. It reads the navigation arguments, builds a style set
 * from the optional lot color and lot name, and wraps the code string in Permit.QRCode. It then
 * hands that to the included panel's setupView.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import com.mitavik.android.client.databinding.ExpandedQrCodeFragmentBinding
import com.mitavik.android.features.sessions.models.Permit
import com.mitavik.android.features.sessions.models.QRCodeStyle

import io.mitavik.utils.extensions.viewLifecycle

class ReservationQRCodeExpandedFragment : AppBaseFragment() {
    private var binding by viewLifecycle<ExpandedQrCodeFragmentBinding>()
    private val args by navArgs<ReservationQRCodeExpandedFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExpandedQrCodeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val style = mutableSetOf<QRCodeStyle>()
        // Each style is added only when its argument is non-null, so the set may hold zero, one or
        // two entries.
        args.lotColorHex?.let { style.add(QRCodeStyle.LotColor(it)) }
        args.lotName?.let { style.add(QRCodeStyle.LotName(it)) }
        // With a null qrCode, setupView is never called and the panel stays as inflated.
        args.qrCode?.let { Permit.QRCode(it, style).apply { binding.includeQrCodePanel.setupView(this) } }
    }
}
