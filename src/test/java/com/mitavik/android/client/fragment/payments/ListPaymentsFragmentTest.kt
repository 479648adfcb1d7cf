/*
 * Runs the payment graph's saved-methods list against a MockWebServer that returns one card and
 * one PayPal method, with the order endpoint echoing the same list and the PayPal delete answered.
 * The PayPal entry is opened twice through onBillingMethodSelect. The first time, the test ticks
 * make-default and saves: the order request's first entry must be the PayPal marked preferred, and
 * a toast must confirm it. The second time, it deletes the entry and confirms the dialog: a DELETE
 * must be sent, and the list must show again.
 */
package com.mitavik.android.client.fragment.payments

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.PaymentsAdapter
import com.mitavik.android.client.fragment.GraphHost
import com.mitavik.android.client.fragment.answer
import com.mitavik.android.client.idleUntil
import com.mitavik.android.client.useServer
import io.mitavik.api.providers.APIInjectorUtils
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListPaymentsFragmentTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aSavedPayPalOpensItsScreenWhereSaveMakesItTheDefaultAndDeleteRemovesIt() {
        useServer(context, server)
        // A payment-method auth token is set on the network configuration before the screen makes
        // its first request.
        APIInjectorUtils.getNetworkConfigurationProvider(context).pmAuthToken = "pm-token"
        // The card comes first and is preferred; the PayPal has billingMethodId 3 and sortOrder 1.
        val methods = """{"orderedBillingMethods":[{"billingMethodId":5,"billingType":"Creditcard","sortOrder":0,
            "preferred":true,"creditCard":{"cardBrand":"visa","last4Digits":"4242","cardStatus":"PRIMARY"}},
            {"billingMethodId":3,"billingType":"Paypal","sortOrder":1,"payPal":{"name":"ann@example.com"}}]}"""
        val requests = server.answer(
            mapOf(
                "GET /account/paymentmethods?ReturnOrderedList=true" to methods,
                "POST /account/paymentmethods/order" to methods,
                "DELETE /account/paymentmethod/paypal" to "{}",
            ),
        )
        val host = GraphHost(R.xml.payment_graph, R.id.paymentsFragment, bundleOf("paymentMode" to 1))
        val list = host.fragment as ListPaymentsFragment
        val recycler = host.view<RecyclerView>(R.id.payments_recycler)
        // Waits until the list request has filled the adapter before any entry is picked.
        idleUntil { (recycler.adapter?.itemCount ?: 0) > 0 }
        // The PayPal object is taken from the adapter, so the select call gets the entry the list
        // actually holds.
        val payPal = (recycler.adapter as PaymentsAdapter).billingMethods.first { it.billingMethodId == 3 }
        fun openPayPal() {
            // Position 1 is the PayPal's place in the list, after the card.
            list.onBillingMethodSelect(payPal, 1)
            idleUntil { host.nav.currentDestination?.id == R.id.deletePayment }
        }

        openPayPal()
        host.view<CheckBox>(R.id.make_default).isChecked = true
        host.view<View>(R.id.save_billing).performClick()
        idleUntil { host.nav.currentDestination?.id == R.id.paymentsFragment }
        // Only the first order request is read, and its first array element must be the PayPal.
        val order = JSONObject(requests.first { it.path == "/account/paymentmethods/order" }.body.readUtf8())
            .getJSONArray("paymentMethodOrder").getJSONObject(0)
        assertEquals(listOf(3, true), listOf(order.getInt("billingMethodId"), order.getBoolean("preferred")))
        assertEquals("Default payment method updated", ShadowToast.getTextOfLatestToast())

        openPayPal()
        host.view<View>(R.id.delete_billing).performClick()
        // Idling lets the confirmation dialog fragment be added before it is looked up by its
        // "dialog" tag.
        host.idle()
        val dialog = host.fragment.parentFragmentManager.findFragmentByTag("dialog") as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the delete must return to the list.
        idleUntil { host.nav.currentDestination?.id == R.id.paymentsFragment }
        assertTrue(requests.any { it.method == "DELETE" && it.path == "/account/paymentmethod/paypal" })
    }
}
