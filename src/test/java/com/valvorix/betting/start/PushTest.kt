/*
 * Each test builds the app's Firebase messaging service through Robolectric and hands it a
 * RemoteMessage with data fields only, as Firebase would. It then reads the posted notification
 * back from the shadow NotificationManager, under the hash of the push's event_id as its id. Last,
 * it starts the intents saved in the notification's PendingIntent and checks the screen a tap
 * would open, with the local server's content.
 */
package com.valvorix.betting.start

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.Screens
import com.valvorix.betting.R
import com.valvorix.betting.chat.presentation.screen.flow.ChatsFlowFragment
import com.valvorix.betting.fcm.FirebaseListenerService
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push as Firebase hands it to the app's messaging service, and the screen its notification opens. */
@RunWith(AppTestRunner::class)
class PushTest {

  @Test
  fun matchPushNotifiesAndItsTapOpensTheMatchFromTheServer() {
    // create() runs the service's onCreate, so it is set up before any message arrives.
    val service = Robolectric.buildService(FirebaseListenerService::class.java).create().get()
    // Only data fields are set and there is no notification payload, so the title and text shown
    // come from how the service reads these fields.
    val push = RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("type", "match")
        .addData("event_id", "1001")
        .addData("title", "Arsenal - Chelsea")
        .addData("message", "The match starts in 15 minutes")
        .build()

    service.onMessageReceived(push)

    val app = RuntimeEnvironment.getApplication()
    // The id looked up is "1001".hashCode(). If the service posted under another id, the result is
    // null and the next line fails.
    val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .getNotification("1001".hashCode())
    assertEquals("Arsenal - Chelsea", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
    // The text is read as a CharSequence and converted, since it may be stored as styled text
    // rather than a String.
    assertEquals("The match starts in 15 minutes", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

    // A tap starts the task stack the notification holds: the main screen, then the match on top.
    val intents = shadowOf(notification.contentIntent).savedIntents
    // The first saved intent is the main screen's and carries action match_center. The last one is
    // the match screen stacked on top of it.
    assertEquals("match_center", intents.first().getStringExtra("action"))
    // Only the last intent is started, because it opens the match. The match's team names must
    // then arrive from the server.
    val match = Screens.follow(Screens.start(intents.last()))
    assertTrue(match is MatchActivity)
    val texts = Screens.visibleTexts(match)
    // The message lists the texts that did show, so a failure says what the screen held instead.
    assertTrue(texts.toString(), "Arsenal" in texts && "Chelsea" in texts)
  }

  @Test
  fun replyInTheCommonChatOpensTheChatsTab() {
    val service = Robolectric.buildService(FirebaseListenerService::class.java).create().get()
    // This push sets no title field.
    service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("type", "bi_reply")
        .addData("object_type", "main")
        .addData("event_id", "reply-7")
        .addData("message", "Alex Petrov replied to you")
        .build())

    val app = RuntimeEnvironment.getApplication()
    val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .getNotification("reply-7".hashCode())
    // With no title in the push, the notification's title is the app's name.
    assertEquals(app.getString(R.string.app_name), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
    // As with the match push, the last saved intent is the one that opens the screen, here the
    // main screen.
    val main = Screens.follow(Screens.start(shadowOf(notification.contentIntent).savedIntents.last())) as MainActivity
    Screens.waitUntil({ "the chats tab shows" }) { main.supportFragmentManager.fragments.firstOrNull { it.isResumed } is ChatsFlowFragment }
    // The resumed fragment is looked up again on each poll, so its view is read only once the
    // chats tab is up.
    Journey.waitForTextsIn({ main.supportFragmentManager.fragments.first { it.isResumed }.requireView() }, "Manchester City - Arsenal")
  }
}
