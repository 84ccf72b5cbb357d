package com.valvorix.betting.community

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.rb.presentation.screen.main.BooksRatingsActivity
import com.valvorix.betting.rb.presentation.screen.ratings.BookRatingsFragment
import com.valvorix.betting.rb.presentation.screen.review_editor.BookReviewEditorFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Bookmaker ratings, as the More tab's service opens them: a bookmaker's page, its reviews, the user's own review rewritten, a first review written. */
@RunWith(AppTestRunner::class)
class BooksTest {

  @Test
  fun reviewRewrittenForABookmakerShowsInItsReviews() {
    val books = reviewsOfTheFirstBookmaker("olga@example.com", "secret5")
    Screens.tap(books, R.id.miEdit)
    send(books, "Review ${System.nanoTime()}")
  }

  @Test
  fun reviewWrittenByAUserWithoutOneShowsInItsReviews() {
    val books = reviewsOfTheFirstBookmaker("emma@example.com", "secret7")
    Screens.tap(books, R.id.fbWriteReview)
    send(books, "First review ${System.nanoTime()}")
  }

  /** The first bookmaker's header: its description opens out, its site opens, its ratings and its reviews show, each from its area. */
  @Test
  fun theFirstBookmakersHeaderOpensWhatItsAreasStandFor() {
    val books = ratings("emma@example.com", "secret7")
    Screens.tap(books, R.id.txtOverview)
    Hands.waitForText(books, "A large bookmaker with a wide line.")
    assertEquals(emptyList<String>(), Screens.unusable(books.window.decorView))
    Screens.tap(books, R.id.vDescriptionClickArea)
    assertEquals(Int.MAX_VALUE, books.findViewById<TextView>(R.id.txtDescriptionShort).maxLines)
    Screens.tap(books, R.id.vOpenSiteClickArea)
    assertEquals("https://alphabet.example/", opened(books))
    Screens.tap(books, R.id.vRatingsClickArea)
    Screens.waitUntil("the ratings show") { Hands.fragments(books).any { it is BookRatingsFragment } }
    books.onBackPressed()
    Hands.waitForText(books, "A large bookmaker with a wide line.")
    Screens.tap(books, R.id.vReviewClickArea)
    reviewShows(books, "Good, but live margin is high.")
  }

  /** The first bookmaker's page: its description, its bonuses (with and without a promo code) and the other bookmakers, a partner among them; a bonus's get-bonus opens it. */
  @Test
  fun theFirstBookmakersPageShowsItsDescriptionBonusesAndOtherBookmakers() {
    val books = ratings("emma@example.com", "secret7")
    Screens.tap(books, R.id.txtOverview)
    val page = Hands.screen(books).findViewById<RecyclerView>(R.id.rvData)
    for (text in listOf("AlphaBet takes bets on football", "Welcome bonus", "Deposit boost")) {
      Screens.waitUntil("'$text' shows on the bookmaker's page") { Screens.scrollTo(page, text) != null }
    }
    Screens.screenshot(books, File("target/bookmaker-bonuses.png"))
    assertEquals(emptyList<String>(), Screens.unusable(books.window.decorView))
    Screens.touch(Screens.scrollTo(page) { it.id == R.id.vGetBonusClickArea }!!)
    assertEquals("https://alphabet.example/?bonus=bn1", opened(books))
    Screens.waitUntil("a partner shows among the other bookmakers") { Screens.scrollTo(page) { it.id == R.id.vPartnerBackground } != null }
    Screens.screenshot(books, File("target/bookmaker-others.png"))
  }

  /** Signs in and opens the ratings, once they show. */
  private fun ratings(email: String, password: String): Activity {
    val main = Hands.signIn(email, password)
    val books = Screens.start(Intent(main, BooksRatingsActivity::class.java))
    Hands.waitForText(books, "Welcome bonus")
    assertEquals(emptyList<String>(), Screens.unusable(books.window.decorView))
    return books
  }

  /** The address the last browser intent (through the chooser) opens. */
  private fun opened(activity: Activity): String? =
      shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.dataString

  /** Signs in, opens the ratings and the first bookmaker's reviews, once they show. */
  private fun reviewsOfTheFirstBookmaker(email: String, password: String): Activity {
    val books = ratings(email, password)
    Screens.tap(books, R.id.vReviewsClickArea)
    reviewShows(books, "Good, but live margin is high.")
    return books
  }

  /** In the review editor: rates a star lower (send needs a new rating), writes [text], sends, and sees it among the bookmaker's reviews. */
  private fun send(books: Activity, text: String) {
    val editor = Screens.follow(books)
    val rating = editor.findViewById<RatingBar>(R.id.rbRating)
    Screens.waitUntil("the editor shows a rating") { rating.rating > 1f }
    rating.rating -= 1f
    editor.findViewById<TextView>(R.id.etBookReviewContent).text = text
    Screens.tap(editor, R.id.miSend)
    Screens.waitUntil("the editor closes") { Hands.fragments(books).none { it is BookReviewEditorFragment } }
    reviewShows(books, text)
  }

  /** Scrolls through the reviews, as a person does, until [text] shows among them. */
  private fun reviewShows(books: Activity, text: String) {
    val reviews = Hands.screen(books).findViewById<RecyclerView>(R.id.rvData)
    Screens.waitUntil("'$text' shows among the reviews") { Screens.scrollTo(reviews, text) != null }
  }

  /** A bonus with a promo code on the bookmaker's page: its "more" toggle shows the full description. */
  @Test
  fun aPromoBonusOpensOutToItsFullDescription() {
    val books = ratings("emma@example.com", "secret7")
    Screens.tap(books, R.id.txtOverview)
    val page = Hands.screen(books).findViewById<RecyclerView>(R.id.rvData)
    Screens.waitUntil("'Welcome bonus' shows on the bookmaker's page") { Screens.scrollTo(page, "Welcome bonus") != null }
    var row: View = Screens.scrollTo(page, "Welcome bonus")!!
    while (row.parent !== page) row = row.parent as View
    Screens.touch(row.findViewById<View>(R.id.txtExpand))
    val description = row.findViewById<TextView>(R.id.txtBonusDescription)
    assertEquals("Up to 10000 for new players", description.text.toString())
    assertTrue("the full description shows (shown ${description.isShown}, alpha ${description.alpha})", description.isShown && description.alpha > 0f)
  }
}
