/*
 * Carries an error code and message and writes them to an Android Parcel so an Error can be passed
 * in a Bundle or Intent; the Parcel constructor must read the strings in the same order
 * writeToParcel writes them.
 */
package io.mitavik.utils.loading

import android.os.Parcel
import android.os.Parcelable

/**
 * Error data class
 */
data class Error(
    val code: String, val message: String
) : Parcelable {

    /**
     * Reads code, then message; if either read gives null, the cast throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString() as String
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable looks up this companion by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Error> {
        override fun createFromParcel(parcel: Parcel): Error {
            return Error(parcel)
        }

        override fun newArray(size: Int): Array<Error?> {
            return arrayOfNulls(size)
        }
    }
}
