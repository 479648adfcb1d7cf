/*
 * Shows a mixed list of month section headers and event entries in a RecyclerView, and narrows it
 * either by text in event names or by a date option chosen from a spinner or a calendar dialog.
 * defaultVenueEvents is never changed here: each date option copies it into currentVenueEvents,
 * removes or rebuilds entries there, then points venueEventsFiltered at the result and notifies
 * the adapter. The text filter reads currentVenueEvents and swaps in a list of its own, so it
 * narrows whatever date option ran last. Whether an entry is an EventListSectionHeader decides its
 * view type, and onCreateViewHolder and onBindViewHolder pick the holder and the cast from that
 * same test.
 */
package com.mitavik.android.client.adapter.eventrecycler

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.codetroopers.betterpickers.OnDialogDismissListener
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemEventHeaderCardBinding
import com.mitavik.android.client.databinding.ItemEventInfoCardBinding
import io.mitavik.api.shared.models.VenueEvent
import io.mitavik.utils.utils.DateFormatHelper
import java.text.DateFormatSymbols
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale
import timber.log.Timber

/**
 * defaultVenueEvents is the full list every option rebuilds from. listOfVenueEventYears is read
 * only by the TOMORROW and NEXT_MONTH options, where its values go unused and only whether it is
 * empty matters.
 */
class EventListRecyclerViewAdapter(private val defaultVenueEvents: List<VenueEvent>,
                                   private val listOfVenueEventYears: List<Int>,
                                   var onEventClickListener: OnEventClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private val TAG = EventListRecyclerViewAdapter::class.java.canonicalName
    /**
     * VIEW_TYPE_TEXT (1) marks header rows and VIEW_TYPE_EVENT (0) marks event rows.
     * onCreateViewHolder treats any type other than VIEW_TYPE_EVENT as a header.
     */
    private val VIEW_TYPE_TEXT = 1
    private val FRAG_TAG_DATE_PICKER = "fragment_date_picker_name"

    /**
     * The six option codes double as spinner positions: they are stored in currentSpinnerPosition
     * and handed back to Spinner.setSelection when the date dialog closes without a choice.
     */
    private var ALL_DATES = 0
    private val JUST_TODAY = 1
    private val TOMORROW = 2
    private val NEXT_WEEK = 3
    private val NEXT_MONTH = 4
    private val PICK_DATE = 5

    /**
     * Last option applied from the spinner. PICK_DATE leaves it unchanged so that a cancelled
     * dialog can restore the previous option, and a picked date resets it to position 0.
     */
    var currentSpinnerPosition = 0
    /**
     * True only after onDateSet has run for the current dialog. Every other option, and each new
     * opening of the dialog, sets it back to false.
     */
    var dateChosenFromPicker = false

    /**
     * Rows actually displayed. It starts as defaultVenueEvents, is then pointed at the
     * currentVenueEvents object itself by the date options, so edits to that list show after the
     * next notify, and is replaced by a separate list when the text filter publishes.
     */
    private var venueEventsFiltered = defaultVenueEvents
    /**
     * True until the first ALL_DATES call.
     */
    private var firstLoad = true
    /**
     * Working list for the date options and the source for the text filter. It stays empty until
     * getListBasedOnDateOption runs, so filtering by text before then yields no rows.
     */
    var currentVenueEvents: MutableList<VenueEvent> = ArrayList()
    private var VIEW_TYPE_EVENT = 0

    /**
     * Inflates the event card for VIEW_TYPE_EVENT, passing onEventClickListener's current value,
     * and the header card for any other type. A later change to onEventClickListener reaches only
     * holders created after it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        if (viewType == VIEW_TYPE_EVENT) {
            val itemEventInfoBinding = ItemEventInfoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = EventHolder(itemEventInfoBinding, onEventClickListener)
        } else {
            val itemEventHeaderBinding = ItemEventHeaderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = SectionHolder(itemEventHeaderBinding)
        }

        return viewHolder
    }

    /**
     * Relies on getItemViewType having routed headers to SectionHolder, so the cast to
     * EventListSectionHeader matches the entry at pos.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is SectionHolder) {
            holder.bind(venueEventsFiltered[pos] as EventListSectionHeader)
        } else if (holder is EventHolder) {
            holder.bind(venueEventsFiltered[pos])
        }
    }

    override fun getItemCount(): Int {
        return venueEventsFiltered.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (venueEventsFiltered[position] is EventListSectionHeader) {
            VIEW_TYPE_TEXT
        } else VIEW_TYPE_EVENT
    }

    /**
     * Returns a new Filter on each call. performFiltering builds a result list from a copy of
     * currentVenueEvents, and publishResults installs it as venueEventsFiltered and redraws every
     * row.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // This runs off the main thread, so it works on a copy and leaves the displayed
                // list to publishResults.
                val sourceEvents = ArrayList(currentVenueEvents)
                val filteredEvents: ArrayList<VenueEvent>
                // An empty query returns the copy unchanged. This undoes an earlier text filter
                // while keeping the date option.
                if (charString.isEmpty()) {
                    filteredEvents = sourceEvents
                } else {
                    val filteredSectionList = ArrayList<VenueEvent>()
                    val filteredHeaders = ArrayList<EventListSectionHeader>()
                    val filteredSection = ArrayList<EventListItem>()
                    val itemList = ArrayList<EventListSectionHeader>()

                    // First pass: headers go to itemList. Items whose eventName contains the
                    // query, both lowercased in the default locale, go to filteredSection once
                    // each by equals, so "JAZ" matches "Late jazz". Items with a null eventName
                    // are dropped.
                    for (venueEvent: VenueEvent in sourceEvents) {
                        if (venueEvent is EventListSectionHeader) {
                            itemList.add(venueEvent)

                        } else {
                            val venueEventItem = venueEvent as EventListItem

                            if (venueEventItem.eventName != null) {
                                //check if the filter text matches the event name and add to the filtered items
                                if (venueEventItem.eventName!!.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))) {
                                    if (!filteredSection.contains(venueEventItem)) {
                                        filteredSection.add(venueEventItem)
                                    }
                                }
                            }
                        }
                    }

                    //find all sections whose month matches one of the filtered items
                    for (header: EventListSectionHeader in itemList) {
                        // item.month and header.title must be non-null, and titles must be at
                        // least three characters long, or the !! and substring calls throw.
                        for (item: EventListItem in filteredSection) {
                            // Only the first three characters of the header title are compared
                            // against the item's month, and a header is kept once however many
                            // items match it.
                            if (item.month!!.contains(header.title!!.substring(0, 3))) {
                                if (!filteredHeaders.contains(header)) {
                                    filteredHeaders.add(header)
                                }
                            }
                        }
                    }

                    // Third pass builds the output. Each emitted header is followed by every item
                    // whose month equals its three-letter prefix, ignoring case, and years are not
                    // compared. Any item that does not match sets sectionCheck, so the next header
                    // is emitted. Example: headers [January, February] and items [a with "Jan", b
                    // with "Feb"] give [January, a, February, b].
                    var sectionCheck = true
                    var currentSectionTitle = ""
                    for (venueEvent: VenueEvent in filteredHeaders) {

                        if (sectionCheck) {
                            sectionCheck = false
                            currentSectionTitle = (venueEvent as EventListSectionHeader).title!!.substring(0, 3)
                            filteredSectionList.add(venueEvent)
                        }
                        for (item: EventListItem in filteredSection) {
                            // Items are added again when a later header has the same prefix, for
                            // example two headers of one month; the LinkedHashSet step below
                            // removes those repeats.
                            if (!item.month.equals(currentSectionTitle, ignoreCase = true)) {
                                sectionCheck = true
                            } else {
                                filteredSectionList.add(item)
                            }
                        }
                    }

                    // Removes duplicates by equals and hashCode, keeps each entry at its first
                    // position, then refills the same list in that order.
                    val set = LinkedHashSet(filteredSectionList)
                    filteredSectionList.clear()
                    filteredSectionList.addAll(set)

                    filteredEvents = filteredSectionList
                }
                val filterResults = FilterResults()
                filterResults.values = filteredEvents
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Expects the ArrayList built in performFiltering. Assigning it detaches
                // venueEventsFiltered from currentVenueEvents until the next date option runs.
                venueEventsFiltered = filterResults.values as ArrayList<VenueEvent>

                // refresh the list with filtered data
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Applies one option code to currentVenueEvents and shows the result through adapter. Every
     * option rebuilds from defaultVenueEvents, so options do not stack. PICK_DATE only opens a
     * dialog and filters later in its callback, and codes outside 0 to 5 do nothing. For
     * PICK_DATE, context must be an AppCompatActivity, since the cast before show throws
     * otherwise.
     */
    @SuppressLint("SimpleDateFormat")
    fun getListBasedOnDateOption(currentEventDateOption: Int, adapter: EventListRecyclerViewAdapter, spinner: Spinner, dateText: TextView, context: Activity) {
        if (currentEventDateOption == ALL_DATES) {
            spinner.visibility = View.VISIBLE
            currentSpinnerPosition = currentEventDateOption
            dateChosenFromPicker = false

            // On the first call venueEventsFiltered still refers to defaultVenueEvents, which
            // holds the same entries, so no notify is needed. Later calls must repoint and notify,
            // because another option or the text filter may have replaced the rows.
            if (firstLoad) {
                currentVenueEvents = ArrayList()
                currentVenueEvents.addAll(defaultVenueEvents)
                firstLoad = false
            } else {
                currentVenueEvents.clear()
                currentVenueEvents.addAll(defaultVenueEvents)
                venueEventsFiltered = currentVenueEvents
                adapter.notifyDataSetChanged()
            }
        } else if (currentEventDateOption == JUST_TODAY) {
            spinner.visibility = View.VISIBLE
            currentSpinnerPosition = currentEventDateOption
            dateChosenFromPicker = false

            currentVenueEvents.clear()
            currentVenueEvents.addAll(defaultVenueEvents)

            // Headers must contain today's month text, formatted with the "MMM" pattern in the
            // default locale, and carry today's year. Items must contain it in their month and
            // also match today's day and year.
            val currentDate = ZonedDateTime.now()

            val startDateFormatter = DateFormatHelper.getSimpleFormat("MMM", Locale.getDefault())
            val beginDate = startDateFormatter.format(currentDate)
            val firstDayOfTHeMonth = currentDate.dayOfMonth

            val venueEventIterator = currentVenueEvents.iterator()
            var venueEvent: VenueEvent
            while (venueEventIterator.hasNext()) {
                venueEvent = venueEventIterator.next()
                if (venueEvent is EventListSectionHeader) {
                    val venueEventHeader = venueEvent
                    // The comparison is a lowercase contains, so a title holding a longer month
                    // name still matches an abbreviation that is its prefix.
                    if (!venueEventHeader.title!!.lowercase(Locale.getDefault()).contains(beginDate.lowercase(Locale.getDefault())) || venueEventHeader.year != currentDate.year) {
                        venueEventIterator.remove()
                    }

                } else {
                    val venueEventItem = venueEvent as EventListItem
                    // Items with a null eventName skip every test here and stay in the list.
                    if (venueEventItem != null) {
                        if (venueEventItem.eventName != null) {
                            if (!venueEventItem.month!!.lowercase(Locale.getDefault()).contains(beginDate.lowercase(Locale.getDefault()))) {
                                venueEventIterator.remove()
                            } else {
                                // day is compared as text with the unpadded day number: on the
                                // 5th, dayOfMonth.toString() is "5", so an item whose day is "05"
                                // is removed.
                                if (venueEventItem.day != firstDayOfTHeMonth.toString() || venueEventItem.year != currentDate.year) {
                                    venueEventIterator.remove()
                                }
                            }
                        }
                    }
                }
            }

            // Gathers the non-header entries, and only their count is used. When none survived,
            // the remaining headers are cleared so that an empty result shows no rows at all.
            val cleanupFooter = ArrayList<VenueEvent>()
            for (i in currentVenueEvents.indices.reversed()) {
                if (currentVenueEvents[i] is EventListSectionHeader) {
                    Timber.d(TAG, "Header Value")
                } else {
                    cleanupFooter.add(currentVenueEvents[i])
                }
            }

            if (cleanupFooter.size == 0) {
                currentVenueEvents.clear()
            }


            venueEventsFiltered = currentVenueEvents
            adapter.notifyDataSetChanged()
        } else if (currentEventDateOption == TOMORROW) {
            spinner.visibility = View.VISIBLE
            currentSpinnerPosition = currentEventDateOption
            dateChosenFromPicker = false

            currentVenueEvents.clear()
            currentVenueEvents.addAll(defaultVenueEvents)


            //get the tomorrows date of the current month.
            val today = ZonedDateTime.now()
            // Midnight today plus one day, so month and year roll over: on the last day of
            // December it gives January 1 of the next year, and beginDate and the year test follow
            // it.
            val tomorrow = today.truncatedTo(ChronoUnit.DAYS).plusDays(1)

            val startDateFormatter = DateFormatHelper.getSimpleFormat("MMM", Locale.getDefault())
            val beginDate = startDateFormatter.format(tomorrow)
            val firstDayOfTHeMonth = tomorrow.dayOfMonth

            // remove all items that are not tomorrow ------------------
            val venueEventIterator = currentVenueEvents.iterator()
            // The iterator is created once, outside the year loop, so the whole pass runs in the
            // first iteration and later years find it exhausted. With an empty
            // year list nothing is removed. Headers and items are kept only if they name
            // tomorrow's month and carry tomorrow's year.
            for (year in listOfVenueEventYears) {
                var venueEvent: VenueEvent
                while (venueEventIterator.hasNext()) {
                    venueEvent = venueEventIterator.next()
                    if (venueEvent is EventListSectionHeader) {
                        val venueEventHeader = venueEvent
                        if (!venueEventHeader.title!!.lowercase(Locale.getDefault()).contains(beginDate.lowercase(Locale.getDefault())) || venueEventHeader.year != tomorrow.year) {
                            venueEventIterator.remove()
                        }
                    } else {
                        val venueEventItem = venueEvent as EventListItem
                        if (venueEventItem != null) {
                            if (venueEventItem.eventName != null) {
                                if (!venueEventItem.month!!.lowercase(Locale.getDefault()).contains(beginDate.lowercase(Locale.getDefault()))) {
                                    venueEventIterator.remove()
                                } else {
                                    if (venueEventItem.day != firstDayOfTHeMonth.toString() || venueEventItem.year != tomorrow.year) {
                                        venueEventIterator.remove()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            val cleanupFooter = ArrayList<VenueEvent>()
            for (i in currentVenueEvents.indices.reversed()) {
                if (currentVenueEvents[i] is EventListSectionHeader) {
                    Timber.d(TAG, "Header Value")
                } else {
                    cleanupFooter.add(currentVenueEvents[i])
                }
            }

            if (cleanupFooter.size == 0) {
                currentVenueEvents.clear()
            }


            venueEventsFiltered = currentVenueEvents
            adapter.notifyDataSetChanged()
        } else if (currentEventDateOption == NEXT_WEEK) {
            spinner.visibility = View.VISIBLE
            currentSpinnerPosition = currentEventDateOption
            dateChosenFromPicker = false

            currentVenueEvents.clear()
            currentVenueEvents.addAll(defaultVenueEvents)

            //get the seven days starting with next monday.
            val today = ZonedDateTime.now()
            val todayTruncated = today.truncatedTo(ChronoUnit.DAYS)

            var daysUntilNextWeek = DayOfWeek.MONDAY.value - todayTruncated.dayOfWeek.value

            if (todayTruncated.dayOfWeek.value < DayOfWeek.MONDAY.value) {
                daysUntilNextWeek = DayOfWeek.MONDAY.value - todayTruncated.dayOfWeek.value
            } else {
                // ISO day numbers run from Monday 1 to Sunday 7, so this gives the days to the
                // next Monday: Wednesday (3) gives 5, Sunday (7) gives 1, and Monday itself gives
                // 7, so a Monday call picks the following week.
                daysUntilNextWeek = 8 - todayTruncated.dayOfWeek.value
            }

            val nextMonday = todayTruncated.plusDays(daysUntilNextWeek.toLong())

            var nextSevenDays = ArrayList<ZonedDateTime>()

            // Monday through Sunday of that week, as seven midnight dates in the device's zone.
            for (i in 0..6) {
                val nextAdditionalDay = nextMonday.plusDays(i.toLong())
                nextSevenDays.add(nextAdditionalDay)
            }

            var beginDate: String
            var firstDayOfThisMonth: Int

            var filteredSectionList = ArrayList<VenueEvent>()
            var venueEvent: VenueEvent
            // filteredSectionList is built in day order. A week spanning months, for example
            // Monday the 29th through Sunday the 4th, yields the first month's header and its
            // items, then the second month's header and its items. Headers and items must also
            // carry that day's year.
            for (currentDate in nextSevenDays.indices) {
                val startDateFormatter = DateFormatHelper.getSimpleFormat("MMM", Locale.getDefault())

                beginDate = startDateFormatter.format(nextSevenDays[currentDate])
                firstDayOfThisMonth = nextSevenDays[currentDate].dayOfMonth

                // A fresh iterator scans all of currentVenueEvents for each day, and only matches
                // are appended, so the scan order decides the output order within a day.
                val venueEventIterator = currentVenueEvents.iterator()
                while (venueEventIterator.hasNext()) {
                    venueEvent = venueEventIterator.next()
                    if (venueEvent is EventListSectionHeader) {
                        val venueEventHeader = venueEvent
                        if (currentDate == 0) {
                            if (venueEventHeader.title!!.lowercase(Locale.getDefault()).contains(beginDate.lowercase(Locale.getDefault())) && venueEventHeader.year == nextSevenDays[currentDate].year) {
                                if (!filteredSectionList.contains(venueEvent)) {
                                    filteredSectionList.add(venueEvent)
                                }
                            }
                        } else {
                            if (venueEventHeader.title!!.lowercase(Locale.getDefault()).contains(beginDate.lowercase(Locale.getDefault())) && venueEventHeader.year == nextSevenDays[currentDate].year) {
                                if (!filteredSectionList.contains(venueEvent)) {
                                    filteredSectionList.add(venueEvent)
                                }
                            }
                        }
                    } else {
                        val venueEventItem = venueEvent as EventListItem
                        if (venueEventItem != null) {
                            if (venueEventItem.eventName != null) {

                                // Items of another month or year are only logged and stay for the
                                // next day's scan. Items with a null eventName are never appended.
                                if (!venueEventItem.month!!.lowercase(Locale.getDefault()).contains(beginDate.lowercase(Locale.getDefault())) || venueEventItem.year != nextSevenDays[currentDate].year) {
                                    Timber.d(TAG, "$beginDate should not be added.")
                                } else {
                                    // An item is appended only in the pass of the day whose number
                                    // equals its day text, so across seven consecutive, distinct
                                    // days of month each item is added at most once.
                                    if (currentDate == nextSevenDays.size - 1) {
                                        if (venueEventItem.day != firstDayOfThisMonth.toString()) {
                                            venueEventIterator.remove()
                                        } else {
                                            filteredSectionList.add(venueEvent)
                                        }
                                    } else {
                                        if (venueEventItem.day == firstDayOfThisMonth.toString()) {
                                            filteredSectionList.add(venueEvent)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A header matched by month but followed by no item of the week would otherwise be
            // left as an empty section.
            if(filteredSectionList.size > 0) {
                // Walks backwards so that removals do not shift entries still to be checked, and
                // compares against the current size so that a run of trailing headers is removed
                // one by one. Example: [May header, June header, item] loses only the May header.
                for (i in filteredSectionList.size - 1 downTo 0) {
                    if (filteredSectionList[i] is EventListSectionHeader && (i == filteredSectionList.size - 1 || filteredSectionList[i + 1] is EventListSectionHeader)) {
                        filteredSectionList.removeAt(i)
                    }
                }
            }

            // The week's entries replace the contents in place, so the list object shared with
            // venueEventsFiltered stays the same.
            currentVenueEvents.clear()
            currentVenueEvents.addAll(filteredSectionList)


            val cleanupFooter = ArrayList<VenueEvent>()
            for (i in currentVenueEvents.indices.reversed()) {
                if (currentVenueEvents[i] is EventListSectionHeader) {
                    Timber.d(TAG, "Header Value")
                } else {
                    cleanupFooter.add(currentVenueEvents[i])
                }
            }

            if (cleanupFooter.size == 0) {
                currentVenueEvents.clear()
            }


            venueEventsFiltered = currentVenueEvents
            adapter.notifyDataSetChanged()
        } else if (currentEventDateOption == NEXT_MONTH) {
            spinner.visibility = View.VISIBLE
            currentSpinnerPosition = currentEventDateOption
            dateChosenFromPicker = false

            currentVenueEvents.clear()
            currentVenueEvents.addAll(defaultVenueEvents)

            //get every day of next month.
            val today = ZonedDateTime.now()
            // First day of next month at midnight. plusMonths clamps the day first, so a call on
            // January 31 goes to February 28 or 29, and withDayOfMonth(1) then gives February 1;
            // December rolls into January of the next year.
            var nextMonth = today.truncatedTo(ChronoUnit.DAYS).plusMonths(1).withDayOfMonth(1)

            var daysInCurrentMonth = ArrayList<ZonedDateTime>()

            val startOfNextMonth = nextMonth.plusMonths(1)
            // Collects every day up to the first of the month after, so the list holds 28 to 31
            // dates, all in one month and year.
            while (nextMonth.isBefore(startOfNextMonth)) {
                daysInCurrentMonth.add(nextMonth)
                nextMonth = nextMonth.plusDays(1)
            }

            var beginDate: String
            var firstDayOfThisMonth: Int

            var filteredSectionList = ArrayList<VenueEvent>()
            var venueEvent: VenueEvent
            for (currentDate in daysInCurrentMonth.indices) {
                val startDateFormatter = DateFormatHelper.getSimpleFormat("MMM", Locale.getDefault())

                beginDate = startDateFormatter.format(daysInCurrentMonth[currentDate])
                firstDayOfThisMonth = daysInCurrentMonth[currentDate].dayOfMonth

                val venueEventIterator = currentVenueEvents.iterator()
                // The same single-iterator pattern as TOMORROW applies: the whole pass runs in the
                // first iteration, comparing against next month's year. Removals on day 0 persist in
                // currentVenueEvents, so later days only scan entries of next month in that year.
                for (year in listOfVenueEventYears) {
                    while (venueEventIterator.hasNext()) {
                        venueEvent = venueEventIterator.next()
                        if (venueEvent is EventListSectionHeader) {
                            val venueEventHeader = venueEvent
                            // Matching headers are appended only in the first day's pass,
                            // interleaved in list order with items dated the 1st, so each appears
                            // once and ahead of all later days' items. Headers of other months or
                            // years are removed.
                            if (currentDate == 0) {
                                if (venueEventHeader.title!!.lowercase(Locale.getDefault()).contains(beginDate.lowercase(Locale.getDefault())) && venueEventHeader.year == daysInCurrentMonth[currentDate].year) {
                                    filteredSectionList.add(venueEvent)
                                } else {
                                    venueEventIterator.remove()
                                }
                            } else {
                                if (!venueEventHeader.title!!.lowercase(Locale.getDefault()).contains(beginDate.lowercase(Locale.getDefault())) || venueEventHeader.year != daysInCurrentMonth[currentDate].year) {
                                    venueEventIterator.remove()
                                }
                            }
                        } else {
                            val venueEventItem = venueEvent as EventListItem
                            if (venueEventItem != null) {
                                if (venueEventItem.eventName != null) {
                                    // Items of another month or year are removed. Matching items
                                    // are appended in the pass of the day whose number equals
                                    // their day text, so the output runs day by day through the
                                    // month. Items with a null eventName are neither removed nor
                                    // appended.
                                    if (venueEventItem.month!!.lowercase(Locale.getDefault()).contains(beginDate.lowercase(Locale.getDefault())) && venueEventItem.year == daysInCurrentMonth[currentDate].year) {
                                        if (currentDate == daysInCurrentMonth.size - 1) {
                                            if (venueEventItem.day != firstDayOfThisMonth.toString()) {
                                                venueEventIterator.remove()
                                            } else {
                                                filteredSectionList.add(venueEvent)
                                            }
                                        } else {
                                            if (venueEventItem.day == firstDayOfThisMonth.toString()) {
                                                filteredSectionList.add(venueEvent)
                                            }
                                        }
                                    } else {
                                        venueEventIterator.remove()
                                    }

                                }
                            }
                        }
                    }
                }
            }

            // With an empty listOfVenueEventYears no pass runs, filteredSectionList stays empty
            // and this option ends with no rows.
            currentVenueEvents.clear()
            currentVenueEvents.addAll(filteredSectionList)


            val cleanupFooter = ArrayList<VenueEvent>()
            for (i in currentVenueEvents.indices.reversed()) {
                if (currentVenueEvents[i] is EventListSectionHeader) {
                    Timber.d(TAG, "Header Value")
                } else {
                    cleanupFooter.add(currentVenueEvents[i])
                }
            }

            if (cleanupFooter.size == 0) {
                currentVenueEvents.clear()
            }


            venueEventsFiltered = currentVenueEvents
            adapter.notifyDataSetChanged()
        } else if (currentEventDateOption == PICK_DATE) {
            spinner.visibility = View.VISIBLE
            // currentSpinnerPosition is left at the previous option so that the dismiss listener
            // can move the spinner back if the dialog closes without a date.
            dateChosenFromPicker = false

            val today = ZonedDateTime.now()
            // The picker's months are zero-based, as the minus one here and the plus one in
            // onDateSet show. The selectable range runs from today to the same month and day three
            // years on.
            val minDate = MonthAdapter.CalendarDay(today.year, today.monthValue - 1, today.dayOfMonth)
            val maxDate = MonthAdapter.CalendarDay(today.year + 3, today.monthValue - 1, today.dayOfMonth)

            val datePicker: CalendarDatePickerDialogFragment = CalendarDatePickerDialogFragment()
                    .setDateRange(minDate, maxDate)
                    .setOnDateSetListener(object : CalendarDatePickerDialogFragment.OnDateSetListener {
                        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
                        override fun onDateSet(dialog: CalendarDatePickerDialogFragment, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                            // Runs when a date is picked: the list is rebuilt from
                            // defaultVenueEvents, and the spinner is replaced by a clickable text
                            // showing the date.
                            currentVenueEvents.clear()
                            currentVenueEvents.addAll(defaultVenueEvents)

                            dateChosenFromPicker = true
                            currentSpinnerPosition = 0

                            spinner.visibility = View.GONE
                            // Month, day and year without padding: monthOfYear 2 and dayOfMonth 9
                            // give "3/9/" followed by the year.
                            val currentDate = "${monthOfYear + 1}/$dayOfMonth/$year"
                            dateText.text = currentDate
                            dateText.visibility = View.VISIBLE
                            dateText.isClickable = true

                            // Tapping the date text opens the spinner's dropdown and shows the
                            // spinner again in place of the text.
                            dateText.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    spinner.performClick()
                                    dateText.visibility = View.INVISIBLE
                                    spinner.visibility = View.VISIBLE
                                }
                            })

                            // Full month names from DateFormatSymbols in the default locale,
                            // indexed by the zero-based monthOfYear. Headers must contain this
                            // name, while items pass when the name contains their month, so
                            // "March" keeps an item whose month is "Mar".
                            val months = DateFormatSymbols().months
                            val selectedMonth = months[monthOfYear]

                            val venueEventIterator = currentVenueEvents.iterator()
                            while (venueEventIterator.hasNext()) {
                                val venueEvent = venueEventIterator.next()
                                if (venueEvent is EventListSectionHeader) {
                                    val venueEventHeader = venueEvent
                                    if (!venueEventHeader.title!!.lowercase(Locale.getDefault()).contains(selectedMonth.lowercase(Locale.getDefault())) || venueEventHeader.year != year) {
                                        venueEventIterator.remove()
                                    }
                                } else {
                                    val venueEventItem = venueEvent as EventListItem
                                    if (venueEventItem != null) {
                                        if (venueEventItem.eventName != null) {
                                            if (!selectedMonth.lowercase(Locale.getDefault()).contains(venueEventItem.month!!.lowercase(Locale.getDefault()))) {
                                                venueEventIterator.remove()
                                            } else {

                                                // Day is matched as unpadded text and year as a
                                                // number, as in the other options.
                                                if (venueEventItem.day != dayOfMonth.toString() || venueEventItem.year != year) {
                                                    venueEventIterator.remove()
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Backward pass: each item in the picked year is counted in
                            // cleanupHeader, and sectionYear holds the year of the entry after
                            // each header, so a header whose following entry has another year is
                            // removed.
                            val cleanupHeader = ArrayList<VenueEvent>()
                            var sectionYear = 0
                            for (i in currentVenueEvents.size - 1 downTo 0) {
                                if (currentVenueEvents[i] is EventListSectionHeader) {
                                    if (sectionYear > 0) {
                                        if (sectionYear != (currentVenueEvents[i] as EventListSectionHeader).year) {
                                            currentVenueEvents.remove(currentVenueEvents.get(i))
                                        }

                                        sectionYear = (currentVenueEvents[i] as EventListSectionHeader).year
                                    }
                                } else {
                                    if (year == (currentVenueEvents[i] as EventListItem).year) {
                                        cleanupHeader.add(currentVenueEvents[i])
                                    }

                                    sectionYear = (currentVenueEvents[i] as EventListItem).year
                                }
                            }

                            // A header left as the last entry has no items under it and is
                            // removed.
                            if (currentVenueEvents.size > 0) {
                                if (currentVenueEvents[currentVenueEvents.size - 1] is EventListSectionHeader) {
                                    currentVenueEvents.remove(currentVenueEvents[currentVenueEvents.size - 1])
                                }
                            }

                            // cleanupHeader counts only items in the picked year. Items of other
                            // years are removed above; when none of the remaining items is in the
                            // picked year, the whole list is cleared.
                            if (cleanupHeader.size == 0) {
                                currentVenueEvents.clear()
                            }

                            venueEventsFiltered = currentVenueEvents
                            adapter.notifyDataSetChanged()
                        }
                    })
                    .setThemeCustom(R.style.MyCustomBetterPickersDialogs)

            // If the dialog closes before onDateSet has set dateChosenFromPicker, the spinner is
            // put back on currentSpinnerPosition, the last option applied.
            datePicker.setOnDismissListener(object : OnDialogDismissListener {
                override fun onDialogDismiss(dialoginterface: DialogInterface) {
                    if (!dateChosenFromPicker) {
                        spinner.setSelection(currentSpinnerPosition)
                    }
                }
            })
            // Shown under FRAG_TAG_DATE_PICKER in the activity's support fragment manager. The
            // filtering happens only later, in onDateSet.
            datePicker.show((context as AppCompatActivity).supportFragmentManager, FRAG_TAG_DATE_PICKER)
        }
    }

    /**
     * Callback passed to every EventHolder that onCreateViewHolder creates; its one method takes a
     * VenueEvent.
     */
    interface OnEventClickListener {
        fun onViewEventDetails(venueEvent: VenueEvent)
    }
}
