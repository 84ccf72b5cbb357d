/*
 * Signs a second session in over GraphQL at construction time with authByEmail and keeps the
 * returned token and user id. Every later request then goes through MatchesFlow.gql with that
 * token. gql unwraps the data object and throws through check when the response carries errors.
 * The chat helpers, and sign-in itself, therefore fail loudly instead of returning partial data.
 */
package com.valvorix.betting.community

import com.valvorix.betting.matches.MatchesFlow
import org.json.JSONObject

/** Another person, signed in on their own device: talks to the local server as their app would. */
class OtherUser(email: String, password: String) {

  /**
   * The token is still null while init runs its sign-in request, so that first request goes
   * without a token. It is set once afterwards.
   */
  var token: String? = null
    private set
  val id: String

  init {
    val session = gql(
        "mutation(\$e:String!,\$p:String!){authByEmail(email:\$e,password:\$p){session{token userID}}}",
        JSONObject().put("e", email).put("p", password)
    ).getJSONObject("authByEmail").getJSONObject("session")
    token = session.getString("token")
    id = session.getString("userID")
  }

  /** Sends a GraphQL document and returns its data, failing on errors. */
  fun gql(query: String, variables: JSONObject = JSONObject()): JSONObject {
    val answer = MatchesFlow.gql(query, variables, token)
    // check throws IllegalStateException with the server's errors in the message.
    check(!answer.has("errors")) { "server answered ${answer.get("errors")}" }
    return answer.getJSONObject("data")
  }

  fun sendChatMessage(chatType: String, chatId: String, text: String) {
    gql(
        "mutation(\$m:ChatMessageInput!){addChatMessage(message:\$m){id}}",
        JSONObject().put("m", JSONObject().put("chatType", chatType).put("chatId", chatId).put("text", text))
    )
  }

  fun chatTexts(chatType: String, chatId: String): List<String> {
    // chatType goes in unquoted, as an enum literal, and chatId as a quoted string. Only the first
    // 50 messages are read.
    val list = gql("{chatMessages(chatType:$chatType,chatId:\"$chatId\",first:50){list{text}}}")
        .getJSONObject("chatMessages").getJSONArray("list")
    return (0 until list.length()).map { list.getJSONObject(it).getString("text") }
  }
}
