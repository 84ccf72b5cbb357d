/*
 * Gson-mapped ad configuration that splits locale ad settings between a main app and a reserve
 * app, and compares instances by value.
 */
package com.valvorix.betting.model.ad

import com.google.gson.annotations.SerializedName

class AdConfigModel {
    /**
     * Gson writes this field by reflection from the JSON key, so the private setter only keeps
     * Kotlin callers from changing it.
     */
    @SerializedName("main_app")
    var mainAppAdEnabler: AdLocaleEnablerModel? = null
        private set

    @SerializedName("reserve_app")
    var reserveAppAdEnabler: AdLocaleEnablerModel? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdConfigModel) return false

        if (mainAppAdEnabler != other.mainAppAdEnabler) return false
        if (reserveAppAdEnabler != other.reserveAppAdEnabler) return false

        return true
    }

    /**
     * Combines both members with the 31 multiplier, and a null member counts as 0, so objects that
     * equals treats as equal share a hash.
     */
    override fun hashCode(): Int {
        var result = mainAppAdEnabler?.hashCode() ?: 0
        result = 31 * result + (reserveAppAdEnabler?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdConfigModel(mainAppAdEnabler=$mainAppAdEnabler, reserveAppAdEnabler=$reserveAppAdEnabler)"
    }
}
