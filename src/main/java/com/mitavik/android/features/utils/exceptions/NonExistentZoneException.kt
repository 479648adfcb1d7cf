/*
 * Exception naming both the identifier and the source of a failed zone lookup.
 */
package com.mitavik.android.features.utils.exceptions

class NonExistentZoneException(identifier: String, source: String) :
        Exception("Zone could not be found via identifier $identifier from source $source!")
