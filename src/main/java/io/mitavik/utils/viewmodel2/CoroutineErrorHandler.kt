/*
 * Passes each uncaught coroutine exception from a context holding this element to the view model's
 * rethrowUncaught.
 */
package io.mitavik.utils.viewmodel2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(private val model: ScreenViewModel<*, *, *>) :
  AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    // The context is ignored, and ScreenViewModel's default rethrowUncaught throws the exception
    // again.
    model.rethrowUncaught(exception)
  }

}
