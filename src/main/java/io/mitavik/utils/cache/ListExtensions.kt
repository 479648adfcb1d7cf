package io.mitavik.utils.cache

/**
 * Shorter version of generifying empty array list
 */
fun <T> emptyArrayList() = arrayListOf<T>()
