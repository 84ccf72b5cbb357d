/*
 * Story categories, stored in a Parcel by name; getStories keeps only REGULAR stories.
 */
package com.valvorix.betting.stories.domain.model

enum class StoryType {
     REGULAR, ADS, UNKNOWN
}
