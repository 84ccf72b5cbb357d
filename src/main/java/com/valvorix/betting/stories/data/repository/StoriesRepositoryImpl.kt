/*
 * Declares the StoriesRepository implementation, which receives a StaticApi, a StoriesMapper and
 * PreferenceUtils through its constructor and keeps each as a private field.
 */
package com.valvorix.betting.stories.data.repository

import com.valvorix.betting.data.net.StaticApi
import com.valvorix.betting.stories.data.mapper.StoriesMapper
import com.valvorix.betting.stories.domain.repository.StoriesRepository
import com.valvorix.betting.utils.preference.PreferenceUtils

class StoriesRepositoryImpl(
    private val staticApi: StaticApi,
    private val storiesMapper: StoriesMapper,
    private val utils: PreferenceUtils
) : StoriesRepository
