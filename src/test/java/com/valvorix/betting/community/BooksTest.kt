package com.valvorix.betting.community

import android.content.Intent
import android.widget.RatingBar
import android.widget.TextView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.rb.presentation.screen.main.BooksRatingsActivity
import com.valvorix.betting.rb.presentation.screen.review_editor.BookReviewEditorFragment
import org.junit.Test
import org.junit.runner.RunWith

/** Bookmaker ratings, as the More tab's service opens them: a bookmaker's reviews and the user's own review rewritten. */
@RunWith(AppTestRunner::class)
class BooksTest {

  @Test
  fun reviewRewrittenForABookmakerShowsInItsReviews() {
    val main = Hands.signIn("olga@example.com", "secret5")
    val books = Screens.start(Intent(main, BooksRatingsActivity::class.java))
    Hands.waitForText(books, "Welcome bonus")
    Screens.tap(books, R.id.vReviewsClickArea)
    Hands.waitForText(books, "Good, but live margin is high.")
    Screens.tap(books, R.id.miEdit)
    val editor = Screens.follow(books)
    val mine = "Review ${System.nanoTime()}"
    editor.findViewById<RatingBar>(R.id.rbRating).rating = 4f
    editor.findViewById<TextView>(R.id.etBookReviewContent).text = mine
    Screens.tap(editor, R.id.miSend)
    Screens.waitUntil("the editor closes") { Hands.fragments(books).none { it is BookReviewEditorFragment } }
    Hands.waitForText(Hands.screen(books), mine)
  }
}
