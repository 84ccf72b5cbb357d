/*
 * Reads the viewer's country code from the geo query, giving an empty string when it is missing.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.GetGeoQuery

class SettingsDataMapper {

    fun transform(data: GetGeoQuery.Data?): String {
        val countryCode = data?.viewerGeo?.countryCode
        return if (countryCode is String) countryCode else ""
    }
}
