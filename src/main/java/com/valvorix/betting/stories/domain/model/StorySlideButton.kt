/*
 * Action button for a slide. Its four required strings are written in declaration order and read
 * back in that same order. A null string on read throws NullPointerException.
 */
package com.valvorix.betting.stories.domain.model

import android.os.Parcel
import android.os.Parcelable

data class StorySlideButton(
    val title: String,
    val backgroundColor: String,
    val textColor: String,
    val url: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(backgroundColor)
        parcel.writeString(textColor)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StorySlideButton> {
        override fun createFromParcel(parcel: Parcel): StorySlideButton {
            return StorySlideButton(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StorySlideButton?> {
            return arrayOfNulls(size)
        }
    }
}
