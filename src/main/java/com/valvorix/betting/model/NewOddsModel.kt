/*
 * Describes one odds entry of a line: its rate, type, names, disabled state and an optional
 * earlier rate. It serves both as a list item and as a Parcelable. The item id joins id, rate and
 * disabled, while equals and hashCode cover every field, including the mutable oldRate. Writing to
 * the parcel and reading in the CREATOR follow one fixed order, with the nested line data second
 * and a presence flag before oldRate.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.match.domain.model.NewLineModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class NewOddsModel(
        val id: String,
        val line: NewLineModel,
        val type: String,
        val rate: Float,
        private val mtime: Int,
        val name: String,
        val fullName: String,
        val disabled: Boolean,
        var oldRate: Float? = null,
        val coeffWriteType: String = "",
) : DisplayableItem(), Parcelable {

    /**
     * Joins the parts with no separators: id "7", rate 1.85 and disabled false give "71.85false".
     * So a changed rate or a toggled disabled flag yields a new item id for the same odds id.
     */
    override fun getItemId(): String = "$id$rate$disabled"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewOddsModel) return false

        if (id != other.id) return false
        if (line != other.line) return false
        if (type != other.type) return false
        // compareTo rather than == keeps equality in step with Float.hashCode: NaN equals NaN, and
        // 0.0f differs from -0.0f.
        if (rate.compareTo(other.rate) != 0) return false
        if (mtime != other.mtime) return false
        if (name != other.name) return false
        if (fullName != other.fullName) return false
        if (disabled != other.disabled) return false
        if (oldRate != other.oldRate) return false
        if (coeffWriteType != other.coeffWriteType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + line.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + rate.hashCode()
        result = 31 * result + mtime
        result = 31 * result + name.hashCode()
        result = 31 * result + fullName.hashCode()
        result = 31 * result + (if (disabled) 1 else 0)
        // A null oldRate adds 0 to the hash.
        result = 31 * result + (oldRate?.hashCode() ?: 0)
        result = 31 * result + coeffWriteType.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewOddsModel(id=$id, line=$line, type=$type, rate=$rate, mtime=$mtime, name=$name, " +
                "fullName=$fullName, disabled=$disabled, oldRate=$oldRate, coeffWriteType=$coeffWriteType)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order: id, the line's own parcel data, type, rate, mtime, name, fullName, disabled as 1 or
     * 0, the oldRate block, then coeffWriteType. createFromParcel must read the same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            line.writeToParcel(this, flags)
            writeString(type)
            writeFloat(rate)
            writeInt(mtime)
            writeString(name)
            writeString(fullName)
            writeInt(if (disabled) 1 else 0)
            // A lone 0 flag marks a missing oldRate, while a 1 flag is followed by the float. So
            // oldRate 1.9 writes 1 then 1.9, and null writes only 0.
            if (oldRate == null) writeInt(0) else {
                writeInt(1)
                writeFloat(oldRate!!)
            }
            writeString(coeffWriteType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewOddsModel> = object : Parcelable.Creator<NewOddsModel> {
            override fun createFromParcel(parcel: Parcel): NewOddsModel {
                return NewOddsModel(
                        id = parcel.readString()!!,
                        line = NewLineModel.CREATOR.createFromParcel(parcel),
                        type = parcel.readString()!!,
                        rate = parcel.readFloat(),
                        mtime = parcel.readInt(),
                        name = parcel.readString()!!,
                        fullName = parcel.readString()!!,
                        disabled = parcel.readInt() != 0,
                        oldRate = if (parcel.readInt() == 0) null else parcel.readFloat(),
                        coeffWriteType = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<NewOddsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
