/*
 * Renders the duration bottom sheet in a Robolectric activity and drives it through the Compose
 * semantics tree. Every onSelection call is recorded as a pair of minutes and optional option id.
 * show sets the content and drains the main looper. nodes finds the Compose root in the view
 * hierarchy and flattens its semantics tree. click fires the first matching node's click action
 * and drains the looper again, so recomposition and callbacks finish before the assertions. A
 * separate test checks the minute conversion of time blocks.
 */
package io.mitavik.durationpicker

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.mitavik.api.shared.models.zone.TimeBlock.TimeBlockUnit
import io.mitavik.durationpicker.components.DurationBottomSheetContent
import io.mitavik.durationpicker.components.DurationTypeEnum
import io.mitavik.durationpicker.components.timeBlockMinutes
import io.mitavik.repo.ondemand.domain.models.DurationOptions
import io.mitavik.repo.ondemand.domain.models.TimeBlockOption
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
class DurationPickerTest {
    private val twoHours = TimeBlockOption(7, "2 hours", 2, TimeBlockUnit.HOURS)
    /**
     * The options hold an empty first array, day counts 1 to 3, and two time blocks: a named
     * two-hour block with id 7 and an unnamed 30-minute block with id 8.
     */
    private val options = DurationOptions(emptyArray(), arrayOf(1, 2, 3), listOf(twoHours, TimeBlockOption(8, null, 30, TimeBlockUnit.MINUTES)))
    private val selections = mutableListOf<Pair<Long, Int?>>()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun show(picker: DurationTypeEnum) {
        activity.setContent {
            DurationBottomSheetContent(options, picker, onTypePicked = {}, onSelection = { m, id -> selections += m to id }, onCancel = {})
        }
        // Compose work posted to the main looper runs only when the looper is idled, so without
        // this call the semantics tree may not exist yet.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(): List<SemanticsNode> {
        // Takes the first ViewRootForTest found depth-first under the decor view. If none is
        // found, find returns null and the cast throws.
        val root = find(activity.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    /**
     * Pre-order search: each view is tested before its children. A non-group view that does not
     * match yields null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    private fun click(matches: (SemanticsNode) -> Boolean) {
        // Throws if no node matches or the matching node has no OnClick action.
        nodes().first(matches).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects every Text entry of every node, so a node with several text values contributes each
     * of them.
     */
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun timeBlocksCountTheirAmountInMinutesOfTheirUnit() {
        assertEquals(45, TimeBlockOption(1, null, 45, TimeBlockUnit.MINUTES).timeBlockMinutes())
        assertEquals(120, twoHours.timeBlockMinutes())
        assertEquals(2 * 24 * 60, TimeBlockOption(1, null, 2, TimeBlockUnit.DAYS).timeBlockMinutes())
        // A block without a unit counts as zero minutes.
        assertEquals(0, TimeBlockOption(1, null, 2, null).timeBlockMinutes())
    }

    @Test
    fun theTypeListOffersOnlyTheKindsThereAreOptionsForAndNamedBlocksPickAtOnce() {
        show(DurationTypeEnum.UNDEFINED)
        val shown = texts()
        // Days are listed because day options exist, and the named block appears under its own
        // name.
        assertTrue("days" in shown && "2 hours" in shown)
        assertFalse("Hours and minutes" in shown)
        // The close button, days and the named block; the unnamed block gets no row.
        assertEquals(3, nodes().count { SemanticsActions.OnClick in it.config })

        click { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "2 hours" } == true }
        // Tapping a named block reports at once: 2 hours gives 120 minutes and option id 7.
        assertEquals(listOf(120L to 7), selections)
    }

    @Test
    fun theDaySheetSetsTheSpunDayCountInMinutesAndCancelSetsNothing() {
        show(DurationTypeEnum.DAYS)
        // The day sheet hosts a platform NumberPicker, found in the view hierarchy with the same
        // depth-first search.
        val picker = find(activity.window.decorView) { it is NumberPicker } as NumberPicker
        assertEquals(listOf("1", "2", "3"), picker.displayedValues.toList())
        // Three displayed values give indexes 0 to 2.
        assertEquals(2, picker.maxValue)

        click { it.config.getOrNull(SemanticsProperties.TestTag) == "cancelDuration" }
        assertEquals(emptyList<Pair<Long, Int?>>(), selections)

        // Calls the listener directly to move from index 0 to index 2, which shows "3". Set then
        // reports 3 × 24 × 60 = 4320 minutes with no option id.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, 2)
        click { it.config.getOrNull(SemanticsProperties.TestTag) == "setDuration" }
        assertEquals(listOf(3L * 24 * 60 to null), selections)
    }
}
