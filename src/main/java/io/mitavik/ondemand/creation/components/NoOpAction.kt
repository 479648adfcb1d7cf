/*
 * A shared callback that does nothing when invoked.
 */
package io.mitavik.ondemand.creation.components

internal object NoOpAction: () -> Unit {
    override fun invoke() {
    }
}
