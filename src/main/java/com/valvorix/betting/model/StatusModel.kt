/*
 * Holds a match status, made of an optional MatchStatusEnum id and an optional name, and moves it
 * through an Android Parcel with value-based equals and hashCode.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.enums.MatchStatusEnum

/**
 * StatusModel Object
 * Match Status Object
 */
class StatusModel(
    val id: MatchStatusEnum? = null,
    val name: String? = null
) : Parcelable {

    /**
     * A non-zero flag means the enum follows as a nested parcel; takeIf turns a 0 flag into null
     * without reading further, which keeps the next readString aligned with name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { MatchStatusEnum.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            id?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            writeString(name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusModel) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // On a null id, hashCode resolves to Kotlin's null-safe extension and gives 0, the same as
        // the ?: 0 used for name.
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StatusModel(id=$id, name=$name)"
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<StatusModel> {

            override fun createFromParcel(parcel: Parcel) =
                StatusModel(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<StatusModel>(size)
        }
    }
}
