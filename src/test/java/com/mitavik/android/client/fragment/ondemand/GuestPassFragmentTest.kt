/*
 * Hosts GuestPassFragment with a zone code and the pass marked required, then checks two refusals.
 * A code containing a hyphen gets the special-characters error on its input layout, and submit
 * stays enabled. Tapping the no-guest-pass link posts the required-pass message to the toast
 * LiveData of the activity's MainActivityViewModel.
 */
package com.mitavik.android.client.fragment.ondemand

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.ondemand.guestpass.GuestPassFragment
import io.mitavik.ui.activity.MainActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestPassFragmentTest {
    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aCodeWithSymbolsIsRefusedBeforeAnyCheckAndARequiredPassCannotBeSkipped() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = GuestPassFragment().apply {
            // The arguments go in as a plain Bundle under the keys "internalZoneCode" and
            // "required".
            arguments = Bundle().apply { putString("internalZoneCode", "Z7"); putBoolean("required", true) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding

        binding.guestPassCodeInput.setText("AB-12")
        binding.buttonGuestPassSubmit.performClick()
        // Idling runs anything the click posted before the error is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(application.getString(R.string.guest_pass_error_special_characters), binding.textInputGuestPassCode.error)
        // Submit is still enabled after the refusal, so the code can be corrected and sent again.
        assertTrue(binding.buttonGuestPassSubmit.isEnabled)

        binding.clickNoGuestPass.performClick()
        // A provider built on the same activity returns the view model the fragment used, so its
        // LiveData holds the posted message.
        val toasts = ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory(application))[MainActivityViewModel::class.java].toastLiveData
        assertEquals(application.getString(R.string.guest_pass_required), toasts.value)
    }
}
