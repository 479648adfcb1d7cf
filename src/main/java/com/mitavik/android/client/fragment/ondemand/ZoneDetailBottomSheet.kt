/*
 * A bottom sheet that lets the user pick a parking duration from the given options. It swaps three
 * transition scenes in one container: an options list, a time picker and a predefined-duration
 * view. onViewCreated builds the scenes and picks the first one by how many options there are.
 * Results go back through the TimeChosen callback, either as the minutes the picker last reported
 * through showRate or as a predefined option's label and minutes. durationOptionsSelection must be
 * assigned before the time picker scene enters, and both the single-option branch and
 * onOptionSelected do this.
 */
package com.mitavik.android.client.fragment.ondemand

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Scene
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.DurationOptionsAdapter
import com.mitavik.android.client.databinding.ZoneDetailsBottomSheetBinding
import com.mitavik.android.client.holders.DurationOptionsHolder
import com.mitavik.android.client.views.SessionTimePicker
import android.os.Handler
import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.api.shared.models.zone.ParkInfo
import io.mitavik.api.utils.DayDurationOptionsSelection
import io.mitavik.api.utils.DurationOptionsSelection
import io.mitavik.api.utils.HourMinutesDurationOptionsSelection
import io.mitavik.api.utils.PreDefinedDurationOptionsSelection
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.utils.Text

/**
 * Acts as the options list's tap listener (DurationOptionsHolder.OnOptionSelectedListener) and as
 * the time picker's rate callback (SessionTimePicker.GoShowRate), so both kinds of child event
 * come back into this sheet.
 */
class ZoneDetailBottomSheet(
        private var timeChosen: TimeChosen,
        private var options: List<DurationOptionsSelection>,
        private val parkInfo: ParkInfo?
) : BottomSheetDialogFragment(),
        DurationOptionsHolder.OnOptionSelectedListener,
        SessionTimePicker.GoShowRate {

    /** For the system's recreation only: such a sheet has lost its callback and options and closes at once. */
    constructor() : this(object : TimeChosen {
        override fun timeChosen(timeSelected: Long) {}
        override fun predefinedChosen(name: String, timeSelected: Long) {}
    }, emptyList(), null)

    /**
     * Assigned in onCreateView. Its zoneDetailScene is the shared root that each scene's layout is
     * put into.
     */
    var binding: ZoneDetailsBottomSheetBinding by viewLifecycle()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. This would
     * happen if a scene that reads it entered before an option was chosen.
     */
    private lateinit var durationOptionsSelection: DurationOptionsSelection

    /**
     * All three scenes share binding.zoneDetailScene, so entering one replaces whatever another
     * put in the container.
     */
    private lateinit var chooseTimeScene: Scene
    private lateinit var preDefinedScene: Scene
    private lateinit var optionsScene: Scene

    /**
     * Looked up again each time the time picker scene enters, after that scene's layout is in the
     * container.
     */
    private var sessionCancelDuration: Button? = null
    private var sessionSetDuration: Button? = null

    private var parkViewModel: ParkViewModel? = null

    private var preDefinedPrice: TextView? = null
    private var preDefinedProgress: ProgressBar? = null
    /**
     * Starts at 0 and holds whatever showRate last received. The set button reports this value.
     */
    private var durationMinutes: Long = 0

    interface TimeChosen {
        fun timeChosen(timeSelected: Long)
        fun predefinedChosen(name: String, timeSelected: Long)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ZoneDetailsBottomSheetBinding.inflate(inflater)

        activity?.let {
            // Scoped to the activity, so the activity and other fragments of it get the same
            // instance. It stays null if the sheet has no activity.
            parkViewModel = ViewModelProviders.of(it).get(ParkViewModel::class.java)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated sheet closes before any scene or toast.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        chooseTimeScene = Scene.getSceneForLayout(
                binding.zoneDetailScene,
                R.layout.time_picker_scene,
                view.context
        )
        chooseTimeScene.setEnterAction {
            // The cast throws if the fragment has no context when the scene enters.
            AnalyticsUtil.logFirebase(context as Context, "OnDemand_Zone_Detail_Show_Set_Duration")
            val timePicker = view.findViewById<SessionTimePicker>(R.id.session_time_picker)
            sessionSetDuration = view.findViewById(R.id.session_set_duration)
            sessionCancelDuration = view.findViewById(R.id.session_cancel_duration)

            // Passing this as the GoShowRate means the picker's reports land in showRate and
            // update durationMinutes.
            timePicker.setupDurationPicker(parkInfo, durationOptionsSelection, this)
            sessionSetDuration?.setOnClickListener {
                // The caller receives the minutes before the sheet closes.
                timeChosen.timeChosen(durationMinutes)
                val bundle = Bundle().apply {
                    putString("selectedDuration", durationMinutes.toString())
                }
                AnalyticsUtil.logFirebase(context as Context, "OnDemand_Zone_Detail_Set_Duration", bundle)
                dismiss()
            }

            sessionCancelDuration?.setOnClickListener {
                AnalyticsUtil.logFirebase(context as Context, "OnDemand_Zone_Detail_Set_Duration_Cancel")
                // Exiting runs the exit action below, which decides whether to go back to the list
                // or close.
                chooseTimeScene.exit()
            }
        }
        chooseTimeScene.setExitAction {
            // With several options, cancelling returns to the list. With one option there is no
            // list to return to, so the sheet closes.
            if (options.isNotEmpty() && options.size > 1) {
                optionsScene.enter()
            } else {
                dismiss()
            }
        }

        preDefinedScene = Scene.getSceneForLayout(
                binding.zoneDetailScene,
                R.layout.scene_predefined_time,
                view.context
        )
        preDefinedScene.setEnterAction {
            val tvDuration = view.findViewById<TextView>(R.id.pre_defined_duration)
            val changeLabel = view.findViewById<Button>(R.id.pre_defined_change_label)
            // For EmptyText the text view keeps whatever the layout inflated.
            when (val durationDisplayText = durationOptionsSelection.durationDisplayText) {
                is Text.ResourceText -> tvDuration.setText(durationDisplayText.resId)
                is Text.StringText -> tvDuration.setText(durationDisplayText.text)
                Text.EmptyText -> {}
            }
            preDefinedPrice = view.findViewById(R.id.predefined_price)
            preDefinedProgress = view.findViewById(R.id.price_progress)
            // Seeds durationMinutes with the option's own minutes, so a later set uses the
            // predefined value.
            showRate(durationOptionsSelection.minutes)
            changeLabel.setOnClickListener {
                chooseTimeScene.enter()
            }
        }

        optionsScene = Scene.getSceneForLayout(
                binding.zoneDetailScene,
                R.layout.duration_options_scene,
                view.context
        )

        optionsScene.setEnterAction {
            val optionsList = view.findViewById<RecyclerView>(R.id.scene_options_list)
            val moreBelow = view.findViewById<ImageButton>(R.id.more_below_button)
            // Passing this as the listener routes row taps to onOptionSelected.
            val adapter = DurationOptionsAdapter(options, this, true)
            optionsList.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            optionsList.layoutManager = LinearLayoutManager(activity)
            optionsList.adapter = adapter
            // The scroll listener is attached 500 ms after the scene enters, on a Handler created
            // on this thread.
            Handler().postDelayed({
                optionsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val layoutManager = (optionsList.layoutManager as LinearLayoutManager)
                        // Example: with 8 options, if index 5 is the last fully visible row, 5 < 7
                        // and the hint shows. Once index 7 is fully visible, the hint is hidden.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() < options.size - 1) {
                            moreBelow.visibility = View.VISIBLE
                        } else {
                            moreBelow.visibility = View.GONE
                        }
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
            }, 500)
            // Runs one check after the first layout, before any scrolling, so a list that
            // overflows shows the hint at once. This check only shows the hint and never hides it.
            optionsList.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val layoutManager = (optionsList.layoutManager as LinearLayoutManager)
                            if (layoutManager.findLastCompletelyVisibleItemPosition() < options.size - 1) {
                                moreBelow.visibility = View.VISIBLE
                            }
                        }
                    }
            )
            moreBelow.setOnClickListener {
                // Scroll to the end of the list and hide the hint
                optionsList.smoothScrollToPosition(adapter.itemCount - 1)
                moreBelow.visibility = View.GONE
            }
        }

        // The option count chooses the starting point. With zero options only a toast appears and
        // no scene enters. With one option the list is skipped. With more, the list is shown.
        when (options.size) {
            0 -> {
                Toast.makeText(context, getString(R.string.error_no_zone_options), Toast.LENGTH_LONG).show()

            }
            1 -> {
                durationOptionsSelection = options.first()
                // Matches on the enum constant's name as a string.
                if (durationOptionsSelection.durationType.name == "PRE_DEFINED") {
                    when (val durationDisplayText = durationOptionsSelection.durationDisplayText) {
                        is Text.ResourceText -> timeChosen.predefinedChosen(resources.getString(durationDisplayText.resId), durationOptionsSelection.minutes.toLong())
                        // With EmptyText no callback is made, but the analytics event is still
                        // logged and the sheet still closes.
                        Text.EmptyText -> {}
                        is Text.StringText -> timeChosen.predefinedChosen(durationDisplayText.text, durationOptionsSelection.minutes.toLong())
                    }
                    val bundle = Bundle().apply {
                        putString("selectedDuration", durationOptionsSelection.minutes.toString())
                    }
                    AnalyticsUtil.logFirebase(context as Context, "OnDemand_Zone_Detail_Set_Duration", bundle)
                    dismiss()
                } else {
                    // A single non-predefined option goes straight to the picker. Cancelling there
                    // then closes the sheet, through the exit action.
                    chooseTimeScene.enter()
                }
            }
            else -> {
                optionsScene.enter()
            }
        }
    }

    override fun onOptionSelected(durationOptionsSelected: DurationOptionsSelection) {
        // Stored first, because the picker scene's enter action reads it.
        durationOptionsSelection = durationOptionsSelected
        when (durationOptionsSelected) {
            is HourMinutesDurationOptionsSelection -> {
                chooseTimeScene.enter()
            }
            is DayDurationOptionsSelection -> {
                chooseTimeScene.enter()
            }
            is PreDefinedDurationOptionsSelection -> {
                when (val durationDisplayText = durationOptionsSelected.durationDisplayText) {
                    is Text.ResourceText -> {
                        // Passes the option's minutes widened to Long, together with its resolved
                        // label.
                        timeChosen.predefinedChosen(resources.getString(durationDisplayText.resId), durationOptionsSelection.minutes.toLong())
                        dismiss()
                    }
                    is Text.StringText -> {
                        timeChosen.predefinedChosen(durationDisplayText.text, durationOptionsSelection.minutes.toLong())
                        dismiss()
                    }
                    // An option with no display text does nothing, and the sheet stays on the
                    // list.
                    Text.EmptyText -> {}
                }
            }
        }
    }

    override fun showRate(timeSelected: Int) {
        // Only records the minutes. Nothing is reported until the set button is pressed. It is
        // called both by the picker and by the predefined scene's enter action.
        durationMinutes = timeSelected.toLong()
    }
}
