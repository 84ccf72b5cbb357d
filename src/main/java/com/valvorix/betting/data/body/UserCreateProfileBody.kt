package com.valvorix.betting.data.body

import com.google.gson.annotations.SerializedName

/**
 * Sent as {"data":{"id":…,"name":…,"avatar":…,"about":…,"email":…}} to create or edit a profile.
 * Callers fill data field by field; a field left null is left out by Gson.
 */
class UserCreateProfileBody {

    class Data {
        @SerializedName("id") var id: String? = null
        @SerializedName("name") var name: String? = null
        @SerializedName("avatar") var avatar: String? = null
        @SerializedName("about") var about: String? = null
        @SerializedName("email") var email: String? = null
    }

    @SerializedName("data") val data: Data = Data()
}
