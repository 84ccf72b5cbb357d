/*
 * Data source the interactor calls to fetch the sport list as a Single.
 */
package com.valvorix.betting.kinds_of_sports.data.repository

import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import io.reactivex.Single

interface KindsOfSportsRepository {
    fun loadKindsOfSports(): Single<List<KindOfSportModel>>
}
