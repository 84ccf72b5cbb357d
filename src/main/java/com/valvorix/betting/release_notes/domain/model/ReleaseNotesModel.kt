/*
 * Pairs a story with the build range, from and to, it belongs to.
 */
package com.valvorix.betting.release_notes.domain.model

import com.valvorix.betting.stories.domain.model.Story

data class ReleaseNotesModel(
    val buildFrom: Int,
    val buildTo: Int,
    val story: Story
)
