/*
 * Parcels one growth record as two strings, height first and then date.
 */
package com.torrerix.baby.data

import android.os.Parcel
import android.os.Parcelable

/** One growth record: the height typed in and the date picked. */
data class BabyMainData(val height: String, val date: String) : Parcelable {
    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(height)
        parcel.writeString(date)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BabyMainData> {
        /**
         * A null string read back becomes empty, so neither field is ever null.
         */
        override fun createFromParcel(parcel: Parcel) = BabyMainData(parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<BabyMainData?> = arrayOfNulls(size)
    }
}
