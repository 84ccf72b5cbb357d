/*
 * Fetches static JSON files with Retrofit, namely release notes in two variants and a support FAQ.
 * These responses are parsed directly and are not wrapped in ApiResponse.
 */
package com.valvorix.betting.data.net

import com.valvorix.betting.data.entity.SupportFaqItemEntity
import com.valvorix.betting.release_notes.data.model.ReleaseNotesLocaleNetworkResponse
import io.reactivex.Single
import retrofit2.http.GET

interface StaticApi {

    @GET("release_notes/release-notes-android.json")
    fun getReleaseNotes(): Single<ReleaseNotesLocaleNetworkResponse>

    @GET("release_notes/release-notes-newbies-android.json")
    fun getNewbiesReleaseNotes(): Single<ReleaseNotesLocaleNetworkResponse>

    /**
     * The FAQ JSON must be an object whose values are arrays of FAQ items, one list for each
     * string key.
     */
    @GET("feedback/faq.json")
    fun getSupportFaqByLanguages(): Single<Map<String, List<SupportFaqItemEntity>>>
}
