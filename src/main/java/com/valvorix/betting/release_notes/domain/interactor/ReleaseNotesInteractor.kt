package com.valvorix.betting.release_notes.domain.interactor

import com.valvorix.betting.release_notes.domain.model.ReleaseNotesModel
import io.reactivex.Single

/**
 * Интерактор для получения релиз нотов
 */
interface ReleaseNotesInteractor {
    /**
     * Получает релиз ноты для текущей версии аппа.
     * @return Single список моделей релиз нотов
     */
    fun getReleaseNotes(): Single<List<ReleaseNotesModel>>
}
