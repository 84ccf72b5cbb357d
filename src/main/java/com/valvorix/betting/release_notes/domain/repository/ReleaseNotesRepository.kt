/*
 * Contract for loading lists of release notes, each delivered once as an RxJava Single, with a
 * separate newbies list.
 */
package com.valvorix.betting.release_notes.domain.repository

import com.valvorix.betting.release_notes.domain.model.ReleaseNotesModel

import io.reactivex.Single

interface ReleaseNotesRepository {

    fun getReleaseNotes(): Single<List<ReleaseNotesModel>>

    fun getNewbiesReleaseNotes(): Single<List<ReleaseNotesModel>>
}
