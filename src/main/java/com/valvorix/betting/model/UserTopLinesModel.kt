/*
 * Carries one line with its count and ROI value, and flattens it into an Android Parcel and
 * rebuilds it from one.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable

data class UserTopLinesModel(
    val line: LineModel? = null,
    val count: Int = 0,
    val roi: Float = 0f,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // A leading 1 marks a present line, 0 a missing one
        line?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(count)
        out.writeFloat(roi)
    }

    companion object CREATOR : Parcelable.Creator<UserTopLinesModel> {
        /**
         * Reads fields in the same order writeToParcel wrote them: the presence flag, then the
         * line's own fields only when the flag is nonzero, then count and roi. Any change to this
         * order misaligns every later read.
         */
        override fun createFromParcel(parcel: Parcel): UserTopLinesModel =
            UserTopLinesModel(
                if (parcel.readInt() == 0) null else LineModel.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readFloat(),
            )

        override fun newArray(size: Int): Array<UserTopLinesModel?> = arrayOfNulls(size)
    }
}
