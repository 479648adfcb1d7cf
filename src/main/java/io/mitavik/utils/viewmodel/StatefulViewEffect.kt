/*
 * Sealed root, so when-expressions over its subclasses can be exhaustive.
 */
package io.mitavik.utils.viewmodel

sealed class StatefulViewEffect
