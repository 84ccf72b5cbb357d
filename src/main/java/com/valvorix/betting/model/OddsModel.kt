/*
 * Holds one betting odds entry and flattens it into an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with the nested line written
 * and read inline between matchId and type.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OddsModel(
    val id: String? = null,
    @SerializedName("match_id")
    val matchId: String? = null,
    val line: LineModel,
    val type: String? = null,
    val rate: Float = 0f,
    val time: Int = 0,
    val name: String? = null,
    val fullName: String? = null,
    val disabled: Boolean = false,
    val coeffWriteType: String = ""
): Parcelable {
    /**
     * Field order here is the parcel layout, so any reorder or new field needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(matchId)
        line.writeToParcel(out, flags)
        out.writeString(type)
        out.writeFloat(rate)
        out.writeInt(time)
        out.writeString(name)
        out.writeString(fullName)
        // The boolean is sent as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (disabled) 1 else 0)
        out.writeString(coeffWriteType)
    }

    override fun describeContents() = 0

    companion object CREATOR: Parcelable.Creator<OddsModel> {
        /**
         * The non-null assertion on the last read holds because writeToParcel always writes the
         * non-null coeffWriteType.
         */
        override fun createFromParcel(parcel: Parcel) =
            OddsModel(
                parcel.readString(),
                parcel.readString(),
                LineModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<OddsModel?>(size)

    }
}
