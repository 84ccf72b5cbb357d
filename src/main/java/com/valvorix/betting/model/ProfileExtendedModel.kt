/*
 * Holds an extended user profile, with balance, subscription counters, favourite flag and roles,
 * that can be sent through an Android Parcel, shallow-cloned, copied with changed fields, or cut
 * down to a ProfileModel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and the nullable rate and roles values each follow a 1/0 presence
 * flag. copy, equals, hashCode and toString each cover all thirteen constructor values, so a new
 * field has to be added to each of them and to both parcel methods.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * ProfileExtendedModel Object
 * Advanced Profile Object
 */
class ProfileExtendedModel(
    val id: String,
    val name: String,
    val avatar: String?,
    val roi: Float,
    val winRate: Float,
    val about: String?,
    balance: Float,
    val rate: Int?,
    val subscribersCount: Int,
    val subscribedCount: Int,
    private val isSubscriptionPaid: Boolean,
    val isUserInFavorites: Boolean,
    val roles: UserRolesModel?,
) : DisplayableItem(), Parcelable, Cloneable {

    override fun getItemId(): String {
        return id
    }

    /**
     * Makes Object.clone public; because the class implements Cloneable it returns a shallow
     * field-by-field copy typed as Any, so callers must cast it.
     */
    public override fun clone() = super.clone()

    /**
     * Keeps only id, name, avatar, roi, winRate and roles, so betsStateList falls back to
     * ProfileModel's empty default.
     */
    fun toUserForBook() =
        ProfileModel(
            id = id,
            name = name,
            avatar = avatar,
            roi = roi,
            winRate = winRate,
            roles = roles
        )

    /**
     * Starts from the constructor's balance parameter; only this class can reassign it, so other
     * code gets a different balance through copy.
     */
    var balance: Float = balance
        private set

    /**
     * Reads in writeToParcel's order, and the casts on id and name fail if a null was written
     * there. For rate, the first readInt is the presence flag and the second readInt runs only
     * when the flag is non-zero: a stored 1, 5 yields 5, and a stored 0 yields null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) UserRolesModel.CREATOR.createFromParcel(parcel) else null,
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(name)
            writeString(avatar)
            writeFloat(roi)
            writeFloat(winRate)
            writeString(about)
            writeFloat(balance)
            // A rate of 5 is written as 1 then 5, and null as a single 0, which keeps every later
            // field at the position the Parcel constructor expects.
            rate?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeInt(subscribersCount)
            writeInt(subscribedCount)
            writeInt(if (isSubscriptionPaid) 1 else 0)
            writeInt(if (isUserInFavorites) 1 else 0)
            // After its flag, roles is written as a nested parcel by UserRolesModel itself and
            // read back through UserRolesModel.CREATOR.
            roles?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun copy(
        id: String = this.id,
        name: String = this.name,
        avatar: String? = this.avatar,
        roi: Float = this.roi,
        winRate: Float = this.winRate,
        about: String? = this.about,
        balance: Float = this.balance,
        rate: Int? = this.rate,
        subscribersCount: Int = this.subscribersCount,
        subscribedCount: Int = this.subscribedCount,
        isSubscriptionPaid: Boolean = this.isSubscriptionPaid,
        isUserInFavorites: Boolean = this.isUserInFavorites,
        roles: UserRolesModel? = this.roles,
    ) = ProfileExtendedModel(
        id = id,
        name = name,
        avatar = avatar,
        roi = roi,
        winRate = winRate,
        about = about,
        balance = balance,
        rate = rate,
        subscribersCount = subscribersCount,
        subscribedCount = subscribedCount,
        isSubscriptionPaid = isSubscriptionPaid,
        isUserInFavorites = isUserInFavorites,
        roles = roles
    )

    override fun toString(): String {
        return "ProfileExtendedModel(id=$id, name=$name, avatar=$avatar, roi=$roi, winRate=$winRate, about=$about, balance=$balance, rate=$rate, subscribersCount=$subscribersCount, subscribedCount=$subscribedCount, isSubscriptionPaid=$isSubscriptionPaid, isUserInFavorites=$isUserInFavorites, roles=$roles)"
    }

    /**
     * Compares every field, floats through compareTo rather than ==, and includes the private
     * isSubscriptionPaid, so two profiles that differ only in payment state are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileExtendedModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (roi.compareTo(other.roi) != 0) return false
        if (winRate.compareTo(other.winRate) != 0) return false
        if (about != other.about) return false
        if (balance.compareTo(other.balance) != 0) return false
        if (rate != other.rate) return false
        if (subscribersCount != other.subscribersCount) return false
        if (subscribedCount != other.subscribedCount) return false
        if (isSubscriptionPaid != other.isSubscriptionPaid) return false
        if (isUserInFavorites != other.isUserInFavorites) return false
        if (roles != other.roles) return false

        return true
    }

    /**
     * Folds every field that equals compares with the 31 multiplier; null values add 0 and
     * booleans add 1 or 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + roi.hashCode()
        result = 31 * result + winRate.hashCode()
        result = 31 * result + (about?.hashCode() ?: 0)
        result = 31 * result + balance.hashCode()
        result = 31 * result + (rate?.hashCode() ?: 0)
        result = 31 * result + subscribersCount
        result = 31 * result + subscribedCount
        result = 31 * result + (if (isSubscriptionPaid) 1 else 0)
        result = 31 * result + (if (isUserInFavorites) 1 else 0)
        result = 31 * result + (roles?.hashCode() ?: 0)
        return result
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileExtendedModel> {

            override fun createFromParcel(parcel: Parcel) =
                ProfileExtendedModel(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<ProfileExtendedModel>(size)
        }
    }
}
