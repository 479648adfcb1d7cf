/*
 * Provides a search bar that switches between a tap-to-open state and an editable text input, and
 * forwards taps on its parts to one ProgressBarClickListener. showInitialState places a clickable
 * overlay over a disabled text field. showSearchInput removes that overlay, then enables and
 * focuses the field and shows the clear button. setFilterLabelVisible and setFilterState drive the
 * filter button, its label and the applied-filter indicator. Each state change also moves
 * accessibility importance, so the element a user can act on is the one announced.
 */
package io.mitavik.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import io.mitavik.ui.R
import io.mitavik.ui.databinding.ParkSearchBarV2Binding
import io.mitavik.ui.listeners.ProgressBarClickListener

class ParkSearchBarV2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ParkSearchBarV2Binding =
        ParkSearchBarV2Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both texts are read once at construction and serve as the filter button's content
     * description. The unapplied text is also set whenever the filter row is hidden.
     */
    private val unappliedFiltersText = context.getString(R.string.filters_unapplied)
    private val appliedFiltersText = context.getString(R.string.filters_applied)

    /**
     * Taps on the clear button reach onFirstClick, and taps on the filter button reach
     * onSecondClick.
     */
    private fun onFirstClick(progressBarClick: ProgressBarClickListener, view: View) {
        progressBarClick.onFirstClick()
    }

    private fun onSecondClick(progressBarClick: ProgressBarClickListener, view: View) {
        progressBarClick.onSecondClick()
    }

    /**
     * The overlay, the search icon and the search container all lead to the same onOtherClick
     * callback.
     */
    private fun onOverlayClick(progressBarClick: ProgressBarClickListener, view: View) {
        progressBarClick.onOtherClick()
    }

    private fun onSearchIconClick(progressBarClick: ProgressBarClickListener, view: View) {
        progressBarClick.onOtherClick()
    }

    private fun onSearchContainerClick(progressBarClick: ProgressBarClickListener, view: View) {
        progressBarClick.onOtherClick()
    }

    // Shows the search bar as a non-editable, clickable field
    fun showInitialState() {
        // The text field is disabled and hidden from accessibility, which leaves the overlay as
        // the announced element. The overlay's click listener is not set here; it comes only from
        // setListener.
        binding.searchClickOverlay.visibility = View.VISIBLE
        binding.enterZoneNumberText.visibility = View.VISIBLE
        binding.searchIcon.visibility = View.VISIBLE
        binding.enterZoneNumberText.isEnabled = false
        binding.enterZoneNumberText.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.searchIcon.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.searchClickOverlay.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Hiding also resets the filter button's description to the unapplied text. The clear button
     * is hidden in both cases, and the applied indicator is left unchanged.
     */
    fun setFilterLabelVisible(visible: Boolean) {
        if (visible) {
            binding.filterButton.visibility = View.VISIBLE
            binding.filterLabel.visibility = View.VISIBLE
            binding.clearButton.visibility = View.GONE
        } else {
            binding.filterButton.visibility = View.GONE
            binding.filterLabel.visibility = View.GONE
            binding.clearButton.visibility = View.GONE
            binding.filterButton.contentDescription = unappliedFiltersText
        }
    }

    fun getSearchView(): EditText {
        return binding.enterZoneNumberText
    }

    // Switches the search bar to an editable, focused input
    fun showSearchInput() {
        // Because the overlay's listener is cleared here, another setListener call is needed
        // before the overlay responds to taps again.
        binding.searchClickOverlay.setOnClickListener(null)
        binding.searchClickOverlay.visibility = View.GONE
        binding.enterZoneNumberText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.enterZoneNumberText.isEnabled = true
        binding.enterZoneNumberText.visibility = View.VISIBLE
        // Focus is requested only after the field has been enabled and made visible.
        binding.enterZoneNumberText.requestFocus()
        binding.clearButton.visibility = View.VISIBLE
        binding.searchIcon.visibility = View.GONE
        binding.filterButton.visibility = View.GONE
        binding.filterLabel.visibility = View.GONE
        binding.enterZoneNumberText.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.searchIcon.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.searchClickOverlay.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Besides setting the indicator and description, this restores the non-editing look: the clear
     * button is hidden and the icon and text field are shown. It leaves the field's enabled state
     * and the overlay unchanged.
     */
    fun setFilterState(state: Boolean) {
        if (state) {
            binding.filterAppliedIndicator.visibility = View.VISIBLE
            binding.filterButton.contentDescription = appliedFiltersText
        } else {
            binding.filterAppliedIndicator.visibility = View.GONE
            binding.filterButton.contentDescription = unappliedFiltersText
        }
        binding.enterZoneNumberText.visibility = View.VISIBLE
        binding.clearButton.visibility = View.GONE
        binding.searchIcon.visibility = View.VISIBLE
    }

    /**
     * Each call replaces the click listeners on all five views with lambdas that capture the given
     * listener.
     */
    fun setListener(progressBarClick: ProgressBarClickListener) {
        binding.clearButton.setOnClickListener { view: View ->
            onFirstClick(
                progressBarClick, view
            )
        }
        binding.filterButton.setOnClickListener { view: View ->
            onSecondClick(
                progressBarClick, view
            )
        }
        binding.searchIcon.setOnClickListener { view: View ->
            onSearchIconClick(
                progressBarClick, view
            )
        }
        binding.searchContainer.setOnClickListener { view: View ->
            onSearchContainerClick(
                progressBarClick, view
            )
        }
        binding.searchClickOverlay.setOnClickListener { view: View ->
            onOverlayClick(
                progressBarClick, view
            )
        }
    }
}
