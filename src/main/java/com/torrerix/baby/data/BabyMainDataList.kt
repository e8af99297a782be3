/*
 * Parcels the whole list of growth records, each one written by BabyMainData's own writeToParcel.
 */
package com.torrerix.baby.data

import android.os.Parcel
import android.os.Parcelable

/** The saved growth records, kept in MMKV as one Parcelable. */
data class BabyMainDataList(val babyList: List<BabyMainData>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList pairs with createTypedArrayList below, which uses BabyMainData's CREATOR
        // to read each record back.
        parcel.writeTypedList(babyList)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BabyMainDataList> {
        /**
         * A null list read back becomes an empty list.
         */
        override fun createFromParcel(parcel: Parcel) = BabyMainDataList(parcel.createTypedArrayList(BabyMainData).orEmpty())

        override fun newArray(size: Int): Array<BabyMainDataList?> = arrayOfNulls(size)
    }
}
