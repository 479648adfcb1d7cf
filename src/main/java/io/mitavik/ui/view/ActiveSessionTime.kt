/*
 * Shows an elapsed time as three value/label pairs and builds a matching spoken sentence for
 * accessibility. setTime splits the milliseconds into hours, minutes and seconds. Above 24 whole
 * hours it switches to a days/hours/minutes layout that drops the seconds. Labels are chosen
 * before the spoken string is built, so the string reuses their singular or plural text. The
 * result is stored in readAloudString and also set as the time container's content description.
 */
package io.mitavik.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import io.mitavik.ui.R
import io.mitavik.ui.databinding.ActiveSessionTimeBinding
import java.util.Locale
import java.util.concurrent.TimeUnit

class ActiveSessionTime @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout at construction, so the value and label views exist
     * before any setTime call.
     */
    private var binding: ActiveSessionTimeBinding =
        ActiveSessionTimeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Empty until the first setTime call, and each call replaces it. It is set to empty again when
     * every spoken part is zero, as with 0 ms.
     */
    var readAloudString: String = ""

    /**
     * Displays the given time as hours, minutes and seconds, or as days, hours and minutes
     * when it is longer than 24 hours, and updates the spoken description.
     *
     * @param timeInMilliSeconds: The time to be displayed in milliseconds
     */
    fun setTime(timeInMilliSeconds: Long) {
        val hours = TimeUnit.MILLISECONDS.toHours(timeInMilliSeconds)
        // Minutes and seconds are remainders: 3,723,000 ms gives 1 hour, 62 - 60 = 2 minutes and
        // 3723 - 3720 = 3 seconds.
        val mins = TimeUnit.MILLISECONDS.toMinutes(timeInMilliSeconds) -
                TimeUnit.HOURS.toMinutes(hours)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMilliSeconds) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliSeconds))
        // The test is strictly greater, so exactly 24 hours (86,400,000 ms) stays in the hours
        // layout and shows 24 in the hours slot.
        if (hours > 24) {
            val days = hours / 24
            val totalHours = hours % 24

            binding.firstLabelText.text = resources.getString(R.string.days)
            binding.secondLabelText.text = resources.getString(R.string.hours)
            binding.thirdLabelText.text = resources.getString(R.string.minutes_label)

            // Plural labels are set first and replaced only when the value is exactly 1, so a
            // value of 0 keeps the plural form.
            if (days == 1L) {
                binding.firstLabelText.text = resources.getString(R.string.day)
            }

            if (totalHours == 1L) {
                binding.secondLabelText.text = resources.getString(R.string.hour)
            }

            if (mins == 1L) {
                binding.thirdLabelText.text = resources.getString(R.string.minute)
            }

            binding.firstValueText.text =
                String.format(Locale.getDefault(), "%02d", days)
            binding.secondValueText.text =
                String.format(Locale.getDefault(), "%02d", totalHours)
            binding.thirdValueText.text =
                String.format(Locale.getDefault(), "%02d", mins)
            // A later part gets an ", and " prefix only when it is positive and an earlier part
            // was present. For 90,000,000 ms (25 hours) this gives "1 <day>, and 1 <hour>", and
            // the zero minutes are left out.
            readAloudString = (if (days > 0) days.toString() + " " + binding.firstLabelText.text else "") +
                    (if ((days == 0L || totalHours <= 0)) if (totalHours > 0) totalHours.toString() + " " + binding.secondLabelText.text else "" else ", and " + totalHours + " " + binding.secondLabelText.text) +
                    (if ((days == 0L && totalHours == 0L || mins <= 0)) if (mins > 0) mins.toString() + " " + binding.thirdLabelText.text else "" else ", and " + mins + " " + binding.thirdLabelText.text)
            binding.timeContainer.contentDescription = readAloudString
        } else {

            binding.firstLabelText.text = resources.getString(R.string.hours)
            binding.secondLabelText.text = resources.getString(R.string.minutes)
            binding.thirdLabelText.text = resources.getString(R.string.seconds)

            if (hours == 1L) {
                binding.firstLabelText.text = resources.getString(R.string.hour)
            }

            if (mins == 1L) {
                binding.secondLabelText.text = resources.getString(R.string.minute)
            }

            if (seconds == 1L) {
                binding.thirdLabelText.text = resources.getString(R.string.second)
            }

            binding.firstValueText.text =
                String.format(Locale.getDefault(), "%02d", hours)
            binding.secondValueText.text =
                String.format(Locale.getDefault(), "%02d", mins)
            binding.thirdValueText.text =
                String.format(Locale.getDefault(), "%02d", seconds)
            // The same rule applies here. 3,723,000 ms reads "1 <hour>, and 2 <minutes>, and 3
            // <seconds>", while 303,000 ms reads "5 <minutes>, and 3 <seconds>".
            readAloudString = (if (hours > 0) hours.toString() + " " + binding.firstLabelText.text else "") +
                    (if ((hours == 0L || mins <= 0)) if (mins > 0) mins.toString() + " " + binding.secondLabelText.text else "" else ", and " + mins + " " + binding.secondLabelText.text) +
                    (if ((mins == 0L && hours == 0L || seconds <= 0)) if (seconds > 0) seconds.toString() + " " + binding.thirdLabelText.text else "" else ", and " + seconds + " " + binding.thirdLabelText.text)
            binding.timeContainer.contentDescription = readAloudString
        }
    }
}
