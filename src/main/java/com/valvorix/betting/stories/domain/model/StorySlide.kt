/*
 * One story slide with an optional action button, written to and read from a Parcel in a fixed
 * field order. Only image and the button may be absent. The button is preceded by a 0/1 marker so
 * the reader knows whether its fields follow.
 */
package com.valvorix.betting.stories.domain.model

import android.os.Parcel
import android.os.Parcelable

data class StorySlide(
    val id: String,
    val backgroundColor: String,
    val text: String,
    val image: String?,
    val title: String,
    val actionButton: StorySlideButton?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(backgroundColor)
        parcel.writeString(text)
        parcel.writeString(image)
        parcel.writeString(title)
        
        // With no button only the 0 is written; otherwise a 1 comes first, followed by the
        // button's four strings.
        if(actionButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionButton.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StorySlide> {
        override fun createFromParcel(parcel: Parcel): StorySlide {
            return StorySlide(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else StorySlideButton.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StorySlide?> {
            return arrayOfNulls(size)
        }
    }
}
