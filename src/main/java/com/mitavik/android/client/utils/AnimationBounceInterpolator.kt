package com.mitavik.android.client.utils

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * Overshoots and settles like a spring: amplitude sets how long the bounce lasts (smaller dies
 * out sooner) and frequency how many times it swings.
 */
class AnimationBounceInterpolator(
    private val amplitude: Double,
    private val frequency: Double
) : Interpolator {
    override fun getInterpolation(time: Float): Float =
        (-1 * exp(-time / amplitude) * cos(frequency * time) + 1).toFloat()
}
