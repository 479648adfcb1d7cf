/*
 * Finds set elements by reified runtime type; getInstanceOf returns the first match or null.
 */
package io.mitavik.utils.extensions

inline fun <reified T: Any> Set<Any>.containsInstanceOf(): Boolean =
    any { it is T }

inline fun <reified T: Any> Set<Any>.getInstanceOf(): T? {
   forEach {
       if (it is T) {
           return it
       }
   }
   return null
}
