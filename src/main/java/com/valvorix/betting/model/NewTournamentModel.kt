/*
 * Represents a tournament with an id, a name and an optional logo. It appears as a list item keyed
 * by its id and passes between Android components as a Parcelable. The three fields go into the
 * parcel as strings in declaration order, and the CREATOR reads them back in the same order.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class NewTournamentModel(
        val id: String,
        val name: String,
        val logo: String? = null,
) : DisplayableItem(), Parcelable {

    /**
     * Only the id keys the item, so a changed name or logo keeps the same item id.
     */
    override fun getItemId() = id
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewTournamentModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (logo != other.logo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // Kotlin's hashCode on a nullable value returns 0 for null, so a null logo adds 0 here.
        result = 31 * result + logo.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewTournamentModel(id=$id, name=$name, logo=$logo)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(name)
            // writeString accepts null and readString returns null for it, so a missing logo
            // survives the round trip.
            writeString(logo)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewTournamentModel> = object : Parcelable.Creator<NewTournamentModel> {
            override fun createFromParcel(parcel: Parcel): NewTournamentModel {
                return NewTournamentModel(
                        id = parcel.readString()!!,
                        name = parcel.readString()!!,
                        logo = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<NewTournamentModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
