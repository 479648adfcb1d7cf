/*
 * Robolectric test that builds the vehicle bottom-sheet adapter over two vehicles and binds one
 * holder per position inside a plain FrameLayout, with no RecyclerView involved. It then reads
 * each row's views directly. The selection value passed to the adapter decides which radio starts
 * checked. A tap on a row's container must check that row's radio and hand its Vehicle to the
 * click listener exactly once.
 */
package com.mitavik.android.client.adapter

import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import com.mitavik.android.client.holders.BottomVehicleHolder
import io.mitavik.api.shared.models.vehicle.Vehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The vehicle bottom sheet: which row is checked, its names, and what a row tap reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomSheetVehicleAdapterTest {

    @Test
    fun onlyTheSelectedVehicleIsCheckedAndARowTapReportsItsVehicle() {
        // Collects every vehicle the listener receives, so the test can check both which vehicle
        // was reported and how many times.
        val picked = mutableListOf<Vehicle?>()
        // The car carries a description and default = true. That is why its bottom line is
        // expected as "Car (default)" and its top line as state and vrn joined by a colon,
        // "WI:ABC123".
        val car = Vehicle(vehicleId = 1, vrn = "ABC123", state = "WI", description = "Car", default = true)
        val van = Vehicle(vehicleId = 2, vrn = "XYZ9", state = "WI")
        // The value 2 matches the van's vehicleId, and the assertions below expect row 1 (the van)
        // checked and row 0 unchecked.
        val adapter = BottomSheetVehicleAdapter(listOf(car, van), 2,
            object : BottomVehicleHolder.BottomVehicleClickListener {
                override fun listVehicleClick(vehicle: Vehicle?) {
                    picked.add(vehicle)
                }
            })
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // Creates a holder with view type 0 for each of positions 0 and 1 and binds it at once, so
        // rows[i] is the bound row for position i.
        val rows = (0..1).map { adapter.onCreateViewHolder(parent, 0).also { h -> adapter.onBindViewHolder(h, it) } }
        val radio = { i: Int -> rows[i].itemView.findViewById<RadioButton>(R.id.vehicle_radio_button) }

        assertFalse(radio(0).isChecked)
        assertTrue(radio(1).isChecked)
        assertEquals("WI:ABC123", rows[0].itemView.findViewById<TextView>(R.id.vehicle_top_name).text.toString())
        assertEquals("Car (default)", rows[0].itemView.findViewById<TextView>(R.id.vehicle_bottom_name).text.toString())

        // The click goes to the row container rather than the radio itself; the row still ends up
        // checked and the car is reported.
        rows[0].itemView.findViewById<android.view.View>(R.id.vehicle_simple_list_container).performClick()
        assertTrue(radio(0).isChecked)
        assertEquals(listOf<Vehicle?>(car), picked)
    }
}
