/*
 * Effect telling the view whether loading is in progress.
 */
package io.mitavik.utils.viewmodel

data class LoadingState(val isLoading: Boolean) : StatefulViewEffect()
