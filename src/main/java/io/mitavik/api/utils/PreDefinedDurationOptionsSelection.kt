/*
 * Wraps a named time block as a duration choice, using the block name as both key and display text
 * and converting the block's length into minutes.
 */
package io.mitavik.api.utils

import io.mitavik.api.shared.models.zone.TimeBlock
import io.mitavik.utils.utils.Text

class PreDefinedDurationOptionsSelection(
    timeBlocks: TimeBlock,
    blockName: String
) : DurationOptionsSelection(
    duractionKey = blockName,
    durationDisplayText = Text.StringText(blockName),
    durationType = DurationType.PRE_DEFINED,
    minutes = computePreDefinedMinutes(timeBlocks)
) {
    companion object {
        /**
         * Example: 2 HOURS gives 120 and 1 DAYS gives 1440; any other unit gives 0.
         */
        fun computePreDefinedMinutes(
            block: TimeBlock
        ): Int = when (block.timeBlockUnit) {
            TimeBlock.TimeBlockUnit.MINUTES -> block.quantity
            TimeBlock.TimeBlockUnit.HOURS -> block.quantity * 60
            TimeBlock.TimeBlockUnit.DAYS -> block.quantity * 60 * 24
            else -> 0
        }
    }
}
