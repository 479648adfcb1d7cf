/*
 * Search bar that switches its children between a passive display layout and an interactive search
 * layout, and sends its three button clicks to a ProgressBarClick. Callers set the listener, then
 * move the bar between states. interactiveMode hides the prompt text, search icon and filter
 * button, then raises the keyboard. setFilterState brings back the display layout and shows or
 * hides the active-filters icon. reservationsMode and enableFiltering each change one part and can
 * be mixed with either state.
 */
package com.mitavik.android.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ParkFragmentBarBinding

class ParkSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ParkFragmentBarBinding =
        ParkFragmentBarBinding.inflate(LayoutInflater.from(context), this, true)

    var searchView: SearchView = binding.searchView

    /**
     * Expands the SearchView so its field is open instead of iconified, then starts in the display
     * layout.
     */
    init {
        searchView.onActionViewExpanded()
        displayOnly()
        searchView = binding.searchView ?: SearchView(context)
    }

    /**
     * No button reacts until this is called, and a second call replaces the earlier click
     * handlers.
     */
    fun setListener(progressBarClick: ProgressBarClick) {
        binding.qrCodeButton.setOnClickListener { progressBarClick.qrCodeClick() }
        binding.backButtonBar.setOnClickListener { progressBarClick.backButtonClick() }
        binding.filterButton.setOnClickListener { progressBarClick.filterButtonClick() }
    }

    fun displayOnly() {
        binding.enterZoneNumberText.visibility = View.VISIBLE
        binding.searchIconBar.visibility = View.VISIBLE
    }

    fun interactiveMode() {
        binding.enterZoneNumberText.visibility = View.GONE
        binding.displayModeGroup.visibility = View.VISIBLE
        binding.searchIconBar.visibility = View.GONE
        binding.filterButton.visibility = View.GONE

        // Focus comes first because the input method shows for the focused view. If the service
        // lookup returns null, the keyboard step is skipped.
        binding.searchView.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.searchView, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Nothing in this class makes the QR button visible again after this.
     */
    fun reservationsMode() {
        binding.qrCodeButton.visibility = View.GONE
        binding.enterZoneNumberText.text =
            resources.getString(R.string.reservation_search_title)
    }

    fun enableFiltering(enabled: Boolean) {
        if (enabled) binding.filterButton.visibility = View.VISIBLE else binding.filterButton.visibility = View.GONE
    }

    /**
     * Besides the icon, this undoes interactiveMode's visibility changes except the filter
     * button's, which stays as interactiveMode or enableFiltering left it.
     */
    fun setFilterState(enabled: Boolean) {
        binding.enterZoneNumberText.visibility = View.VISIBLE
        binding.displayModeGroup.visibility = View.GONE
        binding.searchIconBar.visibility = View.VISIBLE
        if (enabled) {
            binding.filtersActiveIcon.visibility = VISIBLE
        } else {
            binding.filtersActiveIcon.visibility = GONE
        }
    }

    interface ProgressBarClick {
        fun backButtonClick()
        fun qrCodeClick()
        fun filterButtonClick()
    }
}
