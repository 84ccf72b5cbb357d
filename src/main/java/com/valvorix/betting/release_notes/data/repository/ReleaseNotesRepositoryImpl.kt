/*
 * Fetches either the general or the newbie release notes from StaticApi and passes each response
 * through ReleaseNotesDataMapper, so callers receive models for the current locale.
 */
package com.valvorix.betting.release_notes.data.repository

import com.valvorix.betting.data.net.StaticApi
import com.valvorix.betting.release_notes.data.mapper.ReleaseNotesDataMapper
import com.valvorix.betting.release_notes.domain.model.ReleaseNotesModel
import com.valvorix.betting.release_notes.domain.repository.ReleaseNotesRepository
import io.reactivex.Single

class ReleaseNotesRepositoryImpl(
    private val api: StaticApi,
    private val mapper: ReleaseNotesDataMapper
) : ReleaseNotesRepository {

    override fun getReleaseNotes(): Single<List<ReleaseNotesModel>> {
        // The mapping runs inside the Single, so an exception from the mapper reaches subscribers
        // as an error.
        return api.getReleaseNotes()
            .map { mapper.transform(it) }
    }

    override fun getNewbiesReleaseNotes(): Single<List<ReleaseNotesModel>> {
        return api.getNewbiesReleaseNotes()
            .map { mapper.transform(it) }
    }

}
