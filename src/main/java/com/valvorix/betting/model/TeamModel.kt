/*
 * Holds a team's id, name and optional logo as a displayable item that can be sent through an
 * Android Parcel and compared by value; getItemId returns the id.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * TeamModel Object
 * Team Object
 */
class TeamModel(
    val id: String,
    val name: String,
    val logo: String?
) : DisplayableItem(), Parcelable {

    override fun getItemId(): String {
        return id
    }

    /**
     * Reads the three strings in the order writeToParcel writes them; the casts on id and name
     * fail if a null was written there, while logo may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(name)
            writeString(logo)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (logo != other.logo) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, using the 31 multiplier; a null logo
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (logo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TeamModel(id=$id, name=$name, logo=$logo)"
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TeamModel> {

            override fun createFromParcel(parcel: Parcel) =
                TeamModel(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<TeamModel>(size)
        }
    }
}
