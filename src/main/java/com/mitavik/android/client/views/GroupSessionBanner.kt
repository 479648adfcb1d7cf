/*
 * Shows and hides a card banner, and both calls act only while ConfigBehavior reports the
 * group-sessions banner flag as enabled. hideBanner parks the card invisible, shifted up by its
 * own measured height. showBanner makes it visible and animates that shift back to zero, so the
 * slide-in only shows after an earlier hide.
 */
package com.mitavik.android.client.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.mitavik.android.client.databinding.GroupSessionBannerLayoutBinding
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag

class GroupSessionBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflating with the card as parent and attach set to true adds the layout as this card's
     * child.
     */
    private val binding: GroupSessionBannerLayoutBinding =
        GroupSessionBannerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun showBanner() {
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.GROUP_SESSIONS_BANNER_ENABLED)) {
            this.visibility = View.VISIBLE
            // Only an end value is given, so the animation starts from the current offset. For
            // example, after hiding a card 120 px tall, it moves from -120 to 0, starting after
            // 250 ms and running for 250 ms.
            val bannerPop = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0F)
            bannerPop.interpolator = FastOutSlowInInterpolator()
            bannerPop.startDelay = 250L
            bannerPop.duration = 250L
            bannerPop.start()
        }
    }

    fun hideBanner() {
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.GROUP_SESSIONS_BANNER_ENABLED)) {
            this.visibility = View.INVISIBLE
            // Before the first layout pass measuredHeight is 0, so the card is hidden but not
            // shifted, and a later show has no distance to slide.
            this.translationY = -measuredHeight.toFloat()
        }
    }
}
