/*
 * Robolectric tests of the More menu built by MoreNavigationFragment. Each test adds the fragment
 * to a new activity and flattens its list items to titles, whether section headers or entries. The
 * login state comes from whether pmAuthToken is set on the network configuration provider before
 * the fragment is created. The registration view is shown only when signed out.
 */
package com.mitavik.android.client.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.recyclerItems.moreMenuItems.EntryItem
import com.mitavik.android.client.recyclerItems.moreMenuItems.SectionItem
import io.mitavik.api.providers.APIInjectorUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The More menu: signed out it offers sign-in and the information entries; signed in it adds the account entries and sign out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MoreNavigationFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Undoes the token a signed-in test sets, so the next test starts signed out.
     */
    @After
    fun signOut() {
        APIInjectorUtils.getNetworkConfigurationProvider(context).logout()
    }

    private fun openMenu(): Pair<MoreNavigationFragment, List<String>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MoreNavigationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Each item is expected to be an EntryItem or a SectionItem; any other type fails the cast
        // and the test.
        val titles = fragment.getListItems().map { (it as? EntryItem)?.title ?: (it as SectionItem).title }
        return fragment to titles
    }

    @Test
    fun signedOutShowsRegistrationAndOnlyInformationEntries() {
        val (fragment, titles) = openMenu()
        assertEquals(View.VISIBLE, fragment.binding.registrationView.visibility)
        // Signed out, the menu has no account entries and no sign out.
        assertEquals(listOf("Information", "Privacy policy", "Terms of use", "MKE trolley", "Help", "App info"), titles)
    }

    @Test
    fun signedInAddsProfileAndParkingSectionsAndEndsWithSignOut() {
        // The token is set before the fragment is built, because the menu reads the login state
        // when it opens.
        APIInjectorUtils.getNetworkConfigurationProvider(context).pmAuthToken = "pm-token"
        val (fragment, titles) = openMenu()
        assertEquals(View.GONE, fragment.binding.registrationView.visibility)
        // The account entries come first, the information block follows, and "Sign out" is always
        // last.
        assertEquals(
            listOf("Profile", "Vehicles", "Payment methods", "Favorite zones", "Notifications", "Account settings",
                "Parking", "Promotion codes", "Information", "Privacy policy", "Terms of use", "MKE trolley", "Help", "App info", "Sign out"),
            titles
        )
    }
}
