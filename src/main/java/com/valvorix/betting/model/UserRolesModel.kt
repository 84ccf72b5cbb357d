/*
 * Carries five role flags through an Android Parcel, writing each boolean as the int 1 or 0.
 * CREATOR reads them back by position, so the two sides must keep the same order. pro, user and
 * banned are private and can only be read inside the class.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable

data class UserRolesModel(
    val moderator: Boolean = false,
    val communityModerator: Boolean = false,
    private val pro: Boolean = false,
    private val user: Boolean = false,
    private val banned: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserRolesModel> {
            override fun createFromParcel(out: Parcel): UserRolesModel {
                // The arguments are positional, so each read maps to the write in the same slot,
                // and any nonzero int counts as true.
                return UserRolesModel(
                    out.readInt() != 0,
                    out.readInt() != 0,
                    out.readInt() != 0,
                    out.readInt() != 0,
                    out.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UserRolesModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the order moderator, communityModerator, pro, user, banned, so a model where only
     * banned is true writes 0, 0, 0, 0, 1.
     */
    override fun writeToParcel(`in`: Parcel, flags: Int) {
        `in`.writeInt(if (moderator) 1 else 0)
        `in`.writeInt(if (communityModerator) 1 else 0)
        `in`.writeInt(if (pro) 1 else 0)
        `in`.writeInt(if (user) 1 else 0)
        `in`.writeInt(if (banned) 1 else 0)
    }

}
