/*
 * Converts the language-split release-notes response into domain models. It picks one language
 * list by the current locale and maps each entry's build range and story. transformStory builds
 * the story through transformType, and through transformSlides, which calls transformButton for
 * each slide. Missing text fields become empty strings, and the type string becomes a StoryType.
 */
package com.valvorix.betting.release_notes.data.mapper

import com.valvorix.betting.release_notes.data.model.ReleaseNotesLocaleNetworkResponse
import com.valvorix.betting.release_notes.data.model.ReleaseNotesNetworkResponse
import com.valvorix.betting.release_notes.domain.model.ReleaseNotesModel
import com.valvorix.betting.stories.data.model.NetworkActionButton
import com.valvorix.betting.stories.data.model.NetworkSlide
import com.valvorix.betting.stories.data.model.NetworkStory
import com.valvorix.betting.stories.domain.model.Story
import com.valvorix.betting.stories.domain.model.StorySlide
import com.valvorix.betting.stories.domain.model.StorySlideButton
import com.valvorix.betting.stories.domain.model.StoryType
import com.valvorix.betting.utils.LocaleUtils

class ReleaseNotesDataMapper {

    fun transform(entity: ReleaseNotesLocaleNetworkResponse): List<ReleaseNotesModel> {
        // Only a Russian locale reads the "ru" list. Every other locale reads "en", and the other
        // list is never used as a fallback: with two "ru" notes and an empty "en" list, an English
        // device gets an empty result.
        return if (LocaleUtils.isRussianLocale()) {
            entity.releaseNotesRu
        } else {
            entity.releaseNotesEn
        }.map { response: ReleaseNotesNetworkResponse ->
            ReleaseNotesModel(response.buildFrom, response.buildTo, transformStory(response.story))
        }
    }

    private fun transformStory(story: NetworkStory): Story {
        return Story(
            id = story.id,
            icon = story.icon,
            iconUrl = story.iconUrl,
            type = transformType(story.type),
            slides = transformSlides(story.slides),
            title = story.title.orEmpty()
        )
    }

    private fun transformSlides(slides: List<NetworkSlide>?): List<StorySlide> {
        // A null slide list maps to an empty list instead of failing. Slide id and image pass
        // through unchanged.
        return slides?.map { slide ->
            StorySlide(
                id = slide.id,
                backgroundColor = slide.backgroundColor.orEmpty(),
                image = slide.image,
                text = slide.text.orEmpty(),
                title = slide.title.orEmpty(),
                actionButton = transformButton(slide.actionButton)
            )
        } ?: emptyList()
    }

    private fun transformButton(button: NetworkActionButton?): StorySlideButton? {
        // A missing button stays null, so the slide has no action button. A present button with
        // null fields gets empty strings instead.
        return if (button == null) {
            null
        } else {
            StorySlideButton(
                title = button.title.orEmpty(),
                backgroundColor = button.backgroundColor.orEmpty(),
                textColor = button.textColor.orEmpty(),
                url = button.url.orEmpty()
            )
        }
    }

    private fun transformType(type: String?): StoryType {
        // The match is exact and case-sensitive: "advertisement" maps to ADS and "regular" to
        // REGULAR. Null, "Regular" or any other value maps to UNKNOWN.
        return when (type) {
            "advertisement" -> {
                StoryType.ADS
            }
            "regular" -> {
                StoryType.REGULAR
            }
            else -> {
                StoryType.UNKNOWN
            }
        }
    }

}
