/*
 * Drives the blog from the More tab as a signed-in account, and compares what the screens show
 * with the server's comments. The server's comments are read through a second account's GraphQL
 * session. One test follows a post into its comments and sends a comment, checking that it shows
 * in the list and on the server. The other switches the locale to Russian first, then opens the
 * categories menu and feeds its result back to the main screen by hand.
 */
package com.valvorix.betting.community

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.blog.presentation.activity.BlogCommentActivity
import com.valvorix.betting.blog.presentation.fragment.BlogCommentsFragment
import com.valvorix.betting.utils.LocaleManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Blog: from the More tab's blog service to a post, its comments, and a new comment. */
@RunWith(AppTestRunner::class)
class BlogTest {

  @Test
  fun blogPostShowsItsCommentsAndTakesANewOne() {
    val main = Hands.signIn("olga@example.com", "secret5")
    Screens.tap(main, R.id.action_more)
    Screens.tapText(Hands.screen(main), main.getString(R.string.blog_tab_title))
    Screens.tapText(Hands.screen(main), "What to expect this weekend")
    val post = Screens.follow(main)
    Hands.waitForText(post, "The title race heats up as City host Arsenal.")
    // Screens.unusable must report nothing for the post's view tree.
    assertEquals(emptyList<String>(), Screens.unusable(post.window.decorView))

    // Tapping the post's message field opens the comments screen; it does not type a comment on
    // the post itself.
    Screens.tap(post, R.id.etMessage)
    val comments = Screens.follow(post)
    val newest = Hands.fragments(comments).filterIsInstance<BlogCommentsFragment>().first().requireView()
    val emma = OtherUser("emma@example.com", "secret7")
    // The newest comment the server holds must show before the test sends its own.
    Hands.waitForText(newest, comments(emma).first())
    val mine = "A comment ${System.nanoTime()}"
    val field = newest.findViewById<TextView>(R.id.etMessage)
    Screens.touch(field)
    // The text is set directly; touching the field first gives it focus, as a person's tap would.
    field.text = mine
    Screens.touch(newest.findViewById<View>(R.id.imgSendComment))
    val list = newest.findViewById<RecyclerView>(R.id.rvData)
    Screens.waitUntil("'$mine' shows in the comments") {
      // Newest comments sit at the top, so each check scrolls back to position 0 before reading.
      list.scrollToPosition(0)
      Screens.texts(list).any { it.contains(mine) }
    }
    assertTrue(mine in comments(emma))
    Screens.tap(post, R.id.txtCommentsCount)
    assertEquals(BlogCommentActivity::class.java.name, shadowOf(post).nextStartedActivity.component?.className)
  }

  /** In Russian (set as the settings' language choice sets it) the blog heads its list with the categories menu; a category picked there lists its posts. */
  @Test
  fun russianBlogsCategoriesMenuListsThePickedCategory() {
    // The locale is set before signing in, so the app starts in Russian.
    LocaleManager.setNewLocale(RuntimeEnvironment.getApplication(), "ru")
    val main = Hands.signIn("olga@example.com", "secret5")
    Screens.tap(main, R.id.action_more)
    Screens.tapText(Hands.screen(main), main.getString(R.string.blog_tab_title))
    Hands.waitForText(main, "What to expect this weekend")
    Screens.screenshot(main, File("target/blog-ru.png"))

    Screens.tapText(Hands.screen(main), main.getString(R.string.blog_menu_category_analytics))
    // The request is peeked, not taken, so it can be answered after the menu screen is followed.
    val request = shadowOf(main).peekNextStartedActivityForResult()
    val menu = Screens.follow(main)
    Screens.tapText(menu, menu.getString(R.string.blog_menu_category_hockey))
    // The menu's result code and intent are delivered back to the main screen, since nothing
    // delivers them on their own here.
    shadowOf(main).receiveResult(request.intent, shadowOf(menu).resultCode, shadowOf(menu).resultIntent)
    Screens.waitUntil({ "the hockey posts alone show: ${Screens.visibleTexts(main)}" }) {
      // The hockey title and hockey post must show, and the other category's post must not.
      Screens.visibleTexts(main).let { main.getString(R.string.blog_menu_category_hockey) in it && "Five teams to watch" in it && "What to expect this weekend" !in it }
    }
  }

  /** The post's comments as the server holds them, newest first. */
  private fun comments(reader: OtherUser): List<String> {
    // Reads the first 20 comments of post p1, newest first.
    val list = reader.gql("{commentsList(objectID:\"p1\",order:NEW,first:20,objectClass:POST){list{text}}}")
        .getJSONObject("commentsList").getJSONArray("list")
    return (0 until list.length()).map { list.getJSONObject(it).getString("text") }
  }
}
