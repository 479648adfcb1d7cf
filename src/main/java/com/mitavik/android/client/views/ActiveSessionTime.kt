/*
 * Shows a duration given in milliseconds as three two-digit fields with unit labels. Up to 24
 * hours it shows hours, minutes and seconds; past 24 hours it shows days, hours and minutes. The
 * binding is inflated once in init, and each setTime call rewrites all six text views. Every
 * number goes through PMUtil.getHtmlFormattedTime, and a field gets a grey colour when the field
 * to its left is non-zero.
 */
package com.mitavik.android.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ViewOnDemandSessionTimeBinding
import com.mitavik.android.client.utils.PMUtil

import java.util.Locale
import java.util.concurrent.TimeUnit

class ActiveSessionTime @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewOnDemandSessionTimeBinding


    init {
        val layoutInflater = LayoutInflater.from(context)
        // Attaching to this LinearLayout makes the layout's views children of the component, so
        // callers only need to call setTime.
        binding = ViewOnDemandSessionTimeBinding.inflate(layoutInflater, this, true)
    }

    fun setTime(milliseconds: Long) {
        // hours is the whole total, while minutes and seconds are the remainders within the hour
        // and within the minute. For 3,725,000 ms that gives 1, 2 and 5.
        val hours: Long = TimeUnit.MILLISECONDS.toHours(milliseconds)
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(hours)
        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
        // The test is strictly greater, so exactly 24 hours still shows as 24, 00, 00 in the hours
        // layout. Seconds are dropped from the days layout.
        if (hours > 24) {
            binding.vActiveSessionTimeLeftLabel.text = resources.getString(R.string.days)
            binding.vActiveSessionTimeMidLabel.text = resources.getString(R.string.hours)
            binding.vActiveSessionTimeRightLabel.text = resources.getString(R.string.active_session_minutes)

            // For 90,061,000 ms (25 h 1 m 1 s) this gives days 1 and groupedHours 1, shown as 01,
            // 01, 01 against the days, hours and minutes labels.
            val days = hours / 24
            val groupedHours = hours % 24
            // %02d pads to at least two digits but does not cap the width, so 100 or more days
            // shows three digits.
            binding.vActiveSessionTimeLeft.text = PMUtil.getHtmlFormattedTime(String.format(Locale.getDefault(), "%02d", days))
            if (days > 0) {
                binding.vActiveSessionTimeMid.text = PMUtil.getHtmlFormattedTime(String.format(Locale.getDefault(), "%02d", groupedHours), "#444444")
            } else {
                binding.vActiveSessionTimeMid.text = PMUtil.getHtmlFormattedTime(String.format(Locale.getDefault(), "%02d", groupedHours))
            }
            if (groupedHours > 0) {
                binding.vActiveSessionTimeRight.text = PMUtil.getHtmlFormattedTime(String.format(Locale.getDefault(), "%02d", minutes), "#444444")
            } else {
                binding.vActiveSessionTimeRight.text = PMUtil.getHtmlFormattedTime(String.format(Locale.getDefault(), "%02d", minutes))
            }
        } else {
            binding.vActiveSessionTimeLeftLabel.text = resources.getString(R.string.hours)
            binding.vActiveSessionTimeMidLabel.text = resources.getString(R.string.minutes)
            binding.vActiveSessionTimeRightLabel.text = resources.getString(R.string.seconds)


            binding.vActiveSessionTimeLeft.text = PMUtil.getHtmlFormattedTime(String.format(Locale.getDefault(), "%02d", hours))
            // A non-zero hour greys the minutes field. With 3,725,000 ms, both the middle and
            // right fields get the colour.
            if (hours > 0) {
                binding.vActiveSessionTimeMid.text = PMUtil.getHtmlFormattedTime(String.format(Locale.getDefault(), "%02d", minutes), "#444444")
            } else {
                binding.vActiveSessionTimeMid.text = PMUtil.getHtmlFormattedTime(String.format(Locale.getDefault(), "%02d", minutes))
            }
            if (minutes > 0) {
                binding.vActiveSessionTimeRight.text = PMUtil.getHtmlFormattedTime(String.format(Locale.getDefault(), "%02d", seconds), "#444444")
            } else {
                binding.vActiveSessionTimeRight.text = PMUtil.getHtmlFormattedTime(String.format(Locale.getDefault(), "%02d", seconds))
            }
        }
    }
}
