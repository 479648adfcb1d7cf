/*
 * Checks that IdentityFragment saves credentials again through its Google identity manager only
 * for a login that matches the stored one. A Robolectric activity hosts a subclass of the
 * fragment. A recording manager then replaces the fragment's googleIdentityManager, so saves are
 * captured in a list and go no further. setUp prepares Firebase and the config store, with the
 * smart-lock flag on, before any fragment is built. The test runs three save calls in order from
 * the fragment's lifecycle scope, then pumps the main looper until a save appears or five seconds
 * pass.
 */
package io.mitavik.identity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.identity.managers.google.GoogleIdentityManager
import io.mitavik.identity.utils.CredentialFetch
import io.mitavik.identity.utils.CredentialUpdate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CredentialSaveTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Subclass with no overrides, so the fragment keeps IdentityFragment's behaviour while giving
     * the test a class it can construct.
     */
    class LoginFragment : IdentityFragment()

    /**
     * Records each saveCredentials call as an email/password pair; every other member does
     * nothing, and the test never emits on the two flows.
     */
    private class RecordingManager : GoogleIdentityManager {
        // Kept in call order; the polling loop below stops as soon as this list gets its first
        // entry.
        val saved = mutableListOf<Pair<String?, String?>>()
        override val requestPasswordFlow = MutableSharedFlow<CredentialFetch>()
        override val savePasswordFlow = MutableSharedFlow<CredentialUpdate>()
        override suspend fun requestUserCredentials(activity: Activity) {}
        override suspend fun saveCredentials(activity: FragmentActivity, email: String?, password: String?) {
            saved += email to password
        }
        override suspend fun maybeDeleteUser(oldUserName: String) {}
        override fun resolveActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
        override fun signOut() {}
    }

    @Before
    fun setUp() {
        // Tests in one process share Firebase state, and initializing the default app a second
        // time throws, so it is only set up when no app exists yet.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build()
            )
        }
        // The config store is backed by a private prefs file for this test, and the smart-lock
        // flag is switched on after that store is set up.
        ConfigBehavior.initialize(context.getSharedPreferences("identity_test", Context.MODE_PRIVATE), false)
        ConfigBehavior.setFeatureEnabled(FeatureFlag.GOOGLE_SMART_LOCK_ENABLED, true)
    }

    @Test
    fun onlyALoginMatchingTheStoredCredentialIsSavedAgain() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LoginFragment()
        // commitNow attaches the fragment synchronously, so its lifecycleScope and host activity
        // are ready before the manager is swapped in.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        val manager = RecordingManager()
        fragment.googleIdentityManager = manager
        var completed = 0

        // All three calls run one after another in a single coroutine, so each finishes before the
        // next starts.
        fragment.lifecycleScope.launch {
            // The two pairs differ only in email.
            fragment.saveUserCredentialsIfModified("a@b.co", "Secret1!", "other@b.co", "Secret1!") { completed++ }
            // The second pair is null.
            fragment.saveUserCredentialsIfModified("a@b.co", "Secret1!", null, null) { completed++ }
            // Both pairs are identical.
            fragment.saveUserCredentialsIfModified("a@b.co", "Secret1!", "a@b.co", "Secret1!") { completed++ }
        }
        // The coroutine only progresses while the paused main looper is idled, so the loop idles
        // it every 10 ms, for at most 5 seconds.
        val deadline = System.currentTimeMillis() + 5_000
        while (manager.saved.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Two of the three calls ran their completion callback.
        assertEquals(2, completed)
        // Exactly one save happened, with the first email and password.
        assertEquals(listOf<Pair<String?, String?>>("a@b.co" to "Secret1!"), manager.saved)
    }
}
