/*
 * Turns a book's structured text, a list of GraphQL body elements, into SbContentItem models:
 * images, lists, paragraphs, subtitles, and Instagram, Twitter and YouTube embeds.
 * transformStructuredTextModel picks one kind for each element by testing the fragment slots in a
 * fixed order, then hands it to a private transformer for that kind. Paragraphs and list items
 * share transformParagraphItem, which turns text and link runs into TextModel values, and
 * transformTextFormats, which fills in their style flags. The mapper keeps no state.
 */
package com.valvorix.betting.rb.data.mapper

import com.valvorix.betting.fragment.BodyImageFragment
import com.valvorix.betting.fragment.BodyInstagramFragment
import com.valvorix.betting.fragment.BodyLinkFragment
import com.valvorix.betting.fragment.BodyListFragment
import com.valvorix.betting.fragment.BodyParagraphFragment
import com.valvorix.betting.fragment.BodySubtitleFragment
import com.valvorix.betting.fragment.BodyTextFragment
import com.valvorix.betting.fragment.BodyTwitterFragment
import com.valvorix.betting.fragment.BodyYouTubeFragment
import com.valvorix.betting.fragment.FullBookFragment
import com.valvorix.betting.fragment.TextFormatFragment
import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.rb.domain.model.sb.element.ImageModel
import com.valvorix.betting.rb.domain.model.sb.element.InstagramModel
import com.valvorix.betting.rb.domain.model.sb.element.ListModel
import com.valvorix.betting.rb.domain.model.sb.element.ParagraphModel
import com.valvorix.betting.rb.domain.model.sb.element.SubtitleModel
import com.valvorix.betting.rb.domain.model.sb.element.TextModel
import com.valvorix.betting.rb.domain.model.sb.element.TwittewModel
import com.valvorix.betting.rb.domain.model.sb.element.YoutubeModel
import com.valvorix.betting.rb.domain.model.sb.settings.list.ListStyle
import com.valvorix.betting.rb.domain.model.sb.settings.list.ListType
import com.valvorix.betting.rb.domain.model.sb.settings.text.BookRatingsTextFontSettings
import com.valvorix.betting.rb.domain.model.sb.settings.text.TextFormatType
import com.valvorix.betting.type.BodyListStyle
import com.valvorix.betting.type.BodyListType
import com.valvorix.betting.type.BodyParagraphSize

class StructuredTextMapper {

    /**
     * Returns a new mutable list in input order, which is empty when the input is null. An element
     * with no value, no fragments, or no slot that passes its check adds nothing, so the output
     * can be shorter than the input.
     */
    fun transformStructuredTextModel(
        list: List<FullBookFragment.StructuredText>?
    ) =
        mutableListOf<SbContentItem>().apply {
            list?.forEach { structuredText ->
                val bodyTopFragment = structuredText.fragments.bodyTopElementFragment
                val bodyFragment = bodyTopFragment.value ?: return@forEach
                val bodyFragmentFragment = bodyFragment.fragments ?: return@forEach

                val imageFragment = bodyFragmentFragment.bodyImageFragment
                when {
                    // The image slot is tested first, so if several slots are filled, the earliest
                    // in the order image, list, paragraph, subtitle, Instagram, Twitter, YouTube
                    // decides the item.
                    imageFragment != null -> add(transformImage(imageFragment))

                    else -> {
                        val listFragment = bodyFragmentFragment.bodyListFragment
                        when {
                            listFragment != null -> add(transformList(listFragment))
                            else -> {
                                val paragraphFragment = bodyFragmentFragment.bodyParagraphFragment
                                when {
                                    // A paragraph with no elements is not added. The search then
                                    // moves on to the subtitle and embed slots, so such an element
                                    // yields nothing unless one of those slots is also set.
                                    paragraphFragment != null && paragraphFragment.elements.isNotEmpty() -> {
                                        add(transformParagraph(paragraphFragment))
                                    }

                                    else -> {
                                        val subtitleFragment = bodyFragmentFragment.bodySubtitleFragment
                                        when {
                                            // In the same way, a subtitle with empty text is
                                            // skipped and the embed slots are checked next.
                                            subtitleFragment != null && subtitleFragment.text.isNotEmpty() -> {
                                                add(transformSubtitle(subtitleFragment))
                                            }
                                            else -> {
                                                val instagramFragment = bodyFragmentFragment.bodyInstagramFragment
                                                when {
                                                    instagramFragment != null -> {
                                                        add(transformInstagram(instagramFragment))
                                                    }
                                                    else -> {
                                                        val twitterFragment = bodyFragmentFragment.bodyTwitterFragment
                                                        when {
                                                            twitterFragment != null -> {
                                                                add(transformTwitter(twitterFragment))
                                                            }
                                                            else -> {
                                                                val youTubeFragment = bodyFragmentFragment.bodyYouTubeFragment
                                                                when {
                                                                    youTubeFragment != null -> {
                                                                        add(transformYoutube(youTubeFragment))
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    private fun transformYoutube(youTubeFragment: BodyYouTubeFragment): SbContentItem =
        YoutubeModel(
            id = youTubeFragment.id,
            url = youTubeFragment.source
        )

    /**
     * A missing Twitter URL becomes an empty string, as does a missing Instagram URL below, while
     * the YouTube source is passed through as it is.
     */
    private fun transformTwitter(twitterFragment: BodyTwitterFragment): SbContentItem =
        TwittewModel(
            id = twitterFragment.id,
            url = twitterFragment.url?.toString() ?: ""
        )

    private fun transformInstagram(instagramFragment: BodyInstagramFragment): SbContentItem =
        InstagramModel(
            id = instagramFragment.id,
            url = instagramFragment.url?.toString() ?: ""
        )

    private fun transformSubtitle(subtitleFragment: BodySubtitleFragment): SbContentItem {
        // Levels 1 and 2 map directly; any other value, such as 0 or 4, gets the LEVEL_3 settings.
        val bookRatingsTextFontSettings = when (subtitleFragment.level) {
            1 -> BookRatingsTextFontSettings.LEVEL_1
            2 -> BookRatingsTextFontSettings.LEVEL_2
            else -> BookRatingsTextFontSettings.LEVEL_3
        }
        return SubtitleModel(
            text = subtitleFragment.text,
            textSettings = bookRatingsTextFontSettings
        )
    }

    /**
     * Missing image dimensions become 0 instead of null.
     */
    private fun transformImage(imageFragment: BodyImageFragment): SbContentItem =
        ImageModel(
            width = imageFragment.width ?: 0,
            height = imageFragment.height ?: 0,
            text = imageFragment.text,
            imageUrl = imageFragment.source
        )

    /**
     * Only ORDERED and DECIMAL are recognised, so any other type is treated as unordered and any
     * other style as circle.
     */
    private fun transformList(listFragment: BodyListFragment): SbContentItem =
        ListModel(
            type = if (listFragment.type == BodyListType.ORDERED) ListType.ORDERED else ListType.UNORDERED,
            style = if (listFragment.style == BodyListStyle.DECIMAL) ListStyle.DECIMAL else ListStyle.CIRCLE,
            items = transformListItems(listFragment.items)
        )

    /**
     * Each list item becomes one ParagraphModel with REGULAR settings. This keeps the item count
     * the same as the input even when an item has no text or link runs and its paragraph is empty.
     */
    private fun transformListItems(list: List<BodyListFragment.Item>): List<ParagraphModel> =
        mutableListOf<ParagraphModel>().apply {
            list.forEach {
                val item = it.elements.map {
                    // Reaches the element value through the nested paragraph-element fragments.
                    // Runs that are neither text nor link map to null and are removed by
                    // filterNotNull below.
                    val f = it.fragments.bodyParagraphElementFragment.value.fragments.bodyParagraphElementValueFragment.fragments
                    transformParagraphItem(f.bodyTextFragment, f.bodyLinkFragment) ?: return@map null
                }
                add(
                    ParagraphModel(
                        items = item.filterNotNull(),
                        textSettings = BookRatingsTextFontSettings.REGULAR
                    )
                )
            }
        }

    /**
     * Runs that map to null are removed, so a paragraph made only of other run kinds gets an empty
     * item list; its font settings come from transformTextSize.
     */
    private fun transformParagraph(paragraphFragment: BodyParagraphFragment): SbContentItem =
        ParagraphModel(
            items = paragraphFragment.elements.map {
                val f = it.value.fragments.bodyParagraphElementValueFragment.fragments
                transformParagraphItem(f.bodyTextFragment, f.bodyLinkFragment) ?: return@map null
            }.filterNotNull(),
            textSettings = transformTextSize(paragraphFragment.size)
        )

    private fun transformParagraphItem(
        bodyTextFragment: BodyTextFragment?,
        bodyLinkFragment: BodyLinkFragment?
    ): TextModel? {
        // A text run is checked before a link run, so if both fragments are present the run is
        // treated as plain text and the href is ignored.
        return when {
            bodyTextFragment != null -> TextModel(
                text = bodyTextFragment.text,
                styles = transformTextFormats(bodyTextFragment.format?.fragments?.textFormatFragment)
            )
            bodyLinkFragment != null -> TextModel(
                text = bodyLinkFragment.text,
                styles = transformTextFormats(bodyLinkFragment.format?.fragments?.textFormatFragment),
                isLink = true,
                linkUrl = bodyLinkFragment.href
            )
            else -> null
        }
    }

    /**
     * Only SMALL changes the font, and every other size value uses REGULAR.
     */
    private fun transformTextSize(size: BodyParagraphSize): BookRatingsTextFontSettings =
        if (size == BodyParagraphSize.SMALL) {
            BookRatingsTextFontSettings.SMALL
        } else {
            BookRatingsTextFontSettings.REGULAR
        }

    /**
     * Null flags default to false, and a color that is not a String becomes an empty string. With
     * no format fragment at all, the TextFormatType default constructor is used.
     */
    private fun transformTextFormats(textFormatFragment: TextFormatFragment?): TextFormatType {
        return textFormatFragment?.let {
            TextFormatType(
                bold = it.bold ?: false,
                italic = it.italic ?: false,
                underscore = it.underscore ?: false,
                strike = it.strike ?: false,
                highLight = it.highlight ?: false,
                color = it.color as? String ?: ""
            )
        } ?: TextFormatType()
    }

    private companion object
}
