/*
 * Chooses which release notes to return. It returns none while the SHOW_RELEASE_NOTES setting is
 * off. Otherwise it fetches newbie or regular notes depending on the install, then keeps only
 * notes whose build range covers 318 and whose story id is not in the stored seen ids. The ids it
 * keeps are saved as seen at the moment the list is produced, not when it is displayed.
 */
package com.valvorix.betting.release_notes.domain.interactor

import com.valvorix.betting.config.ConfigKey
import com.valvorix.betting.release_notes.domain.model.ReleaseNotesModel
import com.valvorix.betting.release_notes.domain.repository.ReleaseNotesRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Single

class ReleaseNotesInteractorImpl(
    private val releaseNotesRepository: ReleaseNotesRepository,
    private val userRepository: UserRepository,
    private val preferenceUtils: PreferenceUtils
): ReleaseNotesInteractor {

    override fun getReleaseNotes(): Single<List<ReleaseNotesModel>> {
        // The setting and the install type are read when this method is called, not when the
        // Single is subscribed.
        return if (!preferenceUtils.getBooleanSettings(ConfigKey.SHOW_RELEASE_NOTES)) {
            Single.just(emptyList())
        } else {
            if (userRepository.isNewbiesInstall) {
                releaseNotesRepository.getNewbiesReleaseNotes()
            } else {
                releaseNotesRepository.getReleaseNotes()
            }
        }.map { releaseNotes ->
            if (releaseNotes.isNotEmpty()) {
                handleReleaseNotes(releaseNotes)
            } else {
                releaseNotes
            }
        }
    }

    private fun handleReleaseNotes(releaseNotes: List<ReleaseNotesModel>): List<ReleaseNotesModel> {
        val seenIds = preferenceUtils.getReleaseNotesSeenIds()
        val resultList = ArrayList<ReleaseNotesModel>()
        releaseNotes.forEach { note ->
            if (isNeedToShowReleaseNotes(note, seenIds)) {
                resultList.add(note)
            }
        }
        // The preference is written only when there are new notes. The new story ids are added to
        // the set read above, so earlier ids are kept.
        if (resultList.isNotEmpty()) {
            preferenceUtils.setReleaseNotesSeenIds(
                seenIds.apply { addAll(resultList.map { it.story.id }) }
            )
        }
        return resultList
    }

    // Shown only if build 318 falls within the note's build range and the story was not seen yet
    private fun isNeedToShowReleaseNotes(
        note: ReleaseNotesModel,
        seenIds: Set<String>
    ): Boolean {
        val buildFrom = note.buildFrom
        val buildTo = note.buildTo
        // The range includes both ends. For example, 300..318 and 318..318 match, 319..400 does
        // not, and a range whose start is greater than its end is empty and never matches.
        return 318 in buildFrom..buildTo &&
                !seenIds.contains(note.story.id)
    }

}
