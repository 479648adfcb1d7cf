package io.mitavik.utils.utils

object ObjectHelper {
    /**
     * Equal, or both null.
     */
    @JvmStatic
    fun areTheSame(first: Any?, second: Any?): Boolean = first == second
}
