/*
 * Lets a story page ask its host to leave the stories screen.
 */
package com.valvorix.betting.story.presentation.listener

interface StoriesNavigateListener {
    fun navigateBack()
}
