/*
 * Carries a game's header data (an id plus optional name, prize, logo, disclaimer and book link)
 * so it can travel in a Bundle, writing six strings and reading them back in the same order.
 */
package com.valvorix.betting.game_platform.presentation.model

import android.os.Parcel
import android.os.Parcelable

class GameHeaderModel(
    val gameId: String,
    val gameName: String? = null,
    val gamePrize: String? = null,
    val logoUrl: String? = null,
    val disclaimer: String? = null,
    val bookUrl: String? = null
) : Parcelable {

    /**
     * True only when every optional text field is non-null and non-empty; gameId is not checked,
     * so a model holding just an id returns false.
     */
    fun isNotEmpty() =
        this.gameName.isNullOrEmpty().not() &&
        this.gamePrize.isNullOrEmpty().not() &&
        this.gamePrize.isNullOrEmpty().not() &&
        this.logoUrl.isNullOrEmpty().not() &&
        this.disclaimer.isNullOrEmpty().not() &&
        this.bookUrl.isNullOrEmpty().not()

    /**
     * The write order here must match the read order in createFromParcel, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameId)
        parcel.writeString(gameName)
        parcel.writeString(gamePrize)
        parcel.writeString(logoUrl)
        parcel.writeString(disclaimer)
        parcel.writeString(bookUrl)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GameHeaderModel> = object : Parcelable.Creator<GameHeaderModel> {
            // gameId comes from a non-null property, so the !! holds for parcels written by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel) = GameHeaderModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<GameHeaderModel?> = arrayOfNulls(size)
        }
    }
}
