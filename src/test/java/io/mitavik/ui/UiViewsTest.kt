/*
 * Exercises the app's custom views under Robolectric, checking what each shows rather than how it
 * draws. Password rules are read back as a colour paired with an icon resource, and session time
 * as six texts. Three tests first pass the view into an activity, out and back in, so its updates
 * are checked after a second attach.
 */
package io.mitavik.ui

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.features.sessions.views.NeedHelpView
import io.mitavik.ui.view.ActiveSessionTime
import io.mitavik.ui.view.PasswordCriteriaCompoundView
import io.mitavik.ui.view.message.MessageBuilder
import io.mitavik.ui.view.message.MessageCompoundView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiViewsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun passwordCriteriaShowEachRuleAsMetOrNot() {
        val view = PasswordCriteriaCompoundView(context)
        val red = ContextCompat.getColor(context, R.color.no_parking_red)
        val grey = ContextCompat.getColor(context, R.color.dark_grey)
        // Turns one rule's TextView into its text colour paired with the resource id of its start
        // drawable, so each rule compares as one value against met or unmet.
        fun rule(id: Int): Pair<Int, Int> = view.findViewById<TextView>(id).let {
            it.currentTextColor to shadowOf(it.compoundDrawablesRelative[0]).createdFromResId
        }
        val unmet = red to R.drawable.ic_password_rule_notmet
        val met = grey to R.drawable.ic_password_rule_met

        // "abc" is three lowercase letters: too short, with no uppercase, digit or special
        // character, so only the lowercase rule, third in the id list, is met.
        view.onTextChanged("abc")
        assertEquals(
            listOf(unmet, unmet, met, unmet, unmet),
            listOf(
                R.id.password_rules_length, R.id.password_rules_uppercase, R.id.password_rules_lowercase,
                R.id.password_rules_number, R.id.password_rules_special
            ).map(::rule)
        )

        // "Abcdef1!" has eight characters, with upper and lower case, a digit and "!", so all five
        // rules turn met.
        view.onTextChanged("Abcdef1!")
        assertEquals(
            List(5) { met },
            listOf(
                R.id.password_rules_length, R.id.password_rules_uppercase, R.id.password_rules_lowercase,
                R.id.password_rules_number, R.id.password_rules_special
            ).map(::rule)
        )
    }

    /** Puts the view in an activity, removes it and adds it back. */
    private fun <V : View> reattached(create: (Context) -> V): V {
        val content = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .findViewById<ViewGroup>(android.R.id.content)
        // Adding, removing and adding again drives the view through attach, detach and a second
        // attach before the test uses it.
        return create(content.context).also { content.addView(it); content.removeView(it); content.addView(it) }
    }

    @Test
    fun needHelpButtonsWorkWhenAttachedAgain() {
        val view = reattached { NeedHelpView(it) }
        view.showCancelButton = true
        assertEquals(View.VISIBLE, view.getCancelButton().visibility)
    }

    @Test
    fun passwordCriteriaRecolourWhenAttachedAgain() {
        val view = reattached { PasswordCriteriaCompoundView(it) }
        view.onTextChanged("abc")
        assertEquals(
            ContextCompat.getColor(context, R.color.no_parking_red),
            view.findViewById<TextView>(R.id.password_rules_length).currentTextColor
        )
    }

    @Test
    fun messageUpdatesWhenAttachedAgain() {
        val view = reattached { MessageCompoundView(it) }
        view.updateView(MessageBuilder().setTitle("Title"))
        // The expected title keeps a trailing space after the given text.
        assertEquals("Title ", view.findViewById<TextView>(R.id.title_text_view).text.toString())
    }

    private fun ActiveSessionTime.shown(): List<String> = listOf(
        R.id.first_value_text, R.id.first_label_text, R.id.second_value_text, R.id.second_label_text,
        R.id.third_value_text, R.id.third_label_text
    ).map { findViewById<TextView>(it).text.toString() }

    @Test
    fun activeSessionTimeShowsHoursMinutesAndSecondsUpToADay() {
        val view = ActiveSessionTime(context)

        // 3,723,000 ms is 3,723 s, which is 1 hour, 2 minutes and 3 seconds; under a day, seconds
        // fill the third slot and a count of 1 takes "hour".
        view.setTime(3_723_000L)

        assertEquals(listOf("01", "hour", "02", "minutes", "03", "seconds"), view.shown())
        assertEquals("1 hour, and 2 minutes, and 3 seconds", view.readAloudString)
    }

    @Test
    fun activeSessionTimeShowsDaysHoursAndMinutesPastADay() {
        val view = ActiveSessionTime(context)

        // 48 * 60 + 5 is 2,885 minutes, or 48 hours and 5 minutes, so past a day the slots shift
        // to days, hours and minutes: 2, 0 and 5.
        view.setTime((48 * 60 + 5) * 60_000L)

        assertEquals(listOf("02", "days", "00", "hours", "05", "minutes"), view.shown())
        // The zero hours still show as "00" on screen but are left out of the spoken string.
        assertEquals("2 days, and 5 minutes", view.readAloudString)
    }
}
