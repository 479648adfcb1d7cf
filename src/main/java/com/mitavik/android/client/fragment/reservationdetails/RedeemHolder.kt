package com.mitavik.android.client.fragment.reservationdetails

import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.RedeemInstructionsListRowItemBinding
import io.mitavik.api.shared.models.ZoneRedemptionInstructions
import io.mitavik.utils.extensions.isNotNullOrEmpty

class RedeemHolder(var binding: RedeemInstructionsListRowItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private var imageLoad: Disposable? = null

    fun bind(zoneRedemptionInstructions: ZoneRedemptionInstructions) {
        // Steps are shown 1-based: the row at layoutPosition 0 reads as step 1.
        binding.redeemInstructionStepcount.text = binding.root.context.getString(R.string.format_redeem_step,
            (layoutPosition + 1).toString())

        binding.reservationTxtTitleRedeemInstruction.text = zoneRedemptionInstructions.instruction

        // A load starts only for a non-null, non-empty imageUrl; otherwise any pending load is
        // disposed and the image view is cleared. The request is queued asynchronously and Coil puts the result into the view.
        if (zoneRedemptionInstructions.imageUrl.isNotNullOrEmpty()) {
            val url = zoneRedemptionInstructions.imageUrl
            val imageView = binding.redeemInstructionImageview
            val loader = Coil.imageLoader(imageView.context)
            val req = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .build()
            imageLoad = loader.enqueue(req)
        } else {
            imageLoad?.dispose()
            imageLoad = null
            binding.redeemInstructionImageview.setImageDrawable(null)
        }
    }
}
