/*
 * Assembles a TeaserMatchesRepository that uses only the REST side. Its dependencies are ApiRest,
 * NetworkRestMatchSource, PreferenceUtils and two mappers, one for match chat models and one for
 * match models, all taken from the Koin scope.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.chat.data.mapper.MatchChatModelDataMapper
import com.valvorix.betting.data.net.ApiRest
import com.valvorix.betting.data.net.source.match.NetworkRestMatchSource
import com.valvorix.betting.mapper.MatchModelDataMapper
import com.valvorix.betting.repository.TeaserMatchesRepository
import com.valvorix.betting.repository.impl.TeaserMatchesRepositoryImpl
import com.valvorix.betting.utils.preference.PreferenceUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TeaserMatchesRepositoryFactory : Function2<Scope, ParametersHolder, TeaserMatchesRepository> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): TeaserMatchesRepository {
        val rest = scope.get<ApiRest>()
        val utils = scope.get<PreferenceUtils>()
        val source = scope.get<NetworkRestMatchSource>()
        val chatMapper = scope.get<MatchChatModelDataMapper>()
        val matchMapper = scope.get<MatchModelDataMapper>()
        // The arguments are positional, in the order rest, source, utils, chatMapper, matchMapper.
        // The locals were resolved in a different order, which has no effect on the result.
        return TeaserMatchesRepositoryImpl(
            rest,
            source,
            utils,
            chatMapper,
            matchMapper
        )
    }
}
