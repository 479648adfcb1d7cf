/*
 * Walks the payment graph's add-card screen through three saves against a MockWebServer. An empty
 * form must show a required error on each of its three inputs. A past date with a three-character
 * postal code must show format errors and send nothing. After the province toggle, a complete
 * entry is saved, and its POST body is checked field by field.
 */
package com.mitavik.android.client.fragment.payments

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.GraphHost
import com.mitavik.android.client.fragment.answer
import com.mitavik.android.client.idleUntil
import com.mitavik.android.client.useServer
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddPaymentCreditFragmentTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theCardIsSentOnlyOnceEveryFieldIsCompleteAndTheDateIsNotInThePast() {
        useServer(context, server)
        // The server takes the card; the screen then reads its type through card.io.
        val requests = server.answer(mapOf("POST /account/paymentmethod/card/PRIMARY" to ""))
        val host = GraphHost(R.xml.payment_graph, R.id.addPaymentCredit, bundleOf("cardStatus" to null, "paymentMode" to 1))
        val save = host.view<View>(R.id.save_add_credit_card)
        // A click listener on save shows the screen has finished binding before any click is
        // tried.
        idleUntil { save.hasOnClickListeners() }
        fun error(id: Int) = host.view<TextInputLayout>(id).error?.toString()
        // type clears the field first, so the new text replaces the old text instead of adding to
        // it.
        fun type(id: Int, text: String) = host.view<EditText>(id).run { setText(""); setText(text) }

        save.performClick()
        assertEquals(
            listOf("Card number is required", "Expiration date is required", "Postal code is required"),
            listOf(R.id.card_entry_layout, R.id.text_inputLayout_expiration, R.id.textInputLayoutZip).map(::error),
        )

        type(R.id.card_number, "4111111111111111")
        type(R.id.expiration_date, "12/2001")
        // Three characters are too few for the postal code, which gives the incomplete error
        // below.
        type(R.id.zip, "532")
        save.performClick()
        assertEquals("Enter a valid date (MM/YYYY)", error(R.id.text_inputLayout_expiration))
        assertEquals("This field is incomplete", error(R.id.textInputLayoutZip))
        // Nothing may reach the card endpoint while any field is invalid.
        assertTrue(requests.none { it.path!!.startsWith("/account/paymentmethod/card") })

        // After the toggle, the six-character code M5V3L9 is accepted, and the body's country
        // comes out as CA.
        host.view<View>(R.id.stateprovince_toggle2).performClick()
        type(R.id.expiration_date, "12/2099")
        type(R.id.zip, "M5V3L9")
        save.performClick()
        idleUntil { requests.any { it.path!!.startsWith("/account/paymentmethod/card") } }

        val body = JSONObject(requests.first { it.path!!.startsWith("/account/paymentmethod/card") }.body.readUtf8())
        // expiryMonth and expiryYear compare as numbers and the other fields as strings, because
        // JSONObject.get keeps each value's JSON type.
        assertEquals(
            listOf("4111111111111111", 12, 2099, "M5V3L9", "CA", "PRIMARY"),
            listOf("cardNumber", "expiryMonth", "expiryYear", "zipCode", "country", "cardStatus").map(body::get),
        )
        // Drains the main looper fifty times with 10 ms pauses, about half a second, so work still
        // queued after the request runs before tearDown.
        repeat(50) { host.idle(); Thread.sleep(10) }
    }
}
