/*
 * Declares the stories repository contract as an interface with no members.
 */
package com.valvorix.betting.stories.domain.repository

interface StoriesRepository
