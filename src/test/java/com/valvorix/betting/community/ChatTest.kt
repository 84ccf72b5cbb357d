/*
 * Drives the Chats tab of a signed-in account and checks each action against the server through
 * OtherUser GraphQL sessions. Messages are sent through the UI and read back from the server, or
 * sent by another account and awaited on screen. The helpers share one pattern. Screens.scrollTo,
 * or the newest loop, finds a message row. menu opens its long-tap dialog and picks an option, and
 * message or channelNames reads the result back. Screens.idle after touches lets the posted UI
 * work run before the next step.
 */
package com.valvorix.betting.community

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.BuildConfig
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.chat.presentation.screen.chat.ChatFragment
import com.valvorix.betting.chat.presentation.screen.chat_info.ChatInfoFragment
import com.valvorix.betting.chat.presentation.screen.create.CreateChatFragment
import com.valvorix.betting.chat.presentation.screen.main.MainChatsFragment
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.matches.MatchesFlow
import java.io.File
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Chats tab: the common chat read, written to, and fed live by the chat subscription; a chat of one's own created and deleted. */
@RunWith(AppTestRunner::class)
class ChatTest {

  @Test
  fun commonChatShowsSendsAndReceivesMessages() {
    val main = Hands.signIn("john@example.com", "secret3")
    Screens.tap(main, R.id.action_chat)
    Screens.tapText(Hands.screen(main), main.getString(R.string.common_chat))
    // Opening a chat pushes a fragment, so the common chat has opened once the last fragment is a
    // ChatFragment.
    Screens.waitUntil("the common chat opens") { Hands.fragments(main).last() is ChatFragment }
    val messages = Hands.screen(main).findViewById<RecyclerView>(R.id.rvData)
    // scrollTo can scroll back to an older message that starts out of view.
    Screens.waitUntil("'Hi everyone!' shows, scrolled up to") { Screens.scrollTo(messages, "Hi everyone!") != null }

    val mine = "Mine ${System.nanoTime()}"
    Screens.type(main, R.id.etCommentMessage, mine)
    Screens.tap(main, R.id.imgSend)
    newest(messages, mine)
    val olga = OtherUser("olga@example.com", "secret5")
    // The sent message must be held by the server, read through a second account.
    assertTrue(mine in olga.chatTexts("MAIN", "public"))

    val theirs = "Theirs ${System.nanoTime()}"
    // This message goes to the server from another account. It must reach the open chat without
    // the person refreshing.
    olga.sendChatMessage("MAIN", "public", theirs)
    newest(messages, theirs)
  }

  /** The chat's info offers deleting to a moderator (maria), as ChatInfoInteractorImpl gives it. */
  @Test
  fun aChatCreatedFromTheChatsTabIsHeldByTheServerUntilDeletedFromItsInfo() {
    val main = Hands.signIn("maria@example.com", "secret2")
    val maria = OtherUser("maria@example.com", "secret2")
    Screens.tap(main, R.id.action_chat)
    // The chats tab and the create form both use btnCreateChat. The first tap opens the form; the
    // tap after the name is set submits it.
    tapId(main, R.id.btnCreateChat)
    Screens.waitUntil("the create-chat form opens") { Hands.fragments(main).last() is CreateChatFragment }
    val name = "Chat ${System.nanoTime()}"
    Hands.screen(main).findViewById<TextView>(R.id.etChatName).text = name
    tapId(main, R.id.btnCreateChat)
    Screens.waitUntil("the new chat opens") { Hands.fragments(main).last() is ChatFragment }
    Hands.waitForText(Hands.screen(main), name)
    // channelNames with no filter lists only channels this account created.
    assertTrue(name in maria.channelNames())

    tapId(main, R.id.miChatIcon)
    Screens.waitUntil("the chat's info opens") { Hands.fragments(main).last() is ChatInfoFragment }
    Screens.tapText(Hands.screen(main), "Delete chat")
    // Deleting from the chat's info must remove the channel on the server.
    Screens.waitUntil("the server drops '$name'") { name !in maria.channelNames() }
  }

  /** The users' chats tab lists the server's open channels; the own tab only those john made. */
  @Test
  fun usersAndOwnChatsTabsListTheServersChannels() {
    val main = Hands.signIn("john@example.com", "secret3")
    val john = OtherUser("john@example.com", "secret3")
    // This account's first own channel is the one the own tab must show.
    val own = john.channelNames().first()
    // The other channel is taken from all channels, newest first. Names starting with "Chat " are
    // skipped, which is how the create test names its chats.
    val others = john.channelNames("sort:CREATE_TIME_DESC").first { it != own && it.startsWith("Chat ").not() }
    Screens.tap(main, R.id.action_chat)
    tab(main, R.string.chat_title_users)
    Screens.waitUntil({ "the users' tab lists '$others' and '$own': ${Screens.texts(Hands.screen(main))}" }) {
      Screens.texts(Hands.screen(main)).containsAll(listOf(others, own))
    }
    tab(main, R.string.chat_title_self)
    Screens.waitUntil({ "the own tab lists '$own' only: ${Screens.texts(Hands.screen(main))}" }) {
      // The own tab must show this account's channel and hide the other one.
      Screens.texts(Hands.screen(main)).let { own in it && others !in it }
    }
  }

  /** The matches' chats tab lists the server's next matches of two days, by their teams; a match's chat opens under its match card, its messages above the field. */
  @Test
  fun matchesChatsTabListsTheServersNextMatchesWhoseChatsShowTheirCard() {
    val main = Hands.signIn("john@example.com", "secret3")
    // Reads the matches the tab should offer straight from the backend. At most 10 are fetched,
    // none live, within 48 hours, with their teams included.
    val teaser = JSONObject(URL(BuildConfig.BACKEND_URL + "betting_insider/en/mobile/v2/matches/with_odds_for_teaser/?count=10&count_live=0&hour_range=48&include=team").readText())
    val teams = teaser.getJSONObject("include").getJSONArray("team").let { t -> (0 until t.length()).map { t.getJSONObject(it) } }
    // Ids are compared as strings, so a number in one place still matches a string in the other.
    fun name(side: JSONObject) = teams.first { it.get("id").toString() == side.get("team_id").toString() }.getString("name")
    val rows = teaser.getJSONArray("result").let { r -> (0 until r.length()).map { r.getJSONObject(it) } }
    // Builds "Home - Away" labels, e.g. "A - B", as the tab shows them.
    val matches = rows.map { "${name(it.getJSONObject("home_team"))} - ${name(it.getJSONObject("away_team"))}" }
    Screens.tap(main, R.id.action_chat)
    tab(main, R.string.chats_title_matches)
    Screens.waitUntil({ "the tab lists only the server's next matches $matches: ${Screens.texts(Hands.screen(main))}" }) {
      // At least one match row must show, and every shown " - " row must be one of the server's
      // matches.
      Screens.texts(Hands.screen(main)).filter { " - " in it }.let { it.isNotEmpty() && matches.containsAll(it) }
    }

    val tapped = Screens.texts(Hands.screen(main)).first { " - " in it }
    val said = "Kick-off soon ${System.nanoTime()}"
    // indexOf maps the shown label back to its server row, which gives the match id to post to.
    // The message is sent before the chat opens.
    OtherUser("olga@example.com", "secret5").sendChatMessage("MATCH", rows[matches.indexOf(tapped)].get("id").toString(), said)
    Screens.tapText(Hands.screen(main), tapped)
    Screens.waitUntil("the match's chat opens") { Hands.fragments(main).last() is ChatFragment }
    Screens.waitUntil({ "the match card tells the time before the match: ${Screens.texts(Hands.screen(main))}" }) {
      // The match card's title must read the time-before-match text.
      Screens.find(Hands.screen(main), R.id.txtMatchTitle).let { it is TextView && it.text.toString() == main.getString(R.string.time_before_match) }
    }
    Hands.waitForText(Hands.screen(main), said)
    // getLocationOnScreen fills x and y, and index 1 is the top on screen.
    fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
    val (card, message) = Screens.find(Hands.screen(main), R.id.incMatchCard)!! to Screens.findText(Hands.screen(main), said)!!
    // The message's top must be at or below the card's bottom, and its bottom at or above the
    // field's top.
    assertTrue("'$said' shows between the match card and the field",
        top(message) >= top(card) + card.height && top(message) + message.height <= top(Screens.find(Hands.screen(main), R.id.etCommentMessage)!!))
    Screens.screenshot(main, File("target/chat-match.png"))
  }

  /** A message's long tap offers a reply, a complaint and, to a moderator (maria), its removal: each lands on the server. */
  @Test
  fun aMessagesMenuRepliesComplainsAndBansThroughTheServer() {
    val olga = OtherUser("olga@example.com", "secret5")
    val theirs = "Spam ${System.nanoTime()}"
    val rude = "Rude ${System.nanoTime()}"
    olga.sendChatMessage("MAIN", "public", rude)
    // The rude message goes first, so the message to reply to and complain about is the newest.
    olga.sendChatMessage("MAIN", "public", theirs)
    // This account is the moderator that the remove option is offered to.
    val main = Hands.signIn("maria@example.com", "secret2")
    val maria = OtherUser("maria@example.com", "secret2")
    Screens.tap(main, R.id.action_chat)
    Screens.tapText(Hands.screen(main), main.getString(R.string.common_chat))
    val messages = Hands.screen(main).findViewById<RecyclerView>(R.id.rvData)
    newest(messages, theirs)

    menu(messages, theirs, R.id.txtReply)
    val reply = "Reply ${System.nanoTime()}"
    Screens.type(main, R.id.etCommentMessage, reply)
    Screens.tap(main, R.id.imgSend)
    Screens.waitUntil("the server holds the reply to '$theirs'") {
      // The server must link the reply to its parent by the parent's text.
      message(maria, reply)?.optJSONObject("parentMessage")?.getString("text") == theirs
    }

    menu(messages, theirs, R.id.txtComplain)
    // Picks the spam reason in the complaint dialog.
    Screens.touch(ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtSpam))
    Screens.waitUntil("the complaint is taken") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.feedback_success) }
    // The same complaint is repeated through the API as the moderator. Because the first complaint
    // was recorded, the server answers already_exists.
    val again = MatchesFlow.gql("mutation(\$c:ComplaintInput!){createComplaint(complaint:\$c){complaint{id}}}",
        JSONObject().put("c", JSONObject().put("objectID", message(maria, theirs)!!.getString("id")).put("objectClass", "CHAT_MESSAGE").put("type", "SPAM")),
        maria.token)
    assertTrue("the server holds maria's complaint: $again", again.toString().contains("already_exists"))

    menu(messages, rude, R.id.txtRemove)
    // Remove must mark the message banned on the server.
    Screens.waitUntil("the server bans '$rude'") { message(maria, rude)!!.getBoolean("isBanned") }
  }

  /** Long-taps the shown message holding [text] and picks [option] of its menu. */
  private fun menu(messages: RecyclerView, text: String, option: Int) {
    // Matches the comment text exactly, so a message that only contains the text is not taken.
    var row: View? = Screens.scrollTo(messages) { it.id == R.id.txtComment && (it as TextView).text.toString() == text }
    // Climbs from the text to its row container. row becomes null if no ancestor is that
    // container.
    while (row != null && row.id != R.id.ltContainer) row = row.parent as? View
    checkNotNull(row) { "no message row holds '$text'" }.performLongClick()
    // The long tap posts the menu dialog, and idling lets it show before the dialog is read.
    Screens.idle()
    Screens.touch(ShadowDialog.getLatestDialog().findViewById<View>(option))
    // Lets the picked option's work run before the caller continues.
    Screens.idle()
  }

  /** The common chat's message with [text] as the server holds it. */
  private fun message(reader: OtherUser, text: String): JSONObject? {
    // Only the first 50 messages are searched, so a message beyond them yields null.
    val list = reader.gql("{chatMessages(chatType:MAIN,chatId:\"public\",first:50){list{id text isBanned parentMessage{text}}}}")
        .getJSONObject("chatMessages").getJSONArray("list")
    return (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.getString("text") == text }
  }

  /** Taps the chats tab titled [title] (the all-chats list heads its sections alike). */
  private fun tab(main: MainActivity, title: Int) =
      Screens.tapText(Hands.fragments(main).filterIsInstance<MainChatsFragment>().first().requireView().findViewById<View>(R.id.tabs), main.getString(title))

  /** Taps the shown view with [id] on the deepest screen, once it shows. */
  private fun tapId(main: MainActivity, id: Int) {
    // The view's resource name goes into the wait message, so a timeout says which view never
    // showed.
    Screens.waitUntil("${main.resources.getResourceEntryName(id)} shows") { Screens.find(Hands.screen(main), id) != null }
    Screens.touch(Screens.find(Hands.screen(main), id)!!)
    Screens.idle()
  }

  /**
   * The default filter limits the list to channels whose creator is this user. Any other filter
   * string, such as a sort, replaces it and lists all channels.
   */
  private fun OtherUser.channelNames(filter: String = "filter:{creatorID:\"$id\"}"): List<String> {
    // At most 100 channels are read.
    val edges = gql("{chatChannelsConnection(first:100,$filter){edges{node{name}}}}")
        .getJSONObject("chatChannelsConnection").getJSONArray("edges")
    return (0 until edges.length()).map { edges.getJSONObject(it).getJSONObject("node").getString("name") }
  }

  /** Scrolls to the newest messages, as a person does, until [text] shows among them. */
  private fun newest(messages: RecyclerView, text: String) {
    // Keeps retrying for up to 20 seconds, since live messages arrive with no fixed delay.
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
      // Position 0 holds the newest message, so each try scrolls there before reading.
      messages.scrollToPosition(0)
      Screens.idle()
      if (Screens.texts(messages).any { it.contains(text) }) return
    }
    // On timeout, the failure reports the adapter's item count and the shown texts.
    fail("'$text' not shown in the chat: ${messages.adapter?.itemCount} items, ${Screens.texts(messages)}")
  }
}
