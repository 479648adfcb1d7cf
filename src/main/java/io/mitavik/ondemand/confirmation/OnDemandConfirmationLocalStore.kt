package io.mitavik.ondemand.confirmation

import androidx.lifecycle.ViewModel
import io.mitavik.api.shared.repo.DetailedException
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.utils.loading.Error
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The confirmation screen's own state: loading, the error shown, the vehicle dialog and whether
 * the purchase went through.
 */
data class ConfirmationLocalState(
    val isLoading: Boolean = true,
    val error: CreationDialog.ErrorState? = null,
    val isVehicleDialogVisible: Boolean = false,
    val paymentSucceeded: Boolean = false,
)

class OnDemandConfirmationLocalStore : ViewModel() {
    private val mutableState = MutableStateFlow(ConfirmationLocalState())
    val state: StateFlow<ConfirmationLocalState> = mutableState

    fun setLoading(isLoading: Boolean, error: CreationDialog.ErrorState? = mutableState.value.error) {
        mutableState.update { it.copy(isLoading = isLoading, error = error) }
    }

    /**
     * Shows the error's title and message and ends loading.
     */
    fun showError(error: DetailedException) {
        mutableState.update {
            it.copy(isLoading = false, error = CreationDialog.ErrorState(error.title, error.message))
        }
    }

    /**
     * Shows an error handed back by a payment sheet.
     */
    fun showError(error: Error) = showError(DetailedException(error.code, "", error.message))

    fun showSuccess() {
        mutableState.update { it.copy(isLoading = false, error = null, paymentSucceeded = true) }
    }

    fun setVehicleDialogState(isVisible: Boolean) {
        mutableState.update { it.copy(isVehicleDialogVisible = isVisible) }
    }
}
