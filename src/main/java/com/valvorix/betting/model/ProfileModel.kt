/*
 * Carries a basic user profile across an Android Parcel: id, name, optional avatar, ROI, win rate,
 * a list of bet states and optional roles. writeToParcel and the Parcel constructor must agree on
 * field order, including the length-prefixed list and the flag before roles.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.enums.BetsFormItemState
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * ProfileModel Object
 * User Profile Object
 */
class ProfileModel constructor(
    val id: String,
    val name: String,
    val avatar: String? = null,
    val roi: Float = 0f,
    val winRate: Float = 0f,
    val betsStateList: List<BetsFormItemState> = emptyList(),
    val roles: UserRolesModel? = null,
) : DisplayableItem(), Parcelable {

    override fun getItemId(): String {
        return id
    }

    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        List<BetsFormItemState>(parcel.readInt()) {
            // valueOf throws IllegalArgumentException for a name that is not a BetsFormItemState
            // constant.
            BetsFormItemState.valueOf(parcel.readString() as String)
        },
        if (parcel.readInt() == 0) null else UserRolesModel.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(name)
            writeString(avatar)
            writeFloat(roi)
            writeFloat(winRate)
            // The size goes first so the Parcel constructor knows how many names to read; each
            // state is stored by its enum name, not its ordinal.
            writeInt(betsStateList.size)
            betsStateList.forEach {
                writeString(it.name)
            }
            // Writes flag 1 followed by the nested roles, or a lone 0, which the constructor
            // checks before calling UserRolesModel.CREATOR.
            roles?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileModel> {

            override fun createFromParcel(parcel: Parcel) =
                ProfileModel(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<ProfileModel>(size)
        }
    }
}
