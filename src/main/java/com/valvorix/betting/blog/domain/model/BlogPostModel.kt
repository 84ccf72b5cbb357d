/*
 * Describes a blog post that serves as a displayable item and as blog content, and can be written
 * to and rebuilt from an Android Parcel. writeToParcel and CREATOR must keep the same field order
 * and types, or fields are read back into the wrong places.
 */
package com.valvorix.betting.blog.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class BlogPostModel(
    val id: String,
    val title: String,
    private val subtitle: String? = null,
    val image: String? = null,
    val mtime: Long = 0,
    val commentsCount: Int = 0,
    val disableComments: Boolean = false,
    private val section: String
) : DisplayableItem(), BlogContentModel, Parcelable {

    /**
     * The displayable item's id is the post id string.
     */
    override fun getItemId(): String = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(image)
        out.writeLong(mtime)
        out.writeInt(commentsCount)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0; createFromParcel
        // treats any nonzero Int as true.
        out.writeInt(if (disableComments) 1 else 0)
        out.writeString(section)
    }

    companion object CREATOR : Parcelable.Creator<BlogPostModel> {
        override fun createFromParcel(parcel: Parcel): BlogPostModel {
            // Reads fields in the exact order writeToParcel wrote them; a null id, title or
            // section fails at its !! check instead of producing a model.
            return BlogPostModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BlogPostModel?> {
            return arrayOfNulls(size)
        }
    }
}
