/*
 * Chooses ad settings by locale, keeping one AdEnablerModel under the JSON key "ru" and one under
 * "en", with value-style equality on the pair.
 */
package com.valvorix.betting.model.ad

import com.google.gson.annotations.SerializedName

class AdLocaleEnablerModel {
    @SerializedName("ru")
    var adEnablerModelRu: AdEnablerModel? = null
        private set

    @SerializedName("en")
    var adEnablerModelEn: AdEnablerModel? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdLocaleEnablerModel) return false

        // These checks go through AdEnablerModel.equals, which is not overridden, so they pass
        // only for the same instance or when both are null.
        if (adEnablerModelRu != other.adEnablerModelRu) return false
        if (adEnablerModelEn != other.adEnablerModelEn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adEnablerModelRu?.hashCode() ?: 0
        result = 31 * result + (adEnablerModelEn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdLocaleEnablerModel(adEnablerModelRu=$adEnablerModelRu, adEnablerModelEn=$adEnablerModelEn)"
    }
}
