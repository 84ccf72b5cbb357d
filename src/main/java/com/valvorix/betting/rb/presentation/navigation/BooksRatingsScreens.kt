/*
 * Builds the Cicerone fragment screens for the book pages. Each screen wraps a lambda that calls
 * the fragment's newInstance with the captured arguments, so the fragment is only created when the
 * router's navigator runs that factory. Callers hand the returned screens to a router to navigate.
 */
package com.valvorix.betting.rb.presentation.navigation

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.valvorix.betting.rb.presentation.screen.bonuses.BookBonusesFragment
import com.valvorix.betting.rb.presentation.screen.book.BookFragment
import com.valvorix.betting.rb.presentation.screen.description.BookDescriptionFragment
import com.valvorix.betting.rb.presentation.screen.ratings.BookRatingsFragment
import com.valvorix.betting.rb.presentation.screen.review.BookReviewFragment
import com.valvorix.betting.rb.presentation.screen.review_editor.BookReviewEditorFragment
import com.valvorix.betting.rb.presentation.screen.reviews.BookReviewsFragment
import com.valvorix.betting.rb.presentation.screen.top.TopBooksFragment

/**
 * Each call returns a new FragmentScreen, and the lambda keeps the arguments it was given until
 * the fragment is built.
 */
object BooksRatingsScreens {
    fun bookScreen(bookWebName: String, bookColor: String, name: String) =
        FragmentScreen {
            BookFragment.newInstance(
                bookWebName,
                bookColor,
                name
            )
        }

    fun ratingsScreen(bookWebName: String) =
        FragmentScreen {
            BookRatingsFragment.newInstance(bookWebName)
        }

    fun reviewsScreen(bookWebName: String) =
        FragmentScreen {
            BookReviewsFragment.newInstance(bookWebName)
        }

    /**
     * The three String arguments are passed by position in the order bookId, bookName,
     * bookWebName, so swapping two of them still compiles but sends the wrong values.
     */
    fun bonusesScreen(
        bookId: String,
        bookName: String,
        bookWebName: String
    ) =
        FragmentScreen {
            BookBonusesFragment.newInstance(
                bookId, bookName, bookWebName
            )
        }

    fun reviewScreen() = FragmentScreen { BookReviewFragment.newInstance() }
    fun descriptionScreen() = FragmentScreen { BookDescriptionFragment.newInstance() }
    fun editReviewScreen() = FragmentScreen { BookReviewEditorFragment.newInstance() }
    /**
     * The top flag is passed unchanged to TopBooksFragment.newInstance.
     */
    fun topScreen(top: Boolean) = FragmentScreen { TopBooksFragment.newInstance(top) }
}
