package com.valvorix.betting.stories.data.mapper

/**
 * Mapper handed to StoriesRepositoryImpl; the repository maps nothing yet, so it has no members.
 */
class StoriesMapper
