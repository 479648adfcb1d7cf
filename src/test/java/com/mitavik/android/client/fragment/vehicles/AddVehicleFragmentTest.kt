/*
 * Tests two vehicle graph flows. The edit test seeds the graph-scoped VehiclesViewModel with a
 * default vehicle and reopens the add-vehicle screen in edit mode. It checks how the form is
 * filled and locked, then saves a new plate and checks that the PUT body keeps the other fields.
 * The BMW test moves from the sign-up web view to the connected-vehicles screen and checks that
 * the web view is gone from the back stack.
 */
package com.mitavik.android.client.fragment.vehicles

import android.app.Application
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.GraphHost
import com.mitavik.android.client.fragment.answer
import com.mitavik.android.client.idleUntil
import com.mitavik.android.client.useServer
import com.mitavik.vehicles.VehiclesViewModel
import io.mitavik.api.shared.models.vehicle.Vehicle
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddVehicleFragmentTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun editingShowsTheStateFromItsCountryListLocksTheDefaultAndSavesTheStateCode() {
        useServer(context, server)
        val requests = server.answer(mapOf("PUT /account/vehicle/7" to "{}"))
        val host = GraphHost(R.xml.vehicle_graph, R.id.addVehicleFragment, bundleOf("vehicleMode" to 1))
        // The view model is scoped to the vehicle_graph back-stack entry, so the screen can only
        // see the selected vehicle through that shared scope.
        val model = ViewModelProvider(host.nav.getBackStackEntry(R.id.vehicle_graph))[VehiclesViewModel::class.java]
        model.selectedVehicle = Vehicle(7, "ABC123", "ON", "CA", "Van", default = true, vin = "VIN1")
        // The screen that GraphHost opened was created before the vehicle was set. Navigating
        // again makes a new screen that reads it.
        host.nav.navigate(R.id.addVehicleFragment, bundleOf("vehicleMode" to 1))
        host.idle()

        // The state field shows the code and name from the country's list, so state ON in country
        // CA reads ON:Ontario.
        assertEquals("ON:Ontario", host.view<AutoCompleteTextView>(R.id.state_complete).text.toString())
        val makeDefault = host.view<CheckBox>(R.id.make_default)
        assertTrue(makeDefault.isChecked)
        // For a vehicle that is already the default, the box is ticked and cannot be unticked.
        assertFalse(makeDefault.isEnabled)
        assertEquals(View.VISIBLE, host.view<View>(R.id.remove_vehicle).visibility)

        host.view<EditText>(R.id.license_plate).setText("XYZ9")
        host.view<View>(R.id.save).performClick()
        // The PUT path carries the selected vehicle's id, 7.
        idleUntil { requests.any { it.method == "PUT" } }

        val body = JSONObject(requests.first { it.method == "PUT" }.body.readUtf8())
        // Only the plate changed, and state is sent as the code ON, not the shown ON:Ontario.
        assertEquals(listOf("XYZ9", "ON", "Van", "VIN1"), listOf("vrn", "state", "description", "vin").map(body::getString))
        // default stays true, as the locked box showed.
        assertTrue(body.getBoolean("default"))
    }

    /** The vehicles found after the BMW sign-up take the web view's place, so Save's pop returns past it. */
    @Test
    fun theBmwVehiclesScreenReplacesTheSpentSignUpPage() {
        // about:blank gives the web view a sign-up URL that loads nothing.
        val host = GraphHost(R.xml.vehicle_graph, R.id.BMWConnectedWebViewFragment2, bundleOf("vehicleMode" to 1, "signupUrl" to "about:blank"))
        host.nav.navigate(R.id.action_BMWConnectedWebViewFragment_to_BMWConnectedFragment, bundleOf("vehicleMode" to 1))
        host.idle()
        // Only the graph and BMWConnectedFragment remain, so a pop from there leaves the graph
        // instead of reopening the web view.
        assertEquals(listOf(R.id.vehicle_graph, R.id.BMWConnectedFragment), host.nav.currentBackStack.value.map { it.destination.id })
    }
}
