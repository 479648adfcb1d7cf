package io.mitavik.ui.testing

/**
 * Instatiates global access to SimpleIdlingResource for use app-wide.
 */
object SimpleIdlingResourceProvider {
  /**
   * The instance is created on first access, and every caller then shares that one instance.
   */
  val instance: SimpleIdlingResource by lazy { SimpleIdlingResource() }
}
