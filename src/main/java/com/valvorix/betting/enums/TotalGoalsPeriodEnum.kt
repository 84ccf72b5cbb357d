/*
 * Three periods a goal-total bet can cover, Parcelable by entry name: writeToParcel writes the
 * name and CREATOR reads it back with valueOf, so renaming an entry breaks reading parcels holding
 * the old name.
 */
package com.valvorix.betting.enums

import android.os.Parcel
import android.os.Parcelable

/**
 * Класс, отображающий период на котором были сделаны ставки итогов голов
 */

enum class TotalGoalsPeriodEnum : Parcelable {
    FIRST_HALF,
    SECOND_HALF,
    FULL;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TotalGoalsPeriodEnum> =
            object : Parcelable.Creator<TotalGoalsPeriodEnum> {
                override fun createFromParcel(parcel: Parcel): TotalGoalsPeriodEnum {
                    // A null string throws NullPointerException through the !! operator.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TotalGoalsPeriodEnum?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
