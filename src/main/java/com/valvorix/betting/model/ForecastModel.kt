/*
 * Holds one forecast as a parcelable list item, including its author profile, match, optional odds
 * and optional ads model, and it can be sent across Android components as a Parcel. writeToParcel
 * and CREATOR.createFromParcel mirror each other field by field, and nested models are written
 * inline through their own writeToParcel and read back through their own CREATORs. The mutable
 * vars (description, like availability, ads model, expanded state) travel with the rest, so the
 * copy that is read back keeps their current values.
 */
package com.valvorix.betting.model

import android.os.Parcel
import android.os.Parcelable
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.enums.BetState
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

data class ForecastModel constructor(
                                     val id: String,
                                     val name: String,
                                     val fullName: String,
                                     val amount: Int,
                                     val rate: Float,
                                     val ctime: Int,
                                     val state: BetState,
                                     val amountWin: Float,
                                     val sponsored: Boolean,
                                     val user: ProfileModel,
                                     val coeffWriteType: String,
                                     val complained: Boolean,
                                     val odds: NewOddsModel? = null,
                                     val match: NewMatchModel,
                                     var description: String? = null,
                                     var isLikeClickAvailable: Boolean = true,
                                     var adsModel: AdsModel? = null,
                                     var isExpanded: Boolean = false,
                                     val facts: List<String>,
                                     val selfForecast: Boolean,
                                     val nonFootballForecast: Boolean = false,
                                     val sportImageUrl: String? = null,
                                     val sportCode: String = "football",
                                     val inTop: Boolean,
                                     val needShowRate: Boolean,
) : DisplayableItem(), Parcelable {

    // The forecast id is used as this item's identity.
    override fun getItemId(): String {
        return id
    }

    // 0 means the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // A Parcel stores values without names, so each read takes the next value in order; this write
    // order must match createFromParcel exactly, and any added field needs the same position on
    // both sides.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(fullName)
        dest.writeInt(amount)
        dest.writeFloat(rate)
        dest.writeInt(ctime)
        // The enum is stored by its name and read back with valueOf, which throws if the name is
        // not a BetState constant.
        dest.writeString(state.name)
        dest.writeFloat(amountWin)
        // Booleans are stored as ints, 1 or 0, and read back as != 0.
        dest.writeInt(if (sponsored) 1 else 0)
        // The user is written inline with no presence marker, so the reader always calls
        // ProfileModel.CREATOR at this point.
        user.writeToParcel(dest, flags)
        dest.writeString(coeffWriteType)
        dest.writeInt(if (complained) 1 else 0)
        // Odds may be absent, so a flag comes first: null writes only the int 0 and the reader
        // skips NewOddsModel, while 1 is followed by the odds' own fields.
        if (odds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            odds.writeToParcel(dest, flags)
        }
        match.writeToParcel(dest, flags)
        // Nullable strings go through writeString, which accepts null, and readString returns null
        // again.
        dest.writeString(description)
        dest.writeInt(if (isLikeClickAvailable) 1 else 0)
        // writeParcelable also records the concrete class, so the reader needs a class loader; a
        // null ads model is allowed.
        dest.writeParcelable(adsModel, flags)
        dest.writeInt(if (isExpanded) 1 else 0)
        // Facts are rebuilt with createStringArrayList, and the !! on that read requires a
        // non-null list.
        dest.writeStringList(facts)
        dest.writeInt(if (this.selfForecast) 1 else 0)
        dest.writeInt(if (this.nonFootballForecast) 1 else 0)
        dest.writeString(this.sportImageUrl)
        dest.writeString(this.sportCode)
        dest.writeInt(if (this.inTop) 1 else 0)
        dest.writeInt(if (this.needShowRate) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForecastModel> = object : Parcelable.Creator<ForecastModel> {
            // Kotlin evaluates arguments in call-site order, so the order of these named arguments
            // is the read order; moving one out of step with writeToParcel shifts every later
            // read.
            override fun createFromParcel(source: Parcel): ForecastModel {
                return ForecastModel(
                    id = source.readString()!!,
                    name = source.readString()!!,
                    fullName = source.readString()!!,
                    amount = source.readInt(),
                    rate = source.readFloat(),
                    ctime = source.readInt(),
                    state = BetState.valueOf(source.readString()!!),
                    amountWin = source.readFloat(),
                    sponsored = source.readInt() != 0,
                    user = ProfileModel.CREATOR.createFromParcel(source),
                    coeffWriteType = source.readString()!!,
                    complained = source.readInt() != 0,
                    odds = if (source.readInt() != 0) NewOddsModel.CREATOR.createFromParcel(source) else null,
                    match = NewMatchModel.CREATOR.createFromParcel(source),
                    description = source.readString(),
                    isLikeClickAvailable = source.readInt() != 0,
                    adsModel = source.readParcelable(ForecastModel::class.java.classLoader),
                    isExpanded = source.readInt() != 0,
                    facts = source.createStringArrayList()!!,
                    selfForecast = source.readInt() != 0,
                    nonFootballForecast = source.readInt() != 0,
                    sportImageUrl = source.readString(),
                    sportCode = source.readString()!!,
                    inTop = source.readInt() != 0,
                    needShowRate = source.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ForecastModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
