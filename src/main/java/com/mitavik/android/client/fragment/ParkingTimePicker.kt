/*
 * Shows a dialog where the user picks a parking duration, either as hours plus minutes or as days,
 * and reports the total in minutes. onCreate keeps the arguments in config, and onCreateDialog
 * inflates the layout and calls setupPicker. setupPicker fills the primary picker and, for hours,
 * stores a list of minute choices for each hour in mSecondaryValues. Turning the primary picker
 * swaps the secondary choices through setSecondaryValues. The positive button runs saveMinutes,
 * which turns the shown strings back into minutes for the listener given to setOnTimeSelection.
 */
package com.mitavik.android.client.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemParkSearchResultBinding

import io.mitavik.api.shared.models.zone.DurationSelectionHourMinutes
import io.mitavik.utils.extensions.viewLifecycle

class ParkingTimePicker : DialogFragment() {

    enum class PickerValues {
        DAYS, HOURS
    }

    private var binding by viewLifecycle<ItemParkSearchResultBinding>()

    private var config: Bundle? = null

    /**
     * Set only by setupPicker; if both argument keys are present DAYS wins because it is assigned
     * last, and if neither is present it stays null and saveMinutes reports 0.
     */
    var primaryValue: PickerValues? = null

    /**
     * One inner list per hour entry, indexed by primary picker position; it stays empty when only
     * days are supplied, which hides the secondary picker.
     */
    private var mSecondaryValues: MutableList<List<String>> = mutableListOf()

    private var onTimeSelection: OnTimeSelection? = null

    fun setOnTimeSelection(onTimeSelection: OnTimeSelection?) {
        this.onTimeSelection = onTimeSelection
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once here, and setupPicker dereferences config with !!, so the
        // fragment must be created with an arguments Bundle.
        config = arguments
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ItemParkSearchResultBinding.inflate(inflater)
        setupPicker()

        return AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.choose_duration))
            setView(binding.root)
            // Cancel closes the dialog without notifying onTimeSelection.
            setNegativeButton(
                getString(R.string.cancel)
            ) { _, _ ->
                dismiss()
            }
            setPositiveButton(getString(R.string.okay)) { _, _ ->
                saveMinutes()
                dismiss()
            }
        }.create()
    }

    private fun saveMinutes() {
        // The value is parsed from the displayed string, not taken from the index, so index 2
        // showing "3" gives 3.
        val primary = binding.pickerPrimary.displayedValues[binding.pickerPrimary.value].toInt()

        val secondary =
            if (binding.pickerSecondary.visibility == View.VISIBLE) {
                // A "00" entry parses to 0, so a zero-minute choice adds nothing.
                binding.pickerSecondary.displayedValues[binding.pickerSecondary.value].toInt()
            } else 0

        val minutes =
            if (primaryValue == PickerValues.HOURS) {
                // For example, hour 2 with minute 30 gives 2 * 60 + 30 = 150.
                primary * 60 + secondary
            } else 0

        val days =
            if (primaryValue == PickerValues.DAYS) {
                // For example, 3 days gives 3 * 60 * 24 = 4320 minutes; the secondary picker plays
                // no part here.
                primary * 60 * 24
            } else 0

        onTimeSelection?.onSelection(minutes + days)
    }

    private fun setupPicker() {
        // "HOURS" holds hour entries that each carry their allowed minutes, and "DAYS" holds day
        // counts; either key may be absent.
        val mHours: Array<DurationSelectionHourMinutes>? =
            config!!.getSerializable("HOURS") as Array<DurationSelectionHourMinutes>?

        val mDays: Array<Int>? =
            config!!.getSerializable("DAYS") as Array<Int>?

        val mPrimaryValues: MutableList<String> = mutableListOf()
        mSecondaryValues = mutableListOf()

        if (mHours != null) {
            primaryValue = PickerValues.HOURS

            binding.pickerPrimaryLabel.text = getString(R.string.hours)
            binding.pickerSecondaryLabel.text = getString(R.string.minutes)

            for (hoursMinutes in mHours) {
                mPrimaryValues.add(hoursMinutes.hour.toString())

                val mSecondary: MutableList<String> =
                    mutableListOf()
                // minutes must be non-null on every hour entry because of the !!; a zero minute is
                // shown as "00".
                for (minute in hoursMinutes.minutes!!) {
                    if (minute != 0) {
                        mSecondary.add(minute.toString())
                    } else {
                        mSecondary.add("00")
                    }
                }
                mSecondaryValues.add(mSecondary)
            }
        }

        // Day values are appended to the same primary list, so with both keys present the picker
        // lists hours first and then days.
        if (mDays != null) {
            primaryValue = PickerValues.DAYS

            binding.pickerPrimaryLabel.text = getString(R.string.days)

            for (day in mDays) {
                mPrimaryValues.add(day.toString())
            }
        }

        if (mSecondaryValues.size > 0) {
            binding.pickerSecondary.visibility = View.VISIBLE
            binding.pickerSecondaryLabel.visibility = View.VISIBLE
            binding.pickerDivider.visibility = View.VISIBLE
            // Loads the minutes for the first hour, which matches the primary picker's starting
            // position 0.
            setSecondaryValues(0)
        } else {
            binding.pickerSecondary.visibility = View.GONE
            binding.pickerSecondaryLabel.visibility = View.GONE
            binding.pickerDivider.visibility = View.GONE
        }

        val mPrimary = mPrimaryValues.toTypedArray()

        binding.pickerPrimary.displayedValues = mPrimary
        binding.pickerPrimary.minValue = 0
        binding.pickerPrimary.maxValue = mPrimaryValues.size - 1
        binding.pickerPrimary.setOnValueChangedListener(
            NumberPicker.OnValueChangeListener { _, _, newVal: Int ->
                setSecondaryValues(
                    newVal
                )
            }
        )
    }

    /**
     * Positions without an hour list leave the secondary picker as it was.
     */
    private fun setSecondaryValues(selectedPrimary: Int) {
        if (selectedPrimary < mSecondaryValues.size) {
            val mSecondary: List<String> = mSecondaryValues[selectedPrimary]
            val mSecondaryArray = mSecondary.toTypedArray()

            // The displayed array stays at least as long as the range. A shorter list, such as
            // going from 4 options to 2, narrows the range to 0..1 before its array is set. A
            // longer list has its array set before the range is widened.
            if (binding.pickerSecondary.maxValue >= mSecondary.size - 1) {
                binding.pickerSecondary.minValue = 0
                binding.pickerSecondary.maxValue = mSecondary.size - 1
                binding.pickerSecondary.displayedValues = mSecondaryArray
            } else {
                binding.pickerSecondary.displayedValues = mSecondaryArray
                binding.pickerSecondary.minValue = 0
                binding.pickerSecondary.maxValue = mSecondary.size - 1
            }
        }
    }

    /**
     * Called only from the positive button, with hours and minutes or days already converted to
     * total minutes.
     */
    interface OnTimeSelection {
        fun onSelection(minutes: Int)
    }
}
