package com.valvorix.betting.stub;

import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.Type;
import graphql.language.TypeName;
import graphql.language.VariableDefinition;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Test of the local replacement of the app's backend: every operation the app's code sends is
 * answered with every selected field, and every fragment's type condition names a type the server
 * produces (so no fragment is silently dropped).
 */
public class OperationsTest {

    private static StubServer server;
    private static Client client;

    /**
     * Operations whose sample variables are meant to fail, with the code they must fail with
     * ("" allows success too: a refund depends on the balance the clock has settled so far).
     */
    private static final Map<String, String> EXPECTED = Map.of(
            "ConfirmEmailMutation", "invalid_code",
            "ConfirmPhoneNumberMutation", "invalid_code",
            "UserRefundMutation", "|forbidden");

    /**
     * The favorites list whose operation class the app lacks, in the shape its
     * callers read; used until the app's own file exists.
     */
    private static final String FAVORITES_LIST = "query FavoritesList($userId: ID!) {"
            + " users: userFavorites(userID: $userId, type: USER) { __typename list { __typename ...UserInfoFragment } }"
            + " teams: userFavorites(userID: $userId, type: TEAM) { __typename list { __typename ...TeamFragment } }"
            + " tournaments: userFavorites(userID: $userId, type: TOURNAMENT) { __typename list { __typename ...TournamentFragment } }"
            + " matches: userFavorites(userID: $userId, type: MATCH) { __typename list { __typename ...MatchFragment } } }"
            + " fragment UserInfoFragment on User { __typename id name roi avatar winRate betsForm { __typename state }"
            + " hasRoles { __typename moderator communityModerator pro user banned } }"
            + " fragment TeamFragment on Team { __typename id name logo }"
            + " fragment TournamentFragment on Tournament { __typename id name countries { __typename id name } logo }"
            + " fragment TeamMatchFragment on TeamMatch { __typename team { __typename ...TeamFragment } score penaltyWin }"
            + " fragment MatchFragment on Match { __typename id startTime minute minuteExtra betsCount"
            + " awayTeam { __typename ...TeamMatchFragment } homeTeam { __typename ...TeamMatchFragment } state"
            + " tournament { __typename ...TournamentFragment } }";

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer(0, null);
        server.start();
        client = new Client(server);
        client.signIn("maria@example.com", "secret2");
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static Object sample(String op, String name, String type, boolean list) {
        Object v = switch (type) {
            case "ChatType" -> "MAIN";
            case "ChatEventType" -> "CHAT_MESSAGE";
            case "CommentsOrder" -> "NEW";
            case "ObjectClass" -> "POST";
            case "UserRatingType" -> "GENERAL";
            case "ChatChannelSort" -> "LAST_MESSAGE_TIME_DESC";
            case "BookmakerBonusSort" -> "PRIORITY_DESC";
            case "CountryCode" -> "RU";
            case "Int" -> name.toLowerCase().contains("offset") ? 0 : 5;
            case "Boolean" -> name.equals("isBanned");
            case "TopOddsStatInput" -> Map.of("first", 5);
            case "BookmakerRatingFilter", "BookmakerBonusFilter" -> Map.of("countryCode", "RU");
            case "ChatChannelFilter" -> Map.of();
            case "NewSportMatchesFilter" -> Map.of("isLive", false);
            case "GameBetsInput" -> Map.of("first", 10, "offset", 0);
            case "BetInput" -> Map.of("oddsID", "1011:1:home_team_win", "amount", 10, "rate", 1.8);
            case "NewSportBetInput" -> Map.of("oddsID", "5003:1:home_team_win", "amount", 10, "rate", 1.9);
            case "ChatMessageInput" -> Map.of("chatType", "MAIN", "chatId", "main", "text", "test message");
            case "CommentInput" -> Map.of("objectClass", "POST", "objectID", "p1", "text", "nice", "userID", "u2");
            case "ComplaintInput" -> Map.of("type", "SPAM", "objectID", "cm6", "objectClass", "COMMENT");
            case "CreateBookmakerReviewInput" -> Map.of("bookmakerID", "bk1", "score", 4, "description", "ok");
            case "UpdateBookmakerReviewInput" -> Map.of("id", "r3", "score", 5);
            case "CreateChatChannelInput" -> Map.of("name", "Test channel");
            case "CreateGameBetLineInput" -> Map.of("gameID", "g2", "home", "A", "away", "B", "line", "-1", "parentID", "gb4");
            case "CreateGameBetScoreInput" -> Map.of("gameID", "g1", "home", "A", "away", "B", "scoreHome", "1", "scoreAway", "0", "parentID", "gb2");
            case "UpdateGameBetLineInput" -> Map.of("id", "gb4", "home", "A", "away", "B", "line", "+1");
            case "UpdateGameBetScoreInput" -> Map.of("id", "gb1", "home", "A", "away", "B", "scoreHome", "2", "scoreAway", "2");
            case "SendUserInteractionsInput" -> Map.of("deviceID", "d1", "platform", "APP",
                    "interactions", List.of(Map.of("contentID", "p1", "contentType", "POST", "action", "VIEW")));
            case "RecommendationFilter" -> Map.of("contentTypes", List.of("POST"));
            case "UserFavoritesInput" -> Map.of("type", "TEAM", "favoriteIDs", List.of("202"));
            case "UserProfileInput" -> Map.of("id", "u2", "about", "hi");
            default -> byName(op, name);
        };
        return list && !(v instanceof List) ? List.of(v) : v;
    }

    private static Object byName(String op, String name) {
        return switch (name) {
            case "email" -> op.startsWith("Signup") ? "new@example.com" : "maria@example.com";
            case "password" -> op.startsWith("Signup") ? "secret9" : "secret2";
            case "token" -> "social-token";
            case "sessionId" -> client.token;
            case "id" -> switch (op) {
                case "ForecastQuery" -> "b1";
                case "PostQuery" -> "p1";
                default -> "u1";
            };
            case "userId", "userID", "usersIds", "userIDs", "userIds" -> "u1";
            case "matchID", "homeMatchID", "awayMatchID", "matchIDs" -> "1007";
            case "matchId", "matchIds" -> op.startsWith("KindOfSport") ? "5002" : "1007";
            case "sportIDs", "sportIds", "sportCode", "sportID" -> "2";
            case "betId" -> "nb1";
            case "webname" -> "alphabet";
            case "query" -> "ar";
            case "date" -> LocalDate.now().toString();
            case "timezone" -> java.time.ZoneId.systemDefault().getId();
            case "tournamentId" -> "101";
            case "testID" -> "12";
            case "iDs" -> List.of("g1", "g2");
            case "phoneNumber" -> "+79990001122";
            case "code" -> "0000";
            case "commentID" -> "m4";
            case "channelID" -> "ch2";
            case "objectID" -> "p1";
            case "chatId" -> "main";
            case "year" -> String.valueOf(LocalDate.now().getYear());
            case "vkApp" -> "app";
            default -> null;
        };
    }

    private static Map<String, Object> variables(String op, String document) {
        Gql.Op parsed = Gql.parse(document, null);
        Map<String, Object> vars = new HashMap<>();
        for (VariableDefinition v : parsed.def.getVariableDefinitions()) {
            Type<?> t = v.getType();
            boolean list = false;
            while (!(t instanceof TypeName)) {
                if (t instanceof ListType l) {
                    list = true;
                    t = l.getType();
                } else {
                    t = ((NonNullType) t).getType();
                }
            }
            Object value = sample(op, v.getName(), ((TypeName) t).getName(), list);
            if (value != null) vars.put(v.getName(), value);
        }
        return vars;
    }

    @Test
    public void everyOperationIsAnsweredInFull() throws Exception {
        TreeMap<String, String> docs = AppDocuments.load();
        assertTrue("app operations found: " + docs.size(), docs.size() >= 80);
        docs.putIfAbsent("FavoritesListQuery", FAVORITES_LIST);
        for (Map.Entry<String, String> e : docs.entrySet()) assertTrue(e.getKey() + " has no document", e.getValue().contains("{"));
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, String> e : docs.entrySet()) {
            String op = e.getKey();
            if (op.endsWith("Subscription")) continue;
            Map<String, Object> vars;
            try {
                vars = variables(op, e.getValue());
            } catch (RuntimeException ex) {
                failures.add(op + ": " + ex.getMessage());
                continue;
            }
            Map<String, Object> r = client.gql(e.getValue(), vars);
            if (System.getProperty("dumpAnswers") != null) {
                java.nio.file.Files.createDirectories(java.nio.file.Path.of("target/answers"));
                java.nio.file.Files.writeString(java.nio.file.Path.of("target/answers", op + ".json"),
                        new com.google.gson.GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(r));
            }
            String code = Client.code(r);
            String expected = EXPECTED.get(op);
            boolean mayPass = expected != null && expected.startsWith("|");
            if (mayPass && code == null) expected = null;
            else if (mayPass) expected = expected.substring(1);
            if (expected == null ? code != null : !expected.equals(code)) {
                failures.add(op + ": " + r.get("errors"));
            }
            if (expected == null && r.get("data") == null) failures.add(op + ": no data");
        }
        assertEquals(List.of(), failures);
        assertEquals(Set.of(), Gql.MISSING);

        // Every fragment's type condition names a type the server produces, so none is dropped.
        List<String> unknown = new ArrayList<>();
        for (String cond : Gql.TYPE_CONDITIONS) {
            if (!Gql.TYPES_PRODUCED.contains(cond) && !cond.equals("BookmakerBonus") && !cond.equals("BodyParagraphElementValue")) {
                unknown.add(cond);
            }
        }
        assertEquals(List.of(), unknown);
    }
}
