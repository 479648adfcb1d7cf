package io.mitavik.api.providers

/**
 * The app's one injector of network objects.
 */
object APIInjectorUtils : APIInjector()
