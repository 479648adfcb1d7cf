/*
 * Holds the screen's error message and loading flag, both null when unset.
 */
package com.mitavik.android.client.fragment.updateaccount

/**
 * UI State of [UpdateAccountFragment]
 */
data class UpdateAccountState(
  var errorMessage: String? = null,
  var isLoading: IsLoading? = null
) {

  /**
   * Wraps the loading flag so a null IsLoading means none was given.
   */
  data class IsLoading(var loading: Boolean)
}
