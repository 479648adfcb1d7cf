/*
 * Fills the vehicle slot of a zone detail view by swapping its empty-state placeholder for either
 * an add-vehicle prompt or the chosen vehicle. Both public methods follow the same path: they
 * clear running animations, disable the section and fade the empty state to transparent over 200
 * ms. When that fade ends, they hide the placeholder, show the target view and fade it in.
 */
package com.mitavik.android.client.views

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ZoneDetailVehicleLayoutBinding
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.vehicle.Vehicle

class ZoneDetailVehicle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    var binding: ZoneDetailVehicleLayoutBinding
    var preferences: PMPreferences? = null

    init {
        binding = ZoneDetailVehicleLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        preferences = APIInjectorUtils.getPMPreferences(context)
    }

    fun setAddVehicle() {
        binding.vehicleContents.clearAnimation()
        binding.vehicleEmptyState.clearAnimation()
        // The section stays disabled until the fade-out starts, when the listener enables it
        // again.
        binding.vehicleSection.isEnabled = false
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 200
        val set = AnimationSet(true)
        // With startOffset 200, the fade-in begins 200 ms after startAnimation and lasts 200 ms,
        // finishing about 400 ms later.
        anim.startOffset = 200
        set.addAnimation(anim)
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                binding.vehicleSection.isEnabled = true
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.vehicleEmptyState.visibility = GONE
                binding.vehicleAdd.visibility = VISIBLE
                binding.vehicleAdd.startAnimation(anim)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        }

        // The listener belongs to the empty state's ViewPropertyAnimator, so onAnimationEnd runs
        // once alpha reaches 0.
        binding.vehicleEmptyState.animate().alpha(0f).setDuration(200).setListener(listener)
    }

    fun setVehicle(vehicle: Vehicle) {
        binding.vehicleContents.clearAnimation()
        binding.vehicleEmptyState.clearAnimation()
        binding.vehicleSection.isEnabled = false
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 200
        val set = AnimationSet(true)
        anim.startOffset = 200
        set.addAnimation(anim)
        val name = vehicle.description
        // Built before the animation so the callback can use it. For example, state "NY" and vrn
        // "ABC123" give "NY: ABC123".
        val licenseState = vehicle.state + ": " + vehicle.vrn
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                binding.vehicleSection.isEnabled = true
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.vehicleEmptyState.visibility = GONE
                binding.vehicleContents.visibility = VISIBLE
                // TextUtils.isEmpty is true for both null and "". In either case the state and
                // plate text is shown instead of the description.
                if (TextUtils.isEmpty(name)) {
                    binding.licensePlate.text = licenseState
                } else {
                    binding.licensePlate.text = name
                }
                binding.vehicleIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_car_large))
                binding.vehicleContents.startAnimation(anim)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        }

        binding.vehicleEmptyState.animate().alpha(0f).setDuration(200).setListener(listener)
    }
}
