/*
 * Renders AccountSettingsScreen in a Robolectric ComponentActivity and inspects it through the
 * Compose semantics tree rather than a Compose test rule. show sets the content and idles the main
 * looper so composition finishes. nodes then locates the Compose root view and flattens its
 * semantics tree, and the tagged, texts and click helpers all read from that flat list. Navigation
 * callbacks append a label to opened, so each test checks which screen a row would open and with
 * what value.
 */
package io.mitavik.settings.account

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.mitavik.settings.account.ui.overview.AccountSettingsOverviewViewState
import io.mitavik.settings.account.ui.overview.AccountSettingsScreen
import io.mitavik.utils.viewmodel.LoadingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountSettingsScreenTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val opened = mutableListOf<String>()

    private fun show(state: AccountSettingsOverviewViewState) {
        activity.setContent {
            AccountSettingsScreen(
                viewState = mutableStateOf(state),
                viewEffect = mutableStateOf(LoadingState(false)),
                navigateToEmail = { opened += "email:$it" },
                navigateToPhone = { opened += "phone:$it" },
                navigateToPassword = { opened += "password" },
                navigateToVerifyEmail = { opened += "verify:$it" },
                updateSettingsBadge = {}
            )
        }
        // Lets composition and any posted work finish before the test queries the tree.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(): List<SemanticsNode> {
        // Finds the Compose root by a depth-first walk of the window's view tree; the cast fails
        // if no such view has been attached.
        val root = find(activity.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        // Collects a node followed by all of its descendants, depth first.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    private fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    private fun tagged(tag: String) = nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun click(tag: String) {
        // first() throws when no node has the tag; idling afterwards lets any state change caused
        // by the click recompose.
        tagged(tag).first().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun aBlankEmailHidesItsRowAndAMissingNumberOffersToAddOne() {
        // An email of a single space counts as blank, so the email row is hidden.
        show(AccountSettingsOverviewViewState(email = " ", phoneNumber = null))
        assertTrue(tagged("updateEmail").isEmpty())
        assertTrue("Add phone number" in texts())
        click("updatePassword")
        assertEquals(listOf("password"), opened)
    }

    @Test
    fun eachRowOpensItsScreenWithTheShownValue() {
        show(AccountSettingsOverviewViewState(email = "ann@example.com", phoneNumber = "5550100"))
        assertTrue("ann@example.com" in texts())
        assertFalse("Add phone number" in texts())
        click("updateEmail")
        click("updatePhone")
        assertEquals("email:ann@example.com", opened[0])
        // The phone value may be formatted when shown or passed on, so only its digits are
        // compared.
        assertTrue(opened[1].startsWith("phone:") && opened[1].filter(Char::isDigit) == "5550100")
    }
}
