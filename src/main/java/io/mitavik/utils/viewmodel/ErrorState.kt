/*
 * Effect carrying an Error for the view to present.
 */
package io.mitavik.utils.viewmodel

import io.mitavik.utils.loading.Error

data class ErrorState(val error: Error) : StatefulViewEffect()
