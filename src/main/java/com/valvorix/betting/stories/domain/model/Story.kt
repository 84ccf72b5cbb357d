/*
 * Story data, which is itself a displayable item, along with the Parcelable code that writes and
 * reads it. A story writes its scalar fields, then the slide count, then each slide, and each
 * slide embeds its optional button the same way. The reading code must consume fields in exactly
 * the order the writing code produced them.
 */
package com.valvorix.betting.stories.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class Story(
    val id: String,
    val icon: String?,
    val iconUrl: String?,
    val type: StoryType,
    val slides: List<StorySlide>,
    val title: String,
    var watched: Boolean = false
) : DisplayableItem(), Parcelable {

    /**
     * The watched flag is part of the id, so a story gets a new item id once watched; for example,
     * id 42 gives "42false", then "42true".
     */
    override fun getItemId(): String =
        id +watched.toString()

    /**
     * Slides are written inline as a count followed by each slide's own fields, and
     * createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(icon)
        parcel.writeString(iconUrl)
        parcel.writeString(type.name)
        parcel.writeInt(slides.size)
        slides.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        // Written as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (watched) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            // icon and iconUrl may be null. A null id, type name or title throws
            // NullPointerException, and an unknown type name makes valueOf throw
            // IllegalArgumentException.
            return Story(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                StoryType.valueOf(parcel.readString()!!),
                mutableListOf<StorySlide>().apply {
                    // Reads the count that writeToParcel wrote, then that many slides in sequence.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(StorySlide.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }
}
