/*
 * Operations for loading the sport list, choosing which sport is selected, and reading back the
 * cached list, the selected sport and the football entry.
 */
package com.valvorix.betting.kinds_of_sports.domain.interactor

import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.kinds_of_sports.domain.model.KindsOfSportsModel
import io.reactivex.Single

interface KindOfSportsInteractor {

    fun getKindsOfSports(kindOfSportCode: String?): Single<KindsOfSportsModel>

    /**
     * kindOfSportCode picks which loaded entry becomes selected.
     */
    fun handleKindsOfSportsModel(kinds: List<KindOfSportModel>, kindOfSportCode: String?): KindsOfSportsModel

    fun updateKindOfSportsModel(kindOfSport: KindOfSportModel)

    fun updateKindOfSportsModel(kindOfSportId: String)

    fun getKindsOfSportsModel(): KindsOfSportsModel

    fun getSelectedKindOfSport(): KindOfSportModel

    fun getFootballKindOfSport(): KindOfSportModel
}
