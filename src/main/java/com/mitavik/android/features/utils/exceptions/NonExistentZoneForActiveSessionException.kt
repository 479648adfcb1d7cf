/*
 * Exception for an integer identifier with no zone while showing an active session.
 */
package com.mitavik.android.features.utils.exceptions

class NonExistentZoneForActiveSessionException(masterId: Int) :
    Exception("Zone could not be found via identifier: $masterId when attempting to display in Active Session Screen.")
