package com.mitavik.android.client.fragment

import android.app.SearchManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.mitavik.android.client.R
import com.mitavik.android.client.adapter.eventrecycler.EventListItem
import com.mitavik.android.client.adapter.eventrecycler.EventListRecyclerViewAdapter
import com.mitavik.android.client.adapter.eventrecycler.EventListSectionHeader
import com.mitavik.android.client.databinding.FragmentVenueEventListBinding
import com.mitavik.android.client.model.GlobalData

import io.mitavik.api.shared.models.VenueEvent
import io.mitavik.utils.extensions.viewLifecycle
import io.mitavik.utils.utils.DateFormatHelper

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.util.Locale

class VenueEventList : AppBaseFragment() {
    private val data = GlobalData

    private var adapter: EventListRecyclerViewAdapter? = null
    private var venueEventsList: List<VenueEvent>? = null
    private lateinit var venueZoneId: ZoneId

    var binding by viewLifecycle<FragmentVenueEventListBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden when the screen opens, even though the search view is
        // expanded.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVenueEventListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get venue details
        if (parkViewModel.eventVenueDetailData != null) {
            // Falls back to the device zone when no time zone id is set; ZoneId.of throws for an
            // id it does not recognise.
            venueZoneId = if (data.timeZoneId == null) {
                ZoneId.systemDefault()
            } else {
                ZoneId.of(data.timeZoneId!!)
            }

            val venueDetailData = parkViewModel.eventVenueDetailData
            val venueEvents = venueDetailData!!.events
            venueEventsList = filterEvents(venueEvents)
        } else {
            venueZoneId = ZoneId.systemDefault()
        }
        // venueEventsList stays null when there are no venue details, which leads to the empty
        // branch below.
        updateEventList(venueEventsList)
    }

    /**
     * Removes from the list it is given and returns that same list, so the events list held in
     * parkViewModel is filtered in place.
     */
    private fun filterEvents(venueEventsList: MutableList<VenueEvent>): MutableList<VenueEvent> {
        // set event list:
        // remove archived & closed events
        // remove events before current day
        val venueEventIterator = venueEventsList.listIterator()
        // Uses the iterator's remove so the list can shrink during the walk without a
        // ConcurrentModificationException.
        while (venueEventIterator.hasNext()) {
            val event = venueEventIterator.next()
            // Exact, case-sensitive match on the workflow state.
            if (event.workflowState == "archived" || event.workflowState == "closed") {
                venueEventIterator.remove()
            }
        }

        // get rid of past events
        val currentTime = ZonedDateTime.now()
        val simpleDateFormat = DateFormatHelper.getSimpleFormat("yyyy/MM/dd HH:mm:ss Z", Locale.US)
        var timeToCompare: ZonedDateTime = currentTime
        var shouldRemoveItem: Boolean
        // Walks backwards so that removeAt only shifts items already visited; a forward loop would
        // skip the element after each removal.
        for (timeIndex in venueEventsList.indices.reversed()) {
            shouldRemoveItem = false
            val venueEvent = venueEventsList[timeIndex]
            val stopSellingAtStr = venueEvent.stopSellingAt
            // remove any event with stopSellingAt before now
            try {
                // If this parse fails, timeToCompare falls back to currentTime, which is never
                // after itself, so the event stays.
                timeToCompare = ZonedDateTime.parse(stopSellingAtStr, simpleDateFormat)
            } catch (e: DateTimeParseException) {
                // Unparseable. they must not want people to see this themselves.
                timeToCompare = currentTime
            }

            // Strictly after, so an event whose stop time equals now is kept.
            if (currentTime.isAfter(timeToCompare)) {
                shouldRemoveItem = true
            }

            if (!shouldRemoveItem) {
                // remove any events with startSellingAt after now
                val startSellingAtStr = venueEvent.startSellingAt
                try {
                    timeToCompare = ZonedDateTime.parse(startSellingAtStr, simpleDateFormat)
                } catch (e: DateTimeParseException) {
                    // Unparseable. they must not want people to see this themselves.
                    // ignore, don't reset time though.
                }

                if (currentTime.isBefore(timeToCompare)) {
                    shouldRemoveItem = true
                }
            }

            if (!shouldRemoveItem) {
                // remove "PACKAGE ONLY" and closed events
                val name = venueEvent.name
                // Case-sensitive substring checks; a null name never removes the event.
                if (name != null && (name.contains("PACKAGE ONLY") || name.contains("Event is CLOSED"))) {
                    shouldRemoveItem = true
                }
            }

            // maybe remove item and reset boolean.
            if (shouldRemoveItem) {
                venueEventsList.removeAt(timeIndex)
                shouldRemoveItem = false
            }
        }
        return venueEventsList
    }

    private fun setUpSearch() {
        // assign a search query to the search view
        val searchView = binding.searchView
        val searchHint = resources.getString(R.string.search_events_hint_text)
        searchView.queryHint = searchHint
        searchView.setIconifiedByDefault(false)
        // Associate searchable configuration with the SearchView
        val searchManager = requireContext().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))

        // set the magnifying glass to be on the left
        val searchIcon = searchView.findViewById<ImageView>(R.id.search_mag_icon)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        searchIcon.setPadding(0, 0, 0, 0)
        searchIcon.layoutParams = params

        // listener for the search query
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                // Returning false lets SearchView run its default submit handling with the
                // searchable info set above.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // An empty query is passed to the filter too, so clearing the box resets it.
                if (adapter != null && adapter!!.filter != null) {
                    adapter!!.filter.filter(newText)
                }
                return true
            }
        })
    }

    private fun setUpFilterByDate() {
        val adapter = ArrayAdapter.createFromResource(requireContext(), R.array.event_filter_values, R.layout.event_list_spinner_item)
        adapter.setDropDownViewResource(R.layout.events_list_spinner_dropdown_item)
        binding.spinner.adapter = adapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Spinner positions follow the order of R.array.event_filter_values.
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // set spinner based on user selected time filter
                val eventAdapter = this@VenueEventList.adapter
                eventAdapter?.getListBasedOnDateOption(position, eventAdapter, binding.spinner, binding.date, requireActivity())
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    private fun updateEventList(venueEventsList: List<VenueEvent>?) {
        val venueEvents = ArrayList<VenueEvent>()
        val eventYears = ArrayList<Int>()
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.venueEventList.layoutManager = layoutManager

        // set adapter to recycler view

        if (venueEventsList != null && venueEventsList.isNotEmpty()) {
            // set adapter
            venueEvents.addAll(sortEventsByDate(venueEventsList as MutableList<VenueEvent>))
            val eventListItemViews = ArrayList<VenueEvent>()
            var month = ""
            // This starts at now so that an event with no earlier parsable date still has a value
            // to format.
            var timeToCompare = ZonedDateTime.now()
            val simpleDateFormat = DateFormatHelper.getSimpleFormat("yyyy/MM/dd HH:mm:ss Z", Locale.US)
            for (i in venueEvents.indices) {
                // Each event's parking times start at now, so missing ones never come from the
                // event before.
                var startTime = ZonedDateTime.now()
                var stopTime = ZonedDateTime.now()
                // parse event start date
                var eventStartTime: ZonedDateTime? = null
                try {
                    // set local time
                    eventStartTime = ZonedDateTime.parse(venueEvents[i].startAt, simpleDateFormat)
                        .withZoneSameInstant(venueZoneId)
                } catch (e: DateTimeParseException) {
                    // Unparseable: keep the previous date and skip the parking times
                }

                // When the start date does not parse, timeToCompare still holds the previous
                // event's start (or now for the first), so this event is shown under that date and
                // month header. Its parking times stay at now.
                if (eventStartTime != null) {
                    // parse parking start date
                    // these aren't required fields like the event start date
                    try {
                        // If parkingStartAt parses but parkingStopAt does not, startTime is
                        // updated while stopTime stays at now.
                        startTime = ZonedDateTime.parse(venueEvents[i].parkingStartAt, simpleDateFormat)
                        startTime = startTime.withZoneSameInstant(venueZoneId)
                        stopTime = ZonedDateTime.parse(venueEvents[i].parkingStopAt, simpleDateFormat)
                        stopTime = stopTime.withZoneSameInstant(venueZoneId)
                    } catch (e: RuntimeException) {
                        // A missing (null) or unparseable time: just skip it
                    }
                    timeToCompare = eventStartTime
                }

                // group events by month
                // add a view for this new month
                val eventMonth = DateFormatHelper.getSimpleFormat("MMM", Locale.getDefault()).format(timeToCompare)
                val eventYear = timeToCompare.year
                // Compares month and year. Because the list is sorted, a new header appears
                // whenever the month or year changes.
                if (!"$eventMonth $eventYear".equals(month, ignoreCase = true)) {
                    val header = EventListSectionHeader()
                    header.title = "$eventMonth $eventYear"
                    header.year = eventYear
                    eventListItemViews.add(header)
                    month = "$eventMonth $eventYear"
                }

                // add view for this event
                val preEvent = EventListItem()
                preEvent.venueId = venueEvents[i].venueId
                preEvent.month = DateFormatHelper.getSimpleFormat("MMM", Locale.getDefault()).format(timeToCompare)
                preEvent.day = timeToCompare.dayOfMonth.toString()
                preEvent.weekDay = DateFormatHelper.getSimpleFormat("E", Locale.getDefault()).format(timeToCompare)
                preEvent.year = timeToCompare.year
                preEvent.eventTime = DateFormatHelper.getSimpleFormat("h:mm a", Locale.getDefault()).format(timeToCompare)
                preEvent.eventName = venueEvents[i].name
                preEvent.name = venueEvents[i].name
                preEvent.startAt = DateFormatHelper.getSimpleFormat("h:mm a", Locale.getDefault()).format(timeToCompare)

                // US locale keeps day and month names in English whatever the device locale; the
                // zone is the venue zone unless timeToCompare is still the initial now.
                val eventDateFormat = DateFormatHelper.getSimpleFormat("E MMM dd HH:mm:ss zzz yyyy", Locale.US, timeToCompare.zone)
                preEvent.parkingStartAt = eventDateFormat.format(startTime)
                preEvent.parkingStopAt = eventDateFormat.format(stopTime)
                preEvent.id = venueEvents[i].id
                var eventType = ""
                val gameEventType = venueEvents[i].eventType

                val eventTypeName = venueEvents[i].eventType?.name
                if (gameEventType != null && eventTypeName != null) {
                    eventType = eventTypeName
                }
                preEvent.type = eventType

                // add year
                eventYears.add(timeToCompare.year)
                eventListItemViews.add(preEvent)
            }
            // remove year dups
            val eventYearsHs = HashSet(eventYears)
            eventYears.clear()
            eventYears.addAll(eventYearsHs)
            adapter = EventListRecyclerViewAdapter(eventListItemViews, eventYears,
                object : EventListRecyclerViewAdapter.OnEventClickListener {
                    override fun onViewEventDetails(venueEvent: VenueEvent) {
                        if (venueEvent != null) goToVenueMap(venueEvent)
                    }
                })
            binding.venueEventList.setHasFixedSize(true)
            binding.venueEventList.setEmptyView(binding.emptyEventList)
            binding.venueEventList.adapter = adapter
            setUpSearch()
            setUpFilterByDate()
        } else {
            // The empty branch sets up the date filter but not search.
            setNoResultsFoundMessage()

            // set adapter
            binding.venueEventList.setEmptyView(binding.emptyEventList)
            val eventListItemViews = ArrayList<VenueEvent>()
            adapter = EventListRecyclerViewAdapter(eventListItemViews, eventYears, object : EventListRecyclerViewAdapter.OnEventClickListener {
                override fun onViewEventDetails(venueEvent: VenueEvent) {
                    if (venueEvent != null) goToVenueMap(venueEvent)
                }
            })
            binding.venueEventList.adapter = adapter
            setUpFilterByDate()
        }
    }

    fun goToVenueMap(venueEvent: VenueEvent) {
        // store the selected event
        parkViewModel.selectedVenueEvent = venueEvent
        val action = VenueDetailScreenFragmentDirections.actionGlobalVenueMapFragment(0, 0)
        findNavController().navigate(action)
    }

    private fun sortEventsByDate(venueEventsList: MutableList<VenueEvent>): MutableList<VenueEvent> {
        // Orders by the raw startAt string. That matches time order only while all values share
        // one offset, and a null startAt throws.
        venueEventsList.sortWith { newEvent, oldEvent -> newEvent.startAt!!.compareTo(oldEvent.startAt!!) }
        return venueEventsList
    }

    private fun setNoResultsFoundMessage() {
        val messageText = SpannableStringBuilder()
        // add start message
        var thisText = SpannableString(getString(R.string.no_events_begin))
        thisText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.grey)), 0, thisText.length, 0)
        messageText.append(thisText)

        // add middle message
        thisText = SpannableString(getString(R.string.no_results_park))
        thisText.setSpan(StyleSpan(Typeface.BOLD), 0, thisText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        messageText.append(thisText)

        // add end message
        thisText = SpannableString(getString(R.string.event_reservation_no_results_end))
        thisText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.grey)), 0, thisText.length, 0)
        messageText.append(thisText)

        binding.messageText.setText(messageText, TextView.BufferType.SPANNABLE)
    }
}
