package io.mitavik.utils.loading

/**
 * Loading to indicate a loading state
 *
 * @property isLoading
 */
data class Loading(val isLoading: Boolean)
