/*
 * Converts country phone-code query results into CountryCodeModel objects, keeping list order and
 * copying only the code and country name.
 */
package com.valvorix.betting.verification.data.mapper

import com.valvorix.betting.CountriesPhoneCodesQuery
import com.valvorix.betting.verification.data.model.CountryCodeModel

class VerificationDataMapper {

    fun transform(list: List<CountriesPhoneCodesQuery.List>): List<CountryCodeModel> =
        list.map { CountryCodeModel(phoneCode = it.phoneCode, countryName = it.countryName) }
}
