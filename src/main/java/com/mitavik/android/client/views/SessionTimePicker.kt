/*
 * Builds a duration picker with two number columns: the primary column lists hours or days taken
 * from a ParkInfo, and for hours a secondary column lists the minute choices that belong to the
 * selected hour. setupDurationPicker fills the primary column, builds mSecondaryValues as one
 * minute list per hour row, and installs the primary change listener. setSecondaryValues swaps the
 * minute column's labels whenever the hour row changes. After setup and after each picker change,
 * saveMinutes turns the shown labels into a total in minutes and passes it to the GoShowRate
 * listener.
 */
package com.mitavik.android.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ViewSessionPickerBinding
import com.mitavik.android.client.fragment.ParkingTimePicker.PickerValues
import io.mitavik.api.shared.models.zone.ParkInfo
import io.mitavik.api.utils.DurationOptionsSelection
import io.mitavik.api.utils.DurationType
import java.util.concurrent.TimeUnit

class SessionTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Receives the selected duration in minutes, as returned by saveMinutes, after setup and after
     * each picker change.
     */
    interface GoShowRate {
        fun showRate(timeSelected: Int)
    }

    private var binding: ViewSessionPickerBinding

    init {
        // The layout is inflated with attachToParent true, so the picker views become children of
        // this layout before any setup call reads them.
        binding = ViewSessionPickerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Selects the formula in saveMinutes; it stays null until setup reaches the HOURS or DAYS
     * branch, and while null saveMinutes returns 0.
     */
    private var primaryValue: PickerValues? = null
    /**
     * Millisecond form of the selected hour, for example hour 2 gives 2 × 3600 × 1000 = 7,200,000.
     */
    private var hoursTomilliSeconds: Long = 0

    /**
     * Millisecond form of the selected minute label, for example "30" gives 30 × 60 × 1000 =
     * 1,800,000.
     */
    private var minutesTomilliSeconds: Long = 0

    /**
     * Millisecond form of a selected day count, for example 1 day gives 86,400,000.
     */
    private var daysTomilliSeconds: Long = 0

    /**
     * Selection indices are kept across setup calls, so a repeat setup keeps the previous row when
     * it still exists in the new lists.
     */
    private var currentPrimaryHourIndexValue = 0
    private var currentSecondaryMinutesIndexValue = 0
    private var currentDayIndexValue = 0

    /**
     * Holds one list of minute labels per hour row, at the same index as the primary column; an
     * empty list hides the secondary column.
     */
    private var mSecondaryValues: ArrayList<List<String>> = arrayListOf()
    /**
     * Assigned only when setupDurationPicker gets a non-null ParkInfo, and the picker listeners
     * call it.
     */
    private lateinit var goShowRate: GoShowRate

    fun setupDurationPicker(
        parkInfo: ParkInfo?,
        option: DurationOptionsSelection,
        rateListener: GoShowRate
    ) {
        // A null ParkInfo leaves the picker and all state unchanged.
        if (parkInfo != null) {
            this.goShowRate = rateListener
            val duration = parkInfo.durationSelections
            val dayValues: ArrayList<Int>? = null

            var strMinutes: ArrayList<String>? = null

            val primaryValues = arrayListOf<String>()
            // The rows are cleared so that a repeat setup does not append to the rows of an
            // earlier call.
            mSecondaryValues = arrayListOf()

            var minutes: List<Int?>? = null

            // Based on duration type, determine which case list to use (day or hour selections)
            when (option.durationType) {
                DurationType.HOURS_MINUTES -> {
                    val hourSelections = duration?.hourMinuteDurationSelections
                    hourSelections?.let { hourSelection ->
                        primaryValue = PickerValues.HOURS
                        binding.pickerPrimaryLabel.text = resources.getString(R.string.hours)
                        binding.pickerSecondaryLabel.text =
                            resources.getString(R.string.minutes)

                        // Each hour selection adds one primary label and one minute row; hour 1
                        // with minutes [0, 15, 30] adds "1" and ["00", "15", "30"].
                        hourSelection.forEach { hourMinuteDurationSelection ->
                            primaryValues.add(hourMinuteDurationSelection!!.hour.toString())

                            minutes = hourMinuteDurationSelection!!.minutes ?: listOf(0)
                            minutes?.let {
                                strMinutes = ArrayList(it.size)
                                it.forEach { int ->
                                    if (int == 0) {
                                        // Zero is shown as "00", and saveMinutes parses it back to
                                        // 0 with toInt; other values are not padded, so 5 stays
                                        // "5".
                                        strMinutes?.add("00")
                                    } else {
                                        strMinutes?.add(int.toString())
                                    }
                                }
                                // An hour with a null minutes list gets a single "00" row, so
                                // mSecondaryValues lines up index-for-index with the hour column
                                // when some other hour has minutes.
                                strMinutes?.let { strMinute ->
                                    mSecondaryValues.add(
                                        strMinute
                                    )
                                }
                            }
                        }
                        // When no hour has minutes the minute column stays hidden.
                        if (hourSelection.all { it?.minutes == null }) {
                            mSecondaryValues.clear()
                        }

                        // An index kept from an earlier setup can exceed a shorter new list; for
                        // example, an old index of 4 with 3 hours falls back to 0.
                        if (currentPrimaryHourIndexValue >= hourSelection.size) {
                            currentPrimaryHourIndexValue = 0
                        }
                        // The hour is converted to seconds and then to milliseconds.
                        hoursTomilliSeconds =
                            TimeUnit.SECONDS.toMillis(
                                TimeUnit.HOURS.toSeconds(
                                    hourSelection[currentPrimaryHourIndexValue]!!.hour
                                        .toLong()
                                )
                            )

                        if (mSecondaryValues.isNotEmpty()) {
                            binding.pickerSecondary.visibility = View.VISIBLE
                            binding.pickerSecondaryLabel.visibility = View.VISIBLE
                            binding.pickerDivider.visibility = View.VISIBLE

                            // strMinutes is non-null once any hour has been processed, so this
                            // block runs whenever minute rows exist.
                            strMinutes?.let {
                                minutes =
                                    hourSelection[currentPrimaryHourIndexValue]!!.minutes
                                // When the selected hour has exactly one minute choice, only index
                                // 0 is valid.
                                if (minutes != null && minutes!!.size == 1) {
                                    currentSecondaryMinutesIndexValue = 0
                                }
                                // Passing false keeps the current minute index instead of
                                // resetting it, and the picker's current primary value picks the
                                // row.
                                setSecondaryValues(binding.pickerPrimary.value, false)
                            }
                        } else {
                            binding.pickerSecondary.visibility = View.GONE
                            binding.pickerSecondaryLabel.visibility = View.GONE
                            binding.pickerDivider.visibility = View.GONE
                        }
                        binding.pickerPrimary.minValue = 0
                        val values = primaryValues.toTypedArray()
                        if (values.isNotEmpty()) {
                            // The maximum is lowered before the labels are assigned, so the range
                            // does not reach past the new labels array.
                            if (binding.pickerPrimary.maxValue > values.size - 1) {
                                binding.pickerPrimary.maxValue = values.size - 1
                            }
                            binding.pickerPrimary.displayedValues = values
                            // The first rate is reported as soon as labels are present, before the
                            // user touches the picker.
                            goShowRate.showRate(saveMinutes())
                        }
                        binding.pickerPrimary.maxValue = primaryValues.size - 1
                        // The minute row is rebuilt with a reset before showRate runs, so the
                        // total uses the first minute of the new hour and not a stale index.
                        binding.pickerPrimary.setOnValueChangedListener { picker, _, newVal ->
                            setSecondaryValues(
                                newVal,
                                true
                            )
                            currentPrimaryHourIndexValue = picker.value
                            hoursTomilliSeconds =
                                TimeUnit.SECONDS.toMillis(
                                    TimeUnit.HOURS.toSeconds(
                                        hourSelection[picker.value]!!.hour.toLong()
                                    )
                                )

                            goShowRate.showRate(saveMinutes())
                        }
                    }
                }
                DurationType.DAYS -> {
                    // The DAYS branch needs both the hasDaySelections flag and a non-null
                    // duration; otherwise the picker is left as it was.
                    if (duration != null && duration.hasDaySelections) {
                        duration.dayDurationSelections?.let {
                            primaryValue = PickerValues.DAYS
                            binding.pickerPrimaryLabel.text = resources.getString(R.string.days)
                            it.forEach { day ->
                                primaryValues.add(day.toString())
                            }

                            TimeUnit.SECONDS.toMillis(
                                TimeUnit.DAYS.toSeconds(
                                    it[currentDayIndexValue]!!.toLong()
                                )
                            )
                        }

                        // This branch adds nothing to mSecondaryValues after it was cleared above,
                        // so days always take the else arm and hide the minute column.
                        if (mSecondaryValues.isNotEmpty()) {
                            binding.pickerSecondary.visibility = View.VISIBLE
                            binding.pickerSecondaryLabel.visibility = View.VISIBLE
                            binding.pickerDivider.visibility = View.VISIBLE
                        } else {
                            binding.pickerSecondary.visibility = View.GONE
                            binding.pickerSecondaryLabel.visibility = View.GONE
                            binding.pickerDivider.visibility = View.GONE
                        }
                        binding.pickerPrimary.minValue = 0
                        val values = primaryValues.toTypedArray()
                        if (values.isNotEmpty()) {
                            if (binding.pickerPrimary.maxValue > values.size - 1) {
                                binding.pickerPrimary.maxValue = values.size - 1
                            }
                            binding.pickerPrimary.displayedValues = values
                            goShowRate.showRate(saveMinutes())
                        }
                        binding.pickerPrimary.maxValue = primaryValues.size - 1
                        // Every day change reports saveMinutes, which reads the day label directly
                        // from the primary picker.
                        binding.pickerPrimary.setOnValueChangedListener { picker, _, _ ->
                            dayValues?.let {
                                currentDayIndexValue = picker.value
                                daysTomilliSeconds =
                                    TimeUnit.SECONDS.toMillis(
                                        TimeUnit.DAYS.toSeconds(it[picker.value].toLong())
                                    )
                            }

                            goShowRate.showRate(saveMinutes())
                        }
                    }
                }
                // Not supported yet
                DurationType.PRE_DEFINED -> {
                }
                else -> {
                    // Any other duration type shows a long toast and leaves the pickers unchanged.
                    Toast.makeText(
                        context,
                        context.getString(R.string.error_time_selection_not_compatible),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Loads the minute labels of row selectedPrimary into the secondary column; a row index at or
     * past mSecondaryValues.size does nothing. When secondaryValuesChanged is true, the hour has
     * just changed and the minute selection restarts at the first entry.
     */
    internal fun setSecondaryValues(selectedPrimary: Int, secondaryValuesChanged: Boolean) {
        if (selectedPrimary < mSecondaryValues.size) {
            // Get the respective secondary values for the selected primary.
            val secondaryValue =
                mSecondaryValues[selectedPrimary]
                    .toTypedArray() // secondary values based on the primary value
            // When hour selections change we need to reset the secondary's value index to 0.
            if (secondaryValuesChanged) {
                // Dropping maxValue to 0 makes the branch below depend only on the new row's size:
                // a row of one label takes the first arm, and longer rows take the else arm.
                binding.pickerSecondary.maxValue = 0
                currentSecondaryMinutesIndexValue = 0
            }

            // Check the current maximum value of the secondary num picker
            when {
                // When the new row is no longer than the current range, the range is narrowed
                // before the labels are assigned; when it is longer, the labels are assigned
                // first. Either way the range never exceeds the labels array at any step.
                binding.pickerSecondary.maxValue >= secondaryValue.size - 1 -> {
                    // reset minimum value
                    binding.pickerSecondary.minValue = 0
                    // set the max value based on the number of secondary values
                    binding.pickerSecondary.maxValue = secondaryValue.size - 1
                    // set the secondary values for the selected hour
                    binding.pickerSecondary.displayedValues = secondaryValue
                }
                else -> {
                    // set the secondary values for the selected hour
                    binding.pickerSecondary.displayedValues = secondaryValue
                    // Set minimum and maximum value index
                    binding.pickerSecondary.minValue = 0
                    binding.pickerSecondary.maxValue = secondaryValue.size - 1
                }
            }
            // A remembered minute index can exceed a shorter row; for example, index 3 with ["00",
            // "30"] falls back to 0.
            if (currentSecondaryMinutesIndexValue >= secondaryValue.size) {
                currentSecondaryMinutesIndexValue = 0
            }
            // If secondary values change based on the selected first/primary spinner then always set
            // the first or default value to 1st minute
            minutesTomilliSeconds =
                if (secondaryValuesChanged) {
                    // After an hour change the first label is used, so ["00", "15"] gives 0 ms.
                    TimeUnit.SECONDS.toMillis(
                        TimeUnit.MINUTES.toSeconds(
                            secondaryValue[0]
                                .toLong()
                        )
                    )
                } else {
                    // Else populate the data based on the current index of the picker
                    TimeUnit.SECONDS.toMillis(
                        TimeUnit.MINUTES.toSeconds(
                            secondaryValue[currentSecondaryMinutesIndexValue]
                                .toLong()
                        )
                    )
                }
            // The listener captures this call's secondaryValue array and is replaced on every
            // call, so newVal always indexes the row that is currently shown.
            binding.pickerSecondary.setOnValueChangedListener { picker, _, newVal ->

                currentSecondaryMinutesIndexValue = picker.value

                minutesTomilliSeconds =
                    TimeUnit.SECONDS.toMillis(TimeUnit.MINUTES.toSeconds(secondaryValue[newVal].toLong()))

                goShowRate.showRate(saveMinutes())
            }
        }
    }

    /**
     * Returns the selection in minutes by parsing the shown labels: hours "2" with minutes "30"
     * give 2 × 60 + 30 = 150, and days "3" give 3 × 60 × 24 = 4320.
     */
    internal fun saveMinutes(): Int {
        val primarySelected =
            binding.pickerPrimary.displayedValues[binding.pickerPrimary.value].toInt()

        // Minutes count only while the secondary column is visible, so a hidden column contributes
        // 0.
        val secondarySelected = if (binding.pickerSecondary.visibility == View.VISIBLE) {
            binding.pickerSecondary.displayedValues[binding.pickerSecondary.value].toInt()
        } else {
            0
        }
        var legendTime = 0
        if (primaryValue == PickerValues.HOURS) {
            legendTime = primarySelected * 60 + secondarySelected
        }

        // The day formula overwrites legendTime and ignores any minute value.
        if (primaryValue == PickerValues.DAYS) {
            legendTime = primarySelected * 60 * 24
        }
        return legendTime
    }
}
