/*
 * Holds the content of one ad as nullable strings plus an optional native custom format ad, and
 * can be shown as a list item or passed between Android components. Parcelling writes the eighteen
 * string fields in declaration order, and the parcel constructor reads them back in that same
 * order. The native ad object is not written, so an instance rebuilt from a parcel has it null.
 */
package com.valvorix.betting.ads.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * Open, so subclasses can extend it; the private third-tier fields are read only by writeToParcel.
 */
open class AdsModel(
    @JvmField val provider: String? = null,
    val url: String? = null,
    val image: String? = null,
    val color: String? = null,
    val text: String? = null,
    val textColor: String? = null,
    val secondaryImage: String? = null,
    val secondaryText: String? = null,
    val secondaryTextColor: String? = null,
    val buttonTitle: String? = null,
    val buttonTitleColor: String? = null,
    val buttonBackgroundColor: String? = null,
    private val thirdText: String? = null,
    private val thirdTextColor: String? = null,
    private val thirdColor: String? = null,
    private val thirdImage: String? = null,
    val disclaimerText: String? = null,
    val dailyBonuses: String? = null,
    val nativeCustomFormatAd: NativeCustomFormatAd? = null
) : DisplayableItem(), Parcelable {
    /**
     * Joins four fields in a string template, where a null becomes the text null: provider a, url
     * null, image b, text null gives anullbnull. Two ads that differ only in other fields
     * therefore share an id.
     */
    override fun getItemId(): String = "$provider$url$image$text"

    /**
     * Reads 18 strings by position, so their order must match writeToParcel field for field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes provider through dailyBonuses in declaration order. A new field has to go here and
     * into the parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provider)
        parcel.writeString(url)
        parcel.writeString(image)
        parcel.writeString(color)
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(secondaryImage)
        parcel.writeString(secondaryText)
        parcel.writeString(secondaryTextColor)
        parcel.writeString(buttonTitle)
        parcel.writeString(buttonTitleColor)
        parcel.writeString(buttonBackgroundColor)
        parcel.writeString(thirdText)
        parcel.writeString(thirdTextColor)
        parcel.writeString(thirdColor)
        parcel.writeString(thirdImage)
        parcel.writeString(disclaimerText)
        parcel.writeString(dailyBonuses)
    }

    /**
     * Zero means the written data carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this creator by the name CREATOR to rebuild instances; newArray returns an
     * array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<AdsModel> {
        override fun createFromParcel(parcel: Parcel): AdsModel {
            return AdsModel(parcel)
        }

        override fun newArray(size: Int): Array<AdsModel?> {
            return arrayOfNulls(size)
        }
    }
}
