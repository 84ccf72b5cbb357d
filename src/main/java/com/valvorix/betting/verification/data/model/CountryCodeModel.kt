/*
 * Holds one country's phone dialling code together with its country name.
 */
package com.valvorix.betting.verification.data.model

data class CountryCodeModel(val phoneCode: String, val countryName: String)
