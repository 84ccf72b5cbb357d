package com.valvorix.betting.community

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith

/** Chats tab: the common chat read, written to, and fed live by the chat subscription. */
@RunWith(AppTestRunner::class)
class ChatTest {

  @Test
  fun commonChatShowsSendsAndReceivesMessages() {
    val main = Hands.signIn("john@example.com", "secret3")
    Screens.tap(main, R.id.action_chat)
    Hands.tapText(Hands.screen(main), main.getString(R.string.common_chat))
    Hands.waitForText(main, "Hi everyone!")

    val mine = "Mine ${System.nanoTime()}"
    Screens.type(main, R.id.etCommentMessage, mine)
    Screens.tap(main, R.id.imgSend)
    val messages = Hands.screen(main).findViewById<RecyclerView>(R.id.rvData)
    newest(messages, mine)
    val olga = OtherUser("olga@example.com", "secret5")
    assertTrue(mine in olga.chatTexts("MAIN", "public"))

    val theirs = "Theirs ${System.nanoTime()}"
    olga.sendChatMessage("MAIN", "public", theirs)
    newest(messages, theirs)
  }

  /** Scrolls to the newest messages, as a person does, until [text] shows among them. */
  private fun newest(messages: RecyclerView, text: String) {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
      messages.scrollToPosition(0)
      Screens.idle()
      if (Screens.texts(messages).any { it.contains(text) }) return
    }
    fail("'$text' not shown in the chat: ${messages.adapter?.itemCount} items, ${Screens.texts(messages)}")
  }
}
