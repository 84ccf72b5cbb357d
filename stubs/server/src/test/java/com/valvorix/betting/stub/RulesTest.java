package com.valvorix.betting.stub;

import com.google.gson.JsonElement;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static com.valvorix.betting.stub.Client.code;
import static com.valvorix.betting.stub.Client.path;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Test of the local replacement of the app's backend: its rules (sessions, bets and balances,
 * error codes, stored comments and favorites, the chat subscription, the REST envelope).
 */
public class RulesTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer(0, null);
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static double number(Object o) {
        return ((Number) o).doubleValue();
    }

    @Test
    public void signInChecksThePassword() {
        Client c = new Client(server);
        Map<String, Object> r = c.gql("mutation{authByEmail(email:\"alex@example.com\",password:\"wrong\"){created}}", Map.of());
        assertEquals("invalid_email_or_password", code(r));
        c.signIn("alex@example.com", "secret1");
        assertNotNull(c.token);
        Map<String, Object> check = c.gql("query($t:String!){validateToken(token:$t){session{userID}}}", Map.of("t", c.token));
        assertEquals("u1", path(check, "data", "validateToken", "session", "userID"));
        assertEquals("forbidden", code(c.gql("query{validateToken(token:\"nope\"){session{userID}}}", Map.of())));
    }

    @Test
    public void betsTakeTheStakeAndCheckRateAndBalance() {
        Client c = new Client(server);
        Map<String, Object> up = c.gql("mutation{signUpByEmail(email:\"punter@example.com\",password:\"secret9\"){created session{token} profile{balance}}}", Map.of());
        c.token = (String) path(up, "data", "signUpByEmail", "session", "token");
        assertEquals(1000.0, number(path(up, "data", "signUpByEmail", "profile", "balance")), 0.001);
        assertEquals("email_in_use", code(c.gql("mutation{signUpByEmail(email:\"punter@example.com\",password:\"secret9\"){created}}", Map.of())));

        String odd = "1013:1:home_team_win";
        double rate = number(path(c.gql("{stat_match(id:\"1013\",source:SPORTS){oddsList(first:1){rate}}}", Map.of()),
                "data", "stat_match", "oddsList", 0, "rate"));
        String bet = "mutation($b:BetInput!){betMutations{create(bet:$b){amount user{balance}}}}";
        Map<String, Object> placed = c.gql(bet, Map.of("b", Map.of("oddsID", odd, "amount", 300, "rate", rate, "description", "my pick")));
        assertEquals(700.0, number(path(placed, "data", "betMutations", "create", "user", "balance")), 0.001);

        Map<String, Object> stale = c.gql(bet, Map.of("b", Map.of("oddsID", odd, "amount", 10, "rate", rate + 1)));
        assertEquals("rate_changed", code(stale));
        assertEquals(rate, number(path(stale, "errors", 0, "extensions", "new_rate")), 0.001);
        assertEquals("not_enough_credits", code(c.gql(bet, Map.of("b", Map.of("oddsID", odd, "amount", 701, "rate", rate)))));
        assertEquals("match_finished", code(c.gql(bet, Map.of("b", Map.of("oddsID", "1001:1:draw", "amount", 10, "rate", 3.6)))));

        Map<String, Object> mine = c.gql("{bets(first:10,hasDescription:true,matchIDs:[\"1013\"]){list{description state amountWin user{name}} pageInfo{totalCount}}}", Map.of());
        List<?> list = (List<?>) path(mine, "data", "bets", "list");
        assertTrue(list.stream().anyMatch(b -> "my pick".equals(path(b, "description")) && "OPEN".equals(path(b, "state"))));

        c.token = null;
        assertEquals("forbidden", code(c.gql(bet, Map.of("b", Map.of("oddsID", odd, "amount", 10, "rate", rate)))));
    }

    @Test
    public void commentsAndFavoritesAreStored() {
        Client c = new Client(server);
        c.signIn("john@example.com", "secret3");
        String count = "{post(id:\"p2\"){commentsCount comments(order:NEW,first:1){list{text user{id}}}}}";
        int before = ((Number) path(c.gql(count, Map.of()), "data", "post", "commentsCount")).intValue();
        Map<String, Object> added = c.gql("mutation($c:CommentInput!){addComment(comment:$c){id text}}",
                Map.of("c", Map.of("objectClass", "POST", "objectID", "p2", "text", "Fresh comment", "userID", "u3")));
        assertEquals("Fresh comment", path(added, "data", "addComment", "text"));
        Map<String, Object> after = c.gql(count, Map.of());
        assertEquals(before + 1, ((Number) path(after, "data", "post", "commentsCount")).intValue());
        assertEquals("Fresh comment", path(after, "data", "post", "comments", "list", 0, "text"));

        String subscribers = "{userProfile(id:\"u7\"){subscribersCount viewerHasInFavorites}}";
        int followers = ((Number) path(c.gql(subscribers, Map.of()), "data", "userProfile", "subscribersCount")).intValue();
        String fav = "mutation($i:UserFavoritesInput!){userFavoriteMutations{add(favorites:$i){favorites{__typename ... on User{id}}}}}";
        Map<String, Object> r = c.gql(fav, Map.of("i", Map.of("type", "USER", "favoriteIDs", List.of("u7"))));
        assertEquals("User", path(r, "data", "userFavoriteMutations", "add", "favorites", 0, "__typename"));
        Map<String, Object> now = c.gql(subscribers, Map.of());
        assertEquals(followers + 1, ((Number) path(now, "data", "userProfile", "subscribersCount")).intValue());
        assertEquals(true, path(now, "data", "userProfile", "viewerHasInFavorites"));
        c.gql(fav.replace("add(", "remove("), Map.of("i", Map.of("type", "USER", "favoriteIDs", List.of("u7"))));
        assertEquals(false, path(c.gql(subscribers, Map.of()), "data", "userProfile", "viewerHasInFavorites"));
    }

    @Test
    public void chatSubscriptionGetsNewMessages() throws Exception {
        Client c = new Client(server);
        c.signIn("olga@example.com", "secret5");
        BlockingQueue<Map<String, Object>> frames = new LinkedBlockingQueue<>();
        WebSocket ws = c.http.newWebSocketBuilder().subprotocols("graphql-ws").header("Authorization", "Bearer " + c.token)
                .buildAsync(URI.create("ws://localhost:" + server.port() + "/graphql/ru/"), new WebSocket.Listener() {
                    final StringBuilder text = new StringBuilder();

                    @Override
                    @SuppressWarnings("unchecked")
                    public CompletionStage<?> onText(WebSocket socket, CharSequence data, boolean last) {
                        text.append(data);
                        if (last) {
                            frames.add((Map<String, Object>) StubServer.toJava(StubServer.GSON.fromJson(text.toString(), JsonElement.class)));
                            text.setLength(0);
                        }
                        socket.request(1);
                        return null;
                    }
                }).get(5, TimeUnit.SECONDS);
        assertEquals("graphql-ws", ws.getSubprotocol());
        ws.sendText("{\"type\":\"connection_init\",\"payload\":{}}", true);
        assertEquals("connection_ack", next(frames, 5).get("type"));
        String sub = "subscription($t:ChatType!,$id:ID!,$m:[ChatEventType!]!){chat(chatType:$t,chatId:$id,msgType:$m){chatId type value{... on ChatMessage{text user{id}}}}}";
        ws.sendText(StubServer.GSON.toJson(Map.of("id", "1", "type", "start", "payload",
                Map.of("query", sub, "variables", Map.of("t", "MATCH", "id", "1009", "m", List.of("CHAT_MESSAGE"))))), true);
        Thread.sleep(200);
        Map<String, Object> sent = c.gql("mutation($m:ChatMessageInput!){addChatMessage(message:$m){id}}",
                Map.of("m", Map.of("chatType", "MATCH", "chatId", "1009", "text", "Goal soon!")));
        assertNotNull(path(sent, "data", "addChatMessage", "id"));
        Map<String, Object> data = next(frames, 5);
        assertEquals("data", data.get("type"));
        assertEquals("1", data.get("id"));
        assertEquals("Goal soon!", path(data, "payload", "data", "chat", "value", "text"));
        assertEquals("u5", path(data, "payload", "data", "chat", "value", "user", "id"));
        assertEquals("already_exists", code(c.gql("mutation($m:ChatMessageInput!){addChatMessage(message:$m){id}}",
                Map.of("m", Map.of("chatType", "MATCH", "chatId", "1009", "text", "Goal soon!")))));
        ws.sendText("{\"id\":\"1\",\"type\":\"stop\"}", true);
        assertEquals("complete", next(frames, 5).get("type"));

        // The live odds subscription whose operation class the app lacks.
        String odds = "subscription($m:ID!){changedOdds(matchID:$m){odds{matchID disabled id rate line{type name} type}}}";
        ws.sendText(StubServer.GSON.toJson(Map.of("id", "2", "type", "start", "payload",
                Map.of("query", odds, "variables", Map.of("m", "1009")))), true);
        ws.sendText("{\"id\":\"2\",\"type\":\"stop\"}", true);
        assertEquals("complete", next(frames, 5).get("type"));
        ws.sendClose(WebSocket.NORMAL_CLOSURE, "");
    }

    private static Map<String, Object> next(BlockingQueue<Map<String, Object>> frames, int seconds) throws InterruptedException {
        while (true) {
            Map<String, Object> f = frames.poll(seconds, TimeUnit.SECONDS);
            assertNotNull("no frame within " + seconds + " s", f);
            if (!"ka".equals(f.get("type"))) return f;
        }
    }

    @Test
    public void restAnswersInTheEnvelope() {
        Client c = new Client(server);
        HttpResponse<String> r = c.get("betting_insider/ru/mobile/v2/match/?id=1007&include=team,tournament");
        assertEquals(200, r.statusCode());
        Object body = StubServer.toJava(StubServer.GSON.fromJson(r.body(), JsonElement.class));
        assertEquals("1007", path(body, "result", "id"));
        assertEquals(2, ((List<?>) path(body, "include", "team")).size());
        Object table = StubServer.toJava(StubServer.GSON.fromJson(
                c.get("betting_insider/ru/mobile/v2/tournament/tables/?id=101").body(), JsonElement.class));
        List<?> total = (List<?>) path(table, "result", "standings", "total");
        assertEquals(6, total.size());
        assertEquals(1L, path(total, 0, "place"));
        assertEquals(404, c.get("betting_insider/ru/mobile/v2/match/?id=999").statusCode());
        HttpResponse<String> img = c.get("img/team/201.png");
        assertEquals(200, img.statusCode());
        assertFalse(img.body().isEmpty());
    }

    /** Where it is five past midnight, match 1009 (begun half an hour before the server) is among today's live matches. */
    @Test
    public void aLiveMatchBegunBeforeMidnightIsAmongTodaysLiveMatches() {
        int seconds = (int) (Instant.now().getEpochSecond() % 86400);
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(300 - seconds < -64800 ? 86700 - seconds : 300 - seconds);
        Map<String, Object> r = new Client(server).gql("query($d:String!,$tz:String!){stat_matchesByDate(filter:{date:$d,timezone:$tz,matchStatus:LIVE}){matches{id}}}",
                Map.of("d", LocalDate.now(zone).toString(), "tz", zone.getId()));
        List<?> matches = (List<?>) path(r, "data", "stat_matchesByDate", "matches");
        assertTrue(matches.stream().map(m -> path(m, "id")).collect(Collectors.toList()).contains("1009"));
    }

    /** The forecasts after a forecast's id (the app's next page) are those after it in the list. */
    @Test
    public void betsAfterABetsIdFollowThatBet() {
        Client c = new Client(server);
        List<?> all = (List<?>) path(c.gql("{bets(first:4){list{id}}}", Map.of()), "data", "bets", "list");
        Map<String, Object> next = c.gql("query($a:String){bets(first:2,after:$a){list{id}}}", Map.of("a", path(all, 1, "id")));
        assertEquals(all.subList(2, 4), path(next, "data", "bets", "list"));
    }
}
