/*
 * Header with a title and subtitle line, each either hidden or showing the text given to bindTo.
 */
package com.mitavik.android.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mitavik.android.client.databinding.VenueDetailHeaderViewBinding

class VenueDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var binding: VenueDetailHeaderViewBinding =
        VenueDetailHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each line is handled on its own, so bindTo(null, "Sub") removes the title from the layout
     * (GONE, taking no space) and shows only the subtitle.
     */
    fun bindTo(title: String?, subTitle: String?) {
        hideOrSetText(binding.headerViewTitle, title)
        hideOrSetText(binding.headerViewSubTitle, subTitle)
    }

    /**
     * A non-empty text sets the view back to VISIBLE, so a view hidden by an earlier bind
     * shows again.
     */
    private fun hideOrSetText(tv: TextView, text: String?) {
        if (text == null || text == "") {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = text
        }
    }
}
