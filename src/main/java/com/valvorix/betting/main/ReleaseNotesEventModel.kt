package com.valvorix.betting.main

import com.valvorix.betting.stories.domain.model.Story

/**
 * The story that tells what a release brings.
 */
data class ReleaseNotesEventModel(
    val model: Story
) : NotificationsEvents()
