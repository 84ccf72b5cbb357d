package com.valvorix.betting.matches

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valvorix.betting.App
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.BetCommentActivity
import com.valvorix.betting.community.Hands
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Placing a bet from a match's odds (the feed's teaser → match page → bet tab → an odd → the bet
 * sheet) as a signed-in user, against the local server.
 */
@RunWith(AppTestRunner::class)
class PlaceBetTest {

  @Test
  fun aBetLandsOnTheServerAndTakesTheStakeFromTheBalance() {
    val main = Hands.signIn("john@example.com", "secret3")
    val before = MatchesFlow.balance("u3")
    val sheet = MatchesFlow.openBetSheet(MatchesFlow.openTeaserMatch(main))
    val amount = sheet.findViewById<EditText>(R.id.etBetValue).text.toString().toInt()
    assertTrue(amount > 0)

    sheet.findViewById<View>(R.id.txtMakeBet).performClick()

    MatchesFlow.dialogWith(R.id.vAnimation)
    assertEquals(before - amount, MatchesFlow.balance("u3"), 0.001)
    assertEquals(before - amount, App.instance.profile!!.balance.toDouble(), 0.001)
  }

  @Test
  fun aStakeOverWhatTheServerHoldsShowsNotEnoughMoney() {
    val email = "punter${System.nanoTime()}@example.com"
    MatchesFlow.gql("mutation{signUpByEmail(email:\"$email\",password:\"secret9\"){created}}")
    val main = Hands.signIn(email, "secret9")
    val match = MatchesFlow.openTeaserMatch(main)
    // Meanwhile the same user spends the whole balance from another device.
    val token = MatchesFlow.gql("mutation{authByEmail(email:\"$email\",password:\"secret9\"){session{token}}}")
        .getJSONObject("data").getJSONObject("authByEmail").getJSONObject("session").getString("token")
    val odd = MatchesFlow.gql("query(\$id:String!){stat_match(id:\$id,source:SPORTS){oddsList(first:1){id rate}}}",
        JSONObject().put("id", match.intent.getStringExtra("id")))
        .getJSONObject("data").getJSONObject("stat_match").getJSONArray("oddsList").getJSONObject(0)
    MatchesFlow.gql("mutation(\$b:BetInput!){betMutations{create(bet:\$b){amount}}}",
        JSONObject().put("b", JSONObject().put("oddsID", odd.getString("id")).put("amount", 1000).put("rate", odd.getDouble("rate"))), token)
    assertEquals(0.0, MatchesFlow.balance(MatchesFlow.userId(token)), 0.001)

    val sheet = MatchesFlow.openBetSheet(match)
    val amount = sheet.findViewById<EditText>(R.id.etBetValue).text.toString()
    sheet.findViewById<View>(R.id.txtMakeBet).performClick()

    val dialog = MatchesFlow.dialogWith(R.id.btnRepeatBet)
    assertEquals(match.getString(R.string.dialog_not_enough_money_subtitle, amount),
        dialog.findViewById<TextView>(R.id.txtSubtitle).text.toString())
  }

  @Test
  fun aCommentWrittenInTheBetCommentScreenGoesWithTheBet() {
    val email = "tipster${System.nanoTime()}@example.com"
    MatchesFlow.gql("mutation{signUpByEmail(email:\"$email\",password:\"secret9\"){created}}")
    val match = MatchesFlow.openTeaserMatch(Hands.signIn(email, "secret9"))
    val sheet = MatchesFlow.openBetSheet(match)
    sheet.findViewById<View>(R.id.llBetComment).performClick()
    val request = shadowOf(match).peekNextStartedActivityForResult()
    val comment = Screens.follow(match) as BetCommentActivity
    val text = "Home side is in form"
    comment.findViewById<EditText>(R.id.etComment).setText(text)
    comment.findViewById<View>(R.id.txtMakeBet).performClick()
    assertTrue(comment.isFinishing)
    shadowOf(match).receiveResult(request.intent, shadowOf(comment).resultCode, shadowOf(comment).resultIntent)

    MatchesFlow.dialogWith(R.id.vAnimation)
    val token = MatchesFlow.gql("mutation{authByEmail(email:\"$email\",password:\"secret9\"){session{token}}}")
        .getJSONObject("data").getJSONObject("authByEmail").getJSONObject("session").getString("token")
    val bets = MatchesFlow.gql("query(\$u:[String!]){bets(userIDs:\$u,first:5){list{description}}}",
        JSONObject().put("u", org.json.JSONArray().put(MatchesFlow.userId(token))))
        .getJSONObject("data").getJSONObject("bets").getJSONArray("list")
    assertEquals(1, bets.length())
    assertEquals(text, bets.getJSONObject(0).getString("description"))
  }
}
