/*
 * Fetches a tournament's table statistics in the current network language and maps the result,
 * together with its include data, into a table model.
 */
package com.valvorix.betting.repository.impl

import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.match.data.mapper.TournamentTableDataMapper
import com.valvorix.betting.match.domain.model.TournamentTableModel
import com.valvorix.betting.repository.TournamentTableRepository
import com.valvorix.betting.utils.LocaleUtils

import io.reactivex.Single

class TournamentTableRepositoryImpl(private val api: ApiRest) : TournamentTableRepository {

  private val mapper = TournamentTableDataMapper()

  override fun getTournamentTableStatistic(id: String, options: Map<String, String>): Single<TournamentTableModel> {
    return api.getTournamentTableStatistic(LocaleUtils.getNetworkLanguage(), id, options)
      .flatMap {
        val result = it.result
        // A response without a result becomes a ServerException error named after this class
        // instead of reaching the mapper.
        if (result == null) Single.error(ServerException(TournamentTableRepositoryImpl::class.java.name))
        else Single.just(mapper.transform(result, it.include))
      }
  }

}
