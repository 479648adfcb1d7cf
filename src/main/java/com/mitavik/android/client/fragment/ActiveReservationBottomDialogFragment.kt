/*
 * Shows a bottom sheet for one zone with three buttons. Two buttons report the zone id to a
 * listener and the third just closes the sheet. newInstance puts the zone id in the arguments and
 * stores the listener in a companion field. Every instance therefore shares that one listener, and
 * it must be set through newInstance before any button is clicked.
 */
package com.mitavik.android.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.android.client.databinding.CustomActiveReservationBottomSheetBinding
import io.mitavik.utils.extensions.viewLifecycle

/**
 * Bottom sheet that offers the reservation options (book a new one, view the existing one) for a zone.
 */
class ActiveReservationBottomDialogFragment : BottomSheetDialogFragment() {
    var binding: CustomActiveReservationBottomSheetBinding by viewLifecycle()

    interface OnOptionsClickListener {
        fun OnBookReservationClickListener(zoneId: Int)
        fun OnViewReservationClickListener(zoneId: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomActiveReservationBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without arguments. The zone id is
        // read once here and captured by both option click handlers.
        val extra = requireArguments().getInt(EXTRA_MAP_ITEM)
        binding.makeNewReservation.setOnClickListener { listener?.OnBookReservationClickListener(extra) }
        binding.viewReservation.setOnClickListener { listener?.OnViewReservationClickListener(extra) }
        binding.cancel.setOnClickListener { dismiss() }
    }

    companion object {
        private const val EXTRA_MAP_ITEM = "extra_map_item"
        /**
         * This field is replaced on every newInstance call. While it is null, both option buttons
         * do nothing.
         */
        var listener: OnOptionsClickListener? = null

        fun newInstance(
            zoneId: Int,
            onOptionsClickListener: OnOptionsClickListener?
        ): ActiveReservationBottomDialogFragment {
            listener = onOptionsClickListener
            val args = Bundle()
            args.putInt(EXTRA_MAP_ITEM, zoneId)

            val fragment = ActiveReservationBottomDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
