package com.valvorix.betting.community

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.blog.presentation.fragment.BlogCommentsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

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

    Screens.tap(post, R.id.etMessage)
    val comments = Screens.follow(post)
    val newest = Hands.fragments(comments).filterIsInstance<BlogCommentsFragment>().first().requireView()
    val emma = OtherUser("emma@example.com", "secret7")
    Hands.waitForText(newest, comments(emma).first())
    val mine = "A comment ${System.nanoTime()}"
    newest.findViewById<TextView>(R.id.etMessage).text = mine
    newest.findViewById<View>(R.id.imgSendComment).performClick()
    val list = newest.findViewById<RecyclerView>(R.id.rvData)
    Screens.waitUntil("'$mine' shows in the comments") {
      list.scrollToPosition(0)
      Screens.texts(list).any { it.contains(mine) }
    }
    assertTrue(mine in comments(emma))
  }

  /** The post's comments as the server holds them, newest first. */
  private fun comments(reader: OtherUser): List<String> {
    val list = reader.gql("{commentsList(objectID:\"p1\",order:NEW,first:20,objectClass:POST){list{text}}}")
        .getJSONObject("commentsList").getJSONArray("list")
    return (0 until list.length()).map { list.getJSONObject(it).getString("text") }
  }
}
