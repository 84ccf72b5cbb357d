package com.valvorix.betting.community

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.chat.presentation.screen.chat.ChatFragment
import com.valvorix.betting.chat.presentation.screen.chat_info.ChatInfoFragment
import com.valvorix.betting.chat.presentation.screen.create.CreateChatFragment
import com.valvorix.betting.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith

/** Chats tab: the common chat read, written to, and fed live by the chat subscription; a chat of one's own created and deleted. */
@RunWith(AppTestRunner::class)
class ChatTest {

  @Test
  fun commonChatShowsSendsAndReceivesMessages() {
    val main = Hands.signIn("john@example.com", "secret3")
    Screens.tap(main, R.id.action_chat)
    Screens.tapText(Hands.screen(main), main.getString(R.string.common_chat))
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

  /** The chat's info offers deleting to a moderator (maria), as ChatInfoInteractorImpl gives it. */
  @Test
  fun aChatCreatedFromTheChatsTabIsHeldByTheServerUntilDeletedFromItsInfo() {
    val main = Hands.signIn("maria@example.com", "secret2")
    val maria = OtherUser("maria@example.com", "secret2")
    Screens.tap(main, R.id.action_chat)
    tapId(main, R.id.btnCreateChat)
    Screens.waitUntil("the create-chat form opens") { Hands.fragments(main).last() is CreateChatFragment }
    val name = "Chat ${System.nanoTime()}"
    Hands.screen(main).findViewById<TextView>(R.id.etChatName).text = name
    tapId(main, R.id.btnCreateChat)
    Screens.waitUntil("the new chat opens") { Hands.fragments(main).last() is ChatFragment }
    Hands.waitForText(Hands.screen(main), name)
    assertTrue(name in maria.channelNames())

    tapId(main, R.id.miChatIcon)
    Screens.waitUntil("the chat's info opens") { Hands.fragments(main).last() is ChatInfoFragment }
    Screens.tapText(Hands.screen(main), "Delete chat")
    Screens.waitUntil("the server drops '$name'") { name !in maria.channelNames() }
  }

  /** Taps the shown view with [id] on the deepest screen, once it shows. */
  private fun tapId(main: MainActivity, id: Int) {
    Screens.waitUntil("${main.resources.getResourceEntryName(id)} shows") { Screens.find(Hands.screen(main), id) != null }
    Screens.find(Hands.screen(main), id)!!.performClick()
    Screens.idle()
  }

  private fun OtherUser.channelNames(): List<String> {
    val edges = gql("{chatChannelsConnection(first:100,filter:{creatorID:\"$id\"}){edges{node{name}}}}")
        .getJSONObject("chatChannelsConnection").getJSONArray("edges")
    return (0 until edges.length()).map { edges.getJSONObject(it).getJSONObject("node").getString("name") }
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
