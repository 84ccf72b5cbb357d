/*
 * Holds a country id and name, made Parcelable by hand so it can be written to and rebuilt from a
 * Parcel.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable

data class NewCountryModel(
    val id: String? = null,
    val name: String? = null
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. Changing either order would swap id
     * and name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator through the static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<NewCountryModel> {
        override fun createFromParcel(parcel: Parcel) = NewCountryModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<NewCountryModel>(size)
    }

}
