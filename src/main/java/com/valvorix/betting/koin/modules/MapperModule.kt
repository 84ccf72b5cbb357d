/*
 * Registers mapper classes with Koin for injection: factory entries build a new instance per
 * request, single entries share one, and each get() is resolved by parameter type when the mapper
 * is created.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.blog.data.mapper.BlogPostModelDataMapper
import com.valvorix.betting.forecasts.data.mapper.ForecastModelDataMapper
import com.valvorix.betting.mapper.CommentModelDataMapper
import com.valvorix.betting.mapper.ComplaintDataMapper
import com.valvorix.betting.mapper.FavoritesModelDataMapper
import com.valvorix.betting.mapper.MatchModelDataMapper
import com.valvorix.betting.mapper.NotificationModelDataMapper
import com.valvorix.betting.mapper.PageInfoModelDataMapper
import com.valvorix.betting.mapper.ProfileModelDataMapper
import com.valvorix.betting.mapper.SearchDataMapper
import com.valvorix.betting.mapper.SettingsDataMapper
import com.valvorix.betting.mapper.StatusModelDataMapper
import com.valvorix.betting.mapper.TeamModelDataMapper
import com.valvorix.betting.mapper.UserEventModelDataMapper
import com.valvorix.betting.rb.data.mapper.BookBonusesMapper
import com.valvorix.betting.rb.data.mapper.BooksRatingsMapper
import com.valvorix.betting.rb.data.mapper.StructuredTextMapper
import org.koin.dsl.module

/**
 * Must be loaded together with modules defining the get() dependencies, otherwise resolution fails
 * at runtime.
 */
val mapperModule = module {

    factory { SettingsDataMapper() }

    factory { ProfileModelDataMapper() }

    // The three constructor arguments may come from this or other modules; a missing definition
    // throws when this mapper is requested.
    factory { BooksRatingsMapper(get(), get(), get()) }

    factory { BookBonusesMapper() }

    factory { PageInfoModelDataMapper() }

    factory { CommentModelDataMapper() }

    factory { StructuredTextMapper() }

    factory { BlogPostModelDataMapper() }

    factory { ComplaintDataMapper() }

    factory { SearchDataMapper() }

    factory { NotificationModelDataMapper() }

    factory { ForecastModelDataMapper(get()) }

    // Created on first request and then reused, along with its two injected dependencies.
    single { FavoritesModelDataMapper(get(), get()) }

    single { MatchModelDataMapper() }

    // Its one get() argument is resolved again on each request and follows that dependency's own
    // definition.
    factory { UserEventModelDataMapper(get()) }

    factory { StatusModelDataMapper() }

    factory { TeamModelDataMapper() }

}
