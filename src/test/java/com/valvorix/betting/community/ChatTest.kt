package com.valvorix.betting.community

import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Chats tab: the common chat read, written to, and fed live by the chat subscription. */
@RunWith(AppTestRunner::class)
class ChatTest {

  @Test
  fun commonChatShowsSendsAndReceivesMessages() {
    val main = Hands.signIn("john@example.com", "secret3")
    Hands.tap(main, R.id.action_chat)
    Hands.tapText(Hands.screen(main), main.getString(R.string.common_chat))
    Hands.waitForText(main, "Hi everyone!")

    val mine = "Mine ${System.nanoTime()}"
    Hands.type(main, R.id.etCommentMessage, mine)
    Hands.tap(main, R.id.imgSend)
    Hands.waitForText(main, mine)
    val olga = OtherUser("olga@example.com", "secret5")
    assertTrue(mine in olga.chatTexts("MAIN", "public"))

    val theirs = "Theirs ${System.nanoTime()}"
    olga.sendChatMessage("MAIN", "public", theirs)
    Hands.waitForText(main, theirs)
  }
}
