/*
 * Exercises getNewRenderStatus, a four-state transition on AvailabilityRenderStatus driven by the
 * visible map bounds. Feeding a sequence of views through runningFold shows that the status
 * becomes entered or left only on the step that crosses the render distance, then settles into the
 * matching "still" state on the next step. The second test shows that a view short enough to be
 * close, but wide enough to be far, counts as out, so the diagonal decides.
 */
package io.mitavik.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.mitavik.map.utils.AvailabilityRenderStatus
import io.mitavik.map.utils.AvailabilityRenderStatus.HAS_ENTERED_RENDER_DISTANCE
import io.mitavik.map.utils.AvailabilityRenderStatus.HAS_LEFT_RENDER_DISTANCE
import io.mitavik.map.utils.AvailabilityRenderStatus.IS_STILL_IN_RENDER_DISTANCE
import io.mitavik.map.utils.AvailabilityRenderStatus.IS_STILL_OUT_OF_RENDER_DISTANCE
import io.mitavik.map.utils.getNewRenderStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class AvailabilityRenderStatusTest {
    // Views over Milwaukee: about 560 m x 410 m, 2.5 km x 2.5 km, and 560 m tall but 2.4 km wide.
    private fun view(latSpan: Double, lngSpan: Double) =
        LatLngBounds(LatLng(43.04, -87.91), LatLng(43.04 + latSpan, -87.91 + lngSpan))
    /**
     * Spans are in degrees added to the same south-west corner, so the three views differ only in
     * size.
     */
    private val close = view(0.005, 0.005)
    private val far = view(0.03, 0.03)
    private val wideAndShort = view(0.005, 0.03)

    @Test
    fun zoomingInAndOutEntersAndLeavesOnceThenStays() {
        // runningFold starts from out-of-range and adds one status per view; drop(1) removes the
        // seed, leaving five statuses that pair up with the five views.
        val seen = listOf(close, close, far, far, close).runningFold(IS_STILL_OUT_OF_RENDER_DISTANCE) {
            status: AvailabilityRenderStatus, bounds -> status.getNewRenderStatus(bounds)
        }.drop(1)

        assertEquals(
            listOf(
                HAS_ENTERED_RENDER_DISTANCE, IS_STILL_IN_RENDER_DISTANCE,
                HAS_LEFT_RENDER_DISTANCE, IS_STILL_OUT_OF_RENDER_DISTANCE, HAS_ENTERED_RENDER_DISTANCE
            ),
            seen
        )
        // From a fresh entered or left state, crossing back jumps straight to the opposite
        // crossing state, with no "still" step between.
        assertEquals(HAS_LEFT_RENDER_DISTANCE, HAS_ENTERED_RENDER_DISTANCE.getNewRenderStatus(far))
        assertEquals(HAS_ENTERED_RENDER_DISTANCE, HAS_LEFT_RENDER_DISTANCE.getNewRenderStatus(close))
    }

    @Test
    fun theDiagonalDecidesSoAWideShortViewIsOutOfRenderDistance() {
        // wideAndShort is as tall as close, but its diagonal is about 2.5 km against about 0.7 km
        // for close, and it comes out as having left.
        assertEquals(HAS_LEFT_RENDER_DISTANCE, IS_STILL_IN_RENDER_DISTANCE.getNewRenderStatus(wideAndShort))
    }
}
