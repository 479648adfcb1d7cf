/*
 * Shows a horizontal row of images, one per drawable resource id in the given list. Each row holds
 * only an ImageView, looked up by id once when the holder is created. Binding loads the drawable
 * for that row from the stored context's resources.
 */
package com.mitavik.android.client.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R

/**
 * horizontalList holds drawable resource ids, not images.
 */
class PaymentMethodHorizontalAdapter(
    private val horizontalList: List<Int>,
    var context: Context
) : RecyclerView.Adapter<PaymentMethodHorizontalAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.imageview)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_method_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The holder's adapterPosition is used as the index instead of the position argument.
        val holderPosition: Int = holder.adapterPosition
        // getDrawable is called with a null theme, so theme attributes are not applied to the
        // drawable.
        holder.imageView.setImageDrawable(
            context.resources.getDrawable(horizontalList[holderPosition], null)
        )
    }

    override fun getItemCount(): Int {
        return horizontalList.size
    }
}
