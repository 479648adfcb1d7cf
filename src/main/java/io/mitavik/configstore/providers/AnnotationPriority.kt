package io.mitavik.configstore.providers

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

class AnnotationPriority(priority: Int) {

    /**
     * Source retention means this check runs only at compile time.
     */
    @IntDef(TEST, HIGH, MEDIUM, LOW)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Priority
    /**
     * The priorities of the test, local and Firebase providers; a lower value wins.
     */
    companion object {
        const val TEST = 0
        const val HIGH = 1
        const val MEDIUM = 2
        const val LOW = 3
    }
}
