package com.valvorix.betting.stub;

import com.valvorix.betting.stub.Gql.Args;
import com.valvorix.betting.stub.Gql.Error;
import com.valvorix.betting.stub.Gql.Obj;
import com.valvorix.betting.stub.Store.Bet;
import com.valvorix.betting.stub.Store.Bonus;
import com.valvorix.betting.stub.Store.Bookmaker;
import com.valvorix.betting.stub.Store.Channel;
import com.valvorix.betting.stub.Store.Comment;
import com.valvorix.betting.stub.Store.Country;
import com.valvorix.betting.stub.Store.Fav;
import com.valvorix.betting.stub.Store.Game;
import com.valvorix.betting.stub.Store.GameBet;
import com.valvorix.betting.stub.Store.Match;
import com.valvorix.betting.stub.Store.Message;
import com.valvorix.betting.stub.Store.NsMatch;
import com.valvorix.betting.stub.Store.NsTournament;
import com.valvorix.betting.stub.Store.OddRef;
import com.valvorix.betting.stub.Store.Post;
import com.valvorix.betting.stub.Store.Review;
import com.valvorix.betting.stub.Store.Sport;
import com.valvorix.betting.stub.Store.Stat;
import com.valvorix.betting.stub.Store.State;
import com.valvorix.betting.stub.Store.Team;
import com.valvorix.betting.stub.Store.Tournament;
import com.valvorix.betting.stub.Store.User;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Part of the local replacement of the app's backend (the real one can't be had): the GraphQL
 * root fields the app's operations use. Each resolver reads or writes the {@link Store} and
 * returns objects with their GraphQL type names; {@link Gql} projects them through the app's
 * selection sets. One instance serves one request, for one viewer (the session of the
 * Authorization header, or none).
 */
final class Api implements Gql.Root {

    private final Store s;
    private final User viewer;
    private final String base;
    private final String token;
    private final Chat chat;

    Api(Store store, String token, String baseUrl, Chat chat) {
        this.s = store;
        this.token = token;
        this.viewer = store.viewer(token);
        this.base = baseUrl;
        this.chat = chat;
    }

    // ---- helpers ----

    String img(String path) {
        return base + "img/" + path + ".png";
    }

    private User me() {
        if (viewer == null) throw new Error("forbidden", "authorization required");
        return viewer;
    }

    private User active() {
        User u = me();
        if (u.bannedUntil > s.now()) {
            Map<String, Object> ban = new LinkedHashMap<>();
            ban.put("activeUntil", u.bannedUntil);
            throw new Error("user_is_banned", "user is banned").with("banInfo", ban);
        }
        return u;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    private static <T> List<Object> map(List<T> list, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : list) {
            Object o = f.apply(t);
            if (o != null) out.add(o);
        }
        return out;
    }

    /**
     * One page of a list: first/offset or an "after" cursor (the index where the page starts, or
     * the id of the bet that the page follows, as the app's forecast lists send it).
     */
    static final class Slice<T> {
        final List<T> items;
        final int start, total;

        Slice(List<T> all, Integer first, Integer offset, String after) {
            int st = offset != null ? offset : 0;
            if (after != null && after.matches("\\d+")) st = Integer.parseInt(after);
            else if (after != null)
                for (int i = 0; i < all.size(); i++) if (all.get(i) instanceof Store.Bet b && b.id.equals(after)) st = i + 1;
            st = Math.max(0, Math.min(st, all.size()));
            int end = first == null ? all.size() : Math.min(all.size(), st + Math.max(0, first));
            items = new ArrayList<>(all.subList(st, end));
            start = st;
            total = all.size();
        }

        Slice(List<T> all, Args a) {
            this(all, a.integer("first"), a.integer("offset"), a.str("after"));
        }

        Obj pageInfo() {
            int end = start + items.size();
            return new Obj("PageInfo").put("totalCount", total).put("hasNextPage", end < total)
                    .put("endCursor", String.valueOf(end));
        }

        Obj page(String type, Function<T, Object> f) {
            return new Obj(type).put("list", map(items, f)).put("items", map(items, f)).put("pageInfo", pageInfo());
        }

        Obj connection(String type, Function<T, Object> f) {
            List<Object> edges = new ArrayList<>();
            for (Object n : map(items, f)) edges.add(new Obj(type + "Edge").put("node", n));
            return new Obj(type + "Connection").put("edges", edges).put("pageInfo", pageInfo());
        }
    }

    private static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    // ---- root fields ----

    @Override
    public Object field(String name, Args a) {
        switch (name) {
            // auth & session
            case "signUpByEmail": return signUp(a.str("email"), a.str("password"));
            case "authByEmail": return authByEmail(a.str("email"), a.str("password"));
            case "authByGoogle": return authSocial("google", a.str("token"));
            case "authByVk": return authSocial("vk", a.str("token"));
            case "validateToken": return validateToken(a.str("token"));
            case "forgotPassword": return forgotPassword(a.str("email"));
            case "sendEmailConfirmationToken": return sendEmailToken(a.str("email"));
            case "confirmEmail": return confirmEmail(a.str("token"));
            case "sendCodeToPhoneNumber": return sendPhoneCode(a.str("phoneNumber"));
            case "confirmPhoneNumber": return confirmPhone(a.str("phoneNumber"), a.str("code"));
            case "countriesPhoneCodes":
                return new Obj("CountriesPhoneCodes").put("list", map(s.seed.countries, c ->
                        new Obj("CountryPhoneCode").put("phoneCode", c.phoneCode).put("countryName", c.name)));
            case "viewerGeo":
                return new Obj("ViewerGeo").put("countryCode", s.seed.config.countryCode)
                        .put("countryName", s.seed.config.countryName).put("city", s.seed.config.city);
            // users
            case "userProfile": {
                User u = s.user(a.str("id"));
                return u == null ? null : user(u, "UserProfile");
            }
            case "updateUserProfile": return updateProfile(a.sub("userProfile"));
            case "userCanRefund": {
                User u = s.user(a.str("userID"));
                return u != null && s.balance(u) < s.seed.config.refundBelow;
            }
            case "userRefund": return refund();
            case "userEvents": return userEvents();
            case "userRating": return userRating(a);
            case "userSubscribers": {
                List<User> users = new ArrayList<>();
                for (String id : s.followers(a.str("userID"))) users.add(s.user(id));
                return new Slice<>(users, a).page("UsersPage", u -> user(u, "User"));
            }
            case "userFavorites": return userFavorites(a);
            case "userFavoriteMutations":
                return new Obj("UserFavoriteMutations")
                        .fn("add", x -> favorites(x.sub("favorites"), true))
                        .fn("remove", x -> favorites(x.sub("favorites"), false));
            case "search": return search(a.str("query"), a.str("type"), a.integer("first"));
            // bets
            case "bets": return bets(a).page("BetsPage", this::bet);
            case "betsSmartFeed": return smartFeed(a).page("BetsPage", this::bet);
            case "betsSubscriptionsFeed": return subscriptionsFeed(a).page("BetsPage", this::bet);
            case "bet": {
                Bet b = s.bet(a.str("id"));
                return b == null ? null : bet(b);
            }
            case "betMutations":
                return new Obj("BetMutations")
                        .fn("create", x -> bet(placeBet(x.sub("bet"), false)))
                        .fn("createNewSportBet", x -> sportBet(placeBet(x.sub("bet"), true)));
            case "topOddsStat": return topOdds(a.sub("input").integer("first", 10));
            case "matchBetsStat": return matchBetsStat(a.str("matchID"));
            // other sports
            case "sports": return map(s.seed.sports, this::sport);
            case "newSportBet": {
                Bet b = s.sportBet(a.str("id"));
                return b == null ? null : sportBet(b);
            }
            case "newSportBetConnection": return sportBets(a).connection("NewSportBet", this::sportBet);
            case "newSportMatch": {
                NsMatch m = s.nsMatch(a.str("matchID"));
                return m == null ? null : nsMatch(m);
            }
            case "newSportTournamentsConnection": {
                List<NsTournament> ts = filter(s.seed.sportTournaments, t -> {
                    Sport sp = s.sport(a.str("sportID"));
                    return sp != null && t.sportId.equals(sp.id);
                });
                return new Slice<>(ts, a).connection("NewSportTournament", this::nsTournament);
            }
            // football matches
            case "stat_matchesByDate": return matchesByDate(a.sub("filter"));
            case "stat_matchesUpcoming": return upcoming(a.integer("limit", 10));
            case "stat_match": {
                Match m = s.match(a.str("id"));
                return m == null ? null : statMatch(m);
            }
            case "probableMatchLineUp": return probableLineUp(a.str("matchID"));
            // bookmakers
            case "bookmakerRatings": return bookmakerRatings(a);
            case "bookmakerByWebname": {
                Bookmaker b = s.bookmaker(a.str("webname"));
                return b == null ? null : bookmaker(b, a.str("countryCode"));
            }
            case "bookmakerBonusesConnection": return bonusesConnection(a);
            case "createBookmakerReview": return createReview(a.sub("review"), a.str("countryCode"));
            case "updateBookmakerReview": return updateReview(a.sub("review"));
            // blog, comments, complaints
            case "postsList": {
                String section = a.str("section");
                // A section may be a path such as "wiki/strategy": section, then subsection.
                List<Post> posts = filter(s.seed.posts, p -> {
                    String full = p.subsection == null ? p.section : p.section + "/" + p.subsection;
                    return section == null || section.isEmpty() || full.equals(section) || full.startsWith(section + "/");
                });
                posts.sort(Comparator.comparingLong((Post p) -> p.ts).reversed());
                return new Slice<>(posts, a).page("PostsPage", this::post);
            }
            case "post": {
                Post p = s.post(a.str("id"));
                return p == null ? null : post(p);
            }
            case "commentsList": return comments(a.str("objectClass"), a.str("objectID"), a.str("order"), a);
            case "addComment": return addComment(a.sub("comment"));
            case "createComplaint": return complaint(a.sub("complaint"));
            case "sendUserInteractions": return interactions(a.sub("input"));
            // chat
            case "chatMessages": {
                List<Message> ms = chat.messages(a.str("chatType"), a.str("chatId"));
                return new Slice<>(ms, a).page("ChatMessagesPage", this::chatMessage);
            }
            case "addChatMessage": return chatMessage(chat.add(active(), a.sub("message")));
            case "banComment": return ban(a.str("commentID"), Boolean.TRUE.equals(a.bool("isBanned")));
            case "chatChannelsConnection": return channels(a);
            case "createChatChannel": return createChannel(a.sub("input"));
            case "deleteChatChannel": return deleteChannel(a.str("channelID"));
            // games
            case "gamePlatform":
                return new Obj("GamePlatform").fn("games", x -> {
                    List<String> ids = x.strings("ids");
                    return map(filter(s.seed.games, g -> ids == null || ids.contains(g.id)), this::game);
                });
            case "gamePlatformMutations":
                return new Obj("GamePlatformMutations")
                        .fn("createBetLine", x -> gameBet(createGameBet(x.sub("input"), "LINE")))
                        .fn("createBetScore", x -> gameBet(createGameBet(x.sub("input"), "SCORE")))
                        .fn("updateBetLine", x -> gameBet(updateGameBet(x.sub("input"), "LINE")))
                        .fn("updateBetScore", x -> gameBet(updateGameBet(x.sub("input"), "SCORE")));
            default:
                throw new Error("unknown_field", "no such field " + name);
        }
    }

    // ---- users ----

    Obj roles(User u) {
        return new Obj("UserRoles").put("moderator", u.moderator).put("communityModerator", u.communityModerator)
                .put("pro", u.pro).put("user", true).put("banned", u.bannedUntil > s.now());
    }

    Obj user(User u, String type) {
        return new Obj(type).put("id", u.id).put("name", u.name)
                .put("avatar", u.avatar == null ? null : u.avatar.startsWith("http") ? u.avatar : img(u.avatar))
                .put("about", u.about)
                .lazy("roi", () -> s.stat(u).roi())
                .lazy("winRate", () -> s.stat(u).winRate())
                .lazy("rank", () -> s.rank(u))
                .lazy("betsForm", () -> map(s.betsForm(u), st -> new Obj("BetsFormItem").put("state", st)))
                .lazy("balance", () -> s.balance(u))
                .lazy("subscribersCount", () -> s.followers(u.id).size())
                .lazy("subscribedCount", () -> s.favoriteIds(u.id, "USER").size())
                .lazy("hasRoles", () -> roles(u))
                .put("viewerHasPaidSubscription", false)
                .lazy("viewerHasInFavorites", () -> s.isFavorite(viewer, "USER", u.id));
    }

    private Obj session(User u, String token) {
        return new Obj("UserSession").put("userID", u.id).put("token", token);
    }

    private List<Object> accounts(User u) {
        List<Object> out = new ArrayList<>();
        if (u.email != null) {
            out.add(new Obj("UserAccount").put("id", u.email).put("type", "email_password")
                    .put("confirmed", u.emailConfirmed).put("phoneConfirmed", u.phoneConfirmed));
        }
        if (u.google != null) {
            out.add(new Obj("UserAccount").put("id", u.google).put("type", "google")
                    .put("confirmed", true).put("phoneConfirmed", u.phoneConfirmed));
        }
        if (u.vk != null) {
            out.add(new Obj("UserAccount").put("id", u.vk).put("type", "vk")
                    .put("confirmed", true).put("phoneConfirmed", u.phoneConfirmed));
        }
        return out;
    }

    private Obj authResult(User u, boolean created) {
        String t = Store.token();
        s.sessions.put(t, u.id);
        return new Obj("UserAuthResult").put("session", session(u, t)).put("profile", user(u, "UserProfile"))
                .put("accounts", accounts(u)).put("created", created);
    }

    private static boolean validEmail(String e) {
        return e != null && e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private User newUser(String name) {
        User u = new User();
        u.id = s.newId("u");
        u.name = name;
        u.created = s.now();
        s.seed.users.add(u);
        return u;
    }

    private Obj signUp(String email, String password) {
        if (!validEmail(email)) throw new Error("invalid_email", "invalid e-mail");
        if (password == null || password.length() < 6) throw new Error("invalid_password", "password too short");
        if (s.userByEmail(email) != null) throw new Error("email_in_use", "e-mail in use");
        User u = newUser(email.substring(0, email.indexOf('@')));
        u.email = email;
        u.password = password;
        return authResult(u, true);
    }

    private Obj authByEmail(String email, String password) {
        User u = s.userByEmail(email);
        if (u == null || u.password == null || !u.password.equals(password)) {
            throw new Error("invalid_email_or_password", "invalid e-mail or password");
        }
        return authResult(u, false);
    }

    /** Social tokens can't be checked offline: each distinct token stands for one account. */
    private Obj authSocial(String kind, String socialToken) {
        if (socialToken == null || socialToken.isEmpty()) throw new Error("forbidden", "no token");
        User u = Store.find(s.seed.users, x -> socialToken.equals(kind.equals("google") ? x.google : x.vk));
        boolean created = u == null;
        if (created) {
            u = newUser(kind.equals("google") ? "Google user" : "VK user");
            if (kind.equals("google")) u.google = socialToken;
            else u.vk = socialToken;
        }
        return authResult(u, created);
    }

    private Obj validateToken(String t) {
        User u = s.viewer(t);
        if (u == null) throw new Error("forbidden", "invalid session");
        return new Obj("ValidateTokenResult").put("session", session(u, t)).put("profile", user(u, "UserProfile"))
                .put("accounts", accounts(u));
    }

    private Obj forgotPassword(String email) {
        if (!validEmail(email)) throw new Error("invalid_email", "invalid e-mail");
        // The app reads a refusal only as this error (it never reads success).
        if (s.userByEmail(email) == null) throw new Error("invalid_email", "unknown e-mail");
        s.passwordResets.add(email);
        return new Obj("ForgotPasswordPayload").put("success", true);
    }

    /** At most 3 confirmation requests per address in 10 minutes. */
    private Obj sendEmailToken(String email) {
        if (!validEmail(email)) throw new Error("invalid_email", "invalid e-mail");
        User u = s.userByEmail(email);
        if (u == null) throw new Error("invalid_email", "unknown e-mail");
        List<Long> times = s.emailTokenRequests.computeIfAbsent(email, k -> new ArrayList<>());
        times.removeIf(t -> t < s.now() - 600);
        if (times.size() >= 3) throw new Error("request_over_limit", "too many requests");
        times.add(s.now());
        // The app reads the user id from the token, before its first ':'.
        String t = u.id + ":" + Store.token();
        s.emailTokens.put(t, u.id);
        System.out.println("stub-server: e-mail confirmation token for " + email + ": " + t);
        return new Obj("SendEmailConfirmationTokenPayload").put("success", true);
    }

    private Obj confirmEmail(String t) {
        String userId = s.emailTokens.remove(t);
        User u = s.user(userId);
        if (u == null) throw new Error("invalid_code", "invalid token");
        u.emailConfirmed = true;
        String session = viewer == u ? token : null;
        if (session == null) {
            session = Store.token();
            s.sessions.put(session, u.id);
        }
        return new Obj("ConfirmEmailPayload").put("session", session(u, session));
    }

    private Obj sendPhoneCode(String phone) {
        User u = me();
        String p = phone == null ? "" : phone.replaceAll("[\\s()-]", "");
        if (!p.matches("\\+?\\d{10,15}")) throw new Error("invalid_phone_number", "invalid phone number");
        User owner = Store.find(s.seed.users, x -> p.equals(x.phone) && x.phoneConfirmed);
        if (owner != null && owner != u) throw new Error("phone_number_already_exists", "phone number in use");
        List<Long> times = s.phoneCodeRequests.computeIfAbsent(p, k -> new ArrayList<>());
        times.removeIf(t -> t < s.now() - 600);
        if (times.size() >= 3) throw new Error("request_over_limit", "too many requests");
        times.add(s.now());
        String code = String.valueOf(1000 + (int) (Math.random() * 9000));
        s.phoneCodes.put(p, code);
        s.phoneCodeOwner.put(p, u.id);
        System.out.println("stub-server: code for " + p + ": " + code);
        return new Obj("SendCodeToPhoneNumberPayload");
    }

    private Obj confirmPhone(String phone, String code) {
        User u = me();
        String p = phone == null ? "" : phone.replaceAll("[\\s()-]", "");
        if (code == null || !code.equals(s.phoneCodes.get(p)) || !u.id.equals(s.phoneCodeOwner.get(p))) {
            throw new Error("invalid_code", "invalid code");
        }
        s.phoneCodes.remove(p);
        u.phone = p;
        u.phoneConfirmed = true;
        return new Obj("ConfirmPhoneNumberPayload");
    }

    private Obj updateProfile(Args in) {
        User u = me();
        if (in.has("id") && !in.str("id").equals(u.id) && !u.moderator) throw new Error("forbidden", "not your profile");
        User target = s.user(in.has("id") ? in.str("id") : u.id);
        if (in.has("name")) target.name = in.str("name");
        if (in.has("avatar")) target.avatar = in.str("avatar");
        if (in.has("about")) target.about = in.str("about");
        if (in.has("locale")) target.locale = in.str("locale");
        return user(target, "UserProfile");
    }

    /** Tops the balance up to the start balance when it fell below the refund limit. */
    private Obj refund() {
        User u = me();
        double balance = s.balance(u);
        if (balance >= s.seed.config.refundBelow) throw new Error("forbidden", "refund not available");
        u.refunded += s.seed.config.startBalance - balance;
        return new Obj("UserRefundPayload").put("profile", user(u, "UserProfile"));
    }

    /** The viewer's bets settled since the last call; each is reported once. */
    private Obj userEvents() {
        List<Object> events = new ArrayList<>();
        if (viewer != null) {
            for (Bet b : s.seed.bets) {
                if (b.userId.equals(viewer.id) && !b.reported && !s.betState(b).equals("OPEN")) {
                    b.reported = true;
                    events.add(bet(b));
                }
            }
        }
        return new Obj("UserEvents").put("events", events);
    }

    private Obj ratingStat(Stat st, int rank) {
        return new Obj("UserRatingStat").put("user", user(st.user, "User")).put("rank", rank)
                .put("roi", st.roi()).put("winRate", st.winRate()).put("betsCount", st.settled);
    }

    /** Ranks by profit over the year (and month) given, or over all time. */
    private Obj userRating(Args a) {
        long from = Long.MIN_VALUE, to = Long.MAX_VALUE;
        String year = a.str("year"), month = a.str("month");
        if (year != null && year.matches("\\d{4}")) {
            ZoneId z = ZoneId.systemDefault();
            int y = Integer.parseInt(year);
            if (month != null && month.matches("\\d{1,2}")) {
                LocalDate d = LocalDate.of(y, Math.max(1, Math.min(12, Integer.parseInt(month))), 1);
                from = d.atStartOfDay(z).toEpochSecond();
                to = d.plusMonths(1).atStartOfDay(z).toEpochSecond();
            } else {
                from = LocalDate.of(y, 1, 1).atStartOfDay(z).toEpochSecond();
                to = LocalDate.of(y + 1, 1, 1).atStartOfDay(z).toEpochSecond();
            }
        }
        List<Stat> ranking = s.ranking(a.str("type"), from, to);
        Obj viewerStat = null;
        for (int i = 0; i < ranking.size(); i++) {
            if (viewer != null && ranking.get(i).user == viewer) viewerStat = ratingStat(ranking.get(i), i + 1);
        }
        return new Obj("UserRating").put("viewerRatingStat", viewerStat).fn("rankings", x -> {
            List<Object> out = new ArrayList<>();
            int n = Math.min(ranking.size(), x.integer("first", ranking.size()));
            for (int i = 0; i < n; i++) out.add(ratingStat(ranking.get(i), i + 1));
            return out;
        });
    }

    private Object favoriteObject(String type, String id, String source) {
        switch (type) {
            case "USER": {
                User u = s.user(id);
                return u == null ? null : user(u, "User");
            }
            case "TEAM": {
                Team t = s.team(id);
                return t == null ? null : team(t);
            }
            case "TOURNAMENT": {
                Tournament t = s.tournament(id);
                return t == null ? null : tournament(t);
            }
            case "MATCH": {
                Match m = s.match(id);
                return m == null ? null : "OMNISTAT".equals(source) ? statMatch(m) : match(m);
            }
            default:
                return null;
        }
    }

    private Obj userFavorites(Args a) {
        String type = a.str("type");
        List<String> ids = s.favoriteIds(a.str("userID"), type);
        return new Slice<>(ids, a).page("UserFavoritesPage", id -> favoriteObject(type, id, a.str("source")));
    }

    private Obj favorites(Args in, boolean add) {
        User u = me();
        String type = in.str("type");
        List<Object> out = new ArrayList<>();
        for (String id : in.strings("favoriteIDs")) {
            Object o = favoriteObject(type, id, null);
            if (o == null || (type.equals("USER") && id.equals(u.id))) continue;
            s.seed.favorites.removeIf(f -> f.userId.equals(u.id) && f.type.equals(type) && f.id.equals(id));
            if (add) {
                Fav f = new Fav();
                f.userId = u.id;
                f.type = type;
                f.id = id;
                f.ts = s.now();
                s.seed.favorites.add(f);
            }
            out.add(o);
        }
        return new Obj("UserFavoritesPayload").put("favorites", out);
    }

    /** Case-insensitive substring match on names; matches by either team's name. */
    private Obj search(String query, String type, Integer first) {
        String q = query == null ? "" : query.toLowerCase().trim();
        List<Object> out = new ArrayList<>();
        switch (type == null ? "" : type) {
            case "USER" -> {
                for (User u : s.seed.users) if (u.name != null && u.name.toLowerCase().contains(q)) out.add(user(u, "User"));
            }
            case "TEAM" -> {
                for (Team t : s.seed.teams) if (t.name.toLowerCase().contains(q)) out.add(team(t));
            }
            case "TOURNAMENT" -> {
                for (Tournament t : s.seed.tournaments) if (t.name.toLowerCase().contains(q)) out.add(tournament(t));
            }
            case "MATCH" -> {
                List<Match> ms = filter(s.seed.matches, m -> s.team(m.home).name.toLowerCase().contains(q)
                        || s.team(m.away).name.toLowerCase().contains(q));
                ms.sort(Comparator.comparingLong(m -> Math.abs(m.startTime - s.now())));
                for (Match m : ms) out.add(match(m));
            }
            default -> {
            }
        }
        List<Object> list = first == null ? out : out.subList(0, Math.min(first, out.size()));
        return new Obj("SearchResult").put("list", new ArrayList<>(list));
    }

    // ---- football: teams, tournaments, matches, odds ----

    Obj country(Country c) {
        return new Obj("Country").put("id", c.id).put("name", c.name)
                .fn("picture", x -> new Obj("Picture").put("main", img("flag/" + c.code)));
    }

    Obj team(Team t) {
        return new Obj("Team").put("id", t.id).put("name", t.name).put("logo", img("team/" + t.id))
                .lazy("viewerHasInFavorites", () -> s.isFavorite(viewer, "TEAM", t.id));
    }

    Obj tournament(Tournament t) {
        Country c = s.country(t.countryId);
        return new Obj("Tournament").put("id", t.id).put("name", t.name).put("logo", img("tournament/" + t.id))
                .put("countries", c == null ? List.of() : List.of(country(c)))
                .lazy("viewerHasInFavorites", () -> s.isFavorite(viewer, "TOURNAMENT", t.id));
    }

    Obj line(OddRef o) {
        return new Obj(o.nsMatch != null ? "NewSportMatchOddLine" : "OddsLine").put("type", o.line.type)
                .put("name", o.line.name).put("description", o.line.description);
    }

    String oddFullName(OddRef o) {
        String home = o.match != null ? s.team(o.match.home).name : o.nsMatch.home;
        String away = o.match != null ? s.team(o.match.away).name : o.nsMatch.away;
        return o.odd.fullName.replace("{home}", home).replace("{away}", away);
    }

    String oddLink(OddRef o) {
        Bookmaker b = s.seed.bookmakers.isEmpty() ? null : s.seed.bookmakers.get(0);
        if (b == null || b.websites.isEmpty()) return null;
        return b.websites.get(0).url + "?odd=" + o.id;
    }

    Obj odds(OddRef o) {
        return new Obj(o.nsMatch != null ? "NewSportMatchOdd" : "Odds").put("id", o.id)
                .put("matchID", o.match != null ? o.match.id : o.nsMatch.id)
                .put("line", line(o)).put("type", o.odd.type)
                .lazy("rate", () -> s.rate(o)).lazy("mtime", () -> s.mtime(o))
                .put("link", oddLink(o)).put("name", o.odd.name).put("fullName", oddFullName(o))
                .lazy("disabled", () -> s.disabled(o));
    }

    private List<Bet> betsOn(String matchId) {
        return filter(s.seed.bets, b -> b.oddId.startsWith(matchId + ":"));
    }

    private Obj teamMatch(Match m, boolean home) {
        State st = s.state(m);
        int[] sc = s.score(m);
        boolean started = st == State.LIVE || st == State.FINISHED;
        return new Obj("TeamMatch").put("team", team(s.team(home ? m.home : m.away)))
                .put("score", started ? sc[home ? 0 : 1] : null)
                .put("penaltyWin", m.penalties && st == State.FINISHED ? Boolean.valueOf(home) : null);
    }

    Obj match(Match m) {
        return new Obj("Match").put("id", m.id).put("startTime", m.startTime)
                .lazy("minute", () -> s.minute(m)).lazy("minuteExtra", () -> s.minuteExtra(m))
                .lazy("betsCount", () -> betsOn(m.id).size())
                .lazy("awayTeam", () -> teamMatch(m, false)).lazy("homeTeam", () -> teamMatch(m, true))
                .lazy("state", () -> s.state(m).name())
                .lazy("tournament", () -> tournament(s.tournament(m.tournamentId)))
                .lazy("oddsList", () -> map(s.odds(m.id), this::odds))
                .lazy("viewerHasInFavorites", () -> s.isFavorite(viewer, "MATCH", m.id));
    }

    // ---- football, "stat" view (match centre, line-ups) ----

    static String statStatus(State st) {
        return st == State.FINISHED ? "ENDED" : st.name();
    }

    Obj ubersetzer(String id) {
        Integer n = id != null && id.matches("\\d{1,9}") ? Integer.valueOf(id) : null;
        return new Obj("Ubersetzer").put("sportsId", n).put("sportradarId", id == null ? null : "sr:" + id)
                .put("sportsTag", n);
    }

    /** Finished matches of a team, newest first. */
    List<Match> finishedOf(String teamId) {
        List<Match> out = filter(s.seed.matches, m -> (m.home.equals(teamId) || m.away.equals(teamId))
                && s.state(m) == State.FINISHED);
        out.sort(Comparator.comparingLong((Match m) -> m.startTime).reversed());
        return out;
    }

    static String outcome(int mine, int theirs) {
        return mine > theirs ? "WIN" : mine == theirs ? "DRAW" : "LOSE";
    }

    Obj statTeam(Team t) {
        return new Obj("statTeam").put("id", t.id).put("name", t.name)
                .put("logo", new Obj("Image").put("main", img("team/" + t.id)))
                .put("ubersetzer", ubersetzer(t.id))
                .lazy("lastFive", () -> {
                    List<Object> out = new ArrayList<>();
                    for (Match m : finishedOf(t.id)) {
                        if (out.size() == 5) break;
                        int[] sc = s.score(m);
                        boolean home = m.home.equals(t.id);
                        out.add(new Obj("statLastFive").put("outcome", outcome(sc[home ? 0 : 1], sc[home ? 1 : 0]))
                                .put("match", new Obj("statMatch").put("id", m.id).put("idPerform", "p" + m.id)
                                        .put("ubersetzer", ubersetzer(m.id))));
                    }
                    return out;
                })
                .lazy("goalsStat", () -> new Obj("statGoalsStat").fn("scoredOver", x -> {
                    double goals = x.dbl("goals") == null ? 2.5 : x.dbl("goals");
                    List<Match> ms = finishedOf(t.id);
                    int over = 0;
                    for (Match m : ms) {
                        int[] sc = s.score(m);
                        if (sc[0] + sc[1] > goals) over++;
                    }
                    return new Obj("statScoredOver").put("matches", ms.size()).put("goalsOver", over);
                }));
    }

    Integer statValue(Match m, String key, boolean home) {
        List<Integer> v = m.stats.get(key);
        if (v == null || v.size() < 2) return null;
        State st = s.state(m);
        if (st != State.LIVE && st != State.FINISHED) return null;
        int full = v.get(home ? 0 : 1);
        if (key.equals("possession") || st == State.FINISHED) return full;
        return full * Math.min(90, s.gameMinuteNow(m)) / 90;
    }

    int cards(Match m, boolean home, String kind) {
        int n = 0;
        for (String[] c : s.events(m.cards, m)) if (c[0].equals(home ? "h" : "a") && c[2].equals(kind)) n++;
        return n;
    }

    static final String[] POSITIONS = {"GOALKEEPER", "DEFENDER", "DEFENDER", "DEFENDER", "DEFENDER",
            "MIDFIELDER", "MIDFIELDER", "MIDFIELDER", "FORWARD", "FORWARD", "FORWARD"};

    static String position(int i) {
        return POSITIONS[i % POSITIONS.length];
    }

    Obj player(Team t, int i, String type) {
        String full = t.squad.get(i);
        int sp = full.indexOf(' ');
        String first = sp < 0 ? "" : full.substring(0, sp);
        String last = sp < 0 ? full : full.substring(sp + 1);
        Country c = s.country(t.countryId);
        return new Obj(type).put("id", t.id + "-" + (i + 1)).put("name", full).put("firstName", first)
                .put("lastName", last).put("avatar", new Obj("Image").put("main", img("player/" + t.id + "-" + (i + 1))))
                .put("fieldPosition", position(i))
                .put("nationality", c == null ? List.of() : List.of(new Obj("statCountry").put("name", c.name)
                        .fn("picture", x -> new Obj("Image").put("main", img("flag/" + c.code)))));
    }

    private List<Object> lineup(Match m, Team t) {
        if (t.squad == null || t.squad.isEmpty()) return null;
        State st = s.state(m);
        if (st != State.LIVE && st != State.FINISHED) return null;
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < t.squad.size(); i++) {
            out.add(new Obj("statLineupLine").put("jersey_number", String.valueOf(i + 1))
                    .put("lineupStarting", i < 11).put("type", position(i).equals("GOALKEEPER") ? "GOALKEEPER" : position(i))
                    .put("player", player(t, i, "statPlayer"))
                    .put("stat", new Obj("statLineupStat").put("substitutedIn", 0).put("substitutedOut", 0)
                            .put("redCards", 0).put("yellowCards", 0).put("yellowRedCards", 0)
                            .put("goalsScored", 0)));
        }
        return out;
    }

    Obj statTeamMatch(Match m, boolean home) {
        Team t = s.team(home ? m.home : m.away);
        State st = s.state(m);
        int[] sc = s.score(m);
        int mine = sc[home ? 0 : 1], theirs = sc[home ? 1 : 0];
        Country c = s.country(t.countryId);
        return new Obj("statTeamMatch").put("score", mine).put("penaltyScore", 0)
                .put("result", st == State.FINISHED ? outcome(mine, theirs) : null)
                .lazy("team", () -> statTeam(t))
                .lazy("stat", () -> new Obj("statTeamMatchStat")
                        .put("shotsOnTarget", statValue(m, "shotsOnTarget", home))
                        .put("shotsOffTarget", statValue(m, "shotsOffTarget", home))
                        .put("ballPossession", statValue(m, "possession", home))
                        .put("cornerKicks", statValue(m, "corners", home))
                        .put("redCards", cards(m, home, "r")).put("yellowRedCards", cards(m, home, "yr")))
                .lazy("lineup", () -> lineup(m, t)).lazy("current_lineup", () -> lineup(m, t))
                .lazy("manager", () -> t.manager == null ? null : new Obj("statManager").put("id", "m" + t.id)
                        .put("name", t.manager).put("firstName", t.manager.split(" ")[0])
                        .put("lastName", t.manager.substring(t.manager.indexOf(' ') + 1))
                        .put("avatar", new Obj("Image").put("main", img("manager/" + t.id)))
                        .put("nationality", c == null ? List.of() : List.of(new Obj("statCountry").put("name", c.name)
                                .fn("picture", x -> new Obj("Image").put("main", img("flag/" + c.code))))));
    }

    /** Shares of the bets on the match's result line ("1") per outcome. */
    private Obj betsStat(Match m) {
        List<Bet> bets = filter(betsOn(m.id), b -> b.oddId.startsWith(m.id + ":1:"));
        List<Object> out = new ArrayList<>();
        for (String t : new String[]{"home_team_win", "draw", "away_team_win"}) {
            long n = bets.stream().filter(b -> b.oddId.endsWith(":" + t)).count();
            out.add(new Obj("statLineResult").put("oddsType", t).put("percent", bets.isEmpty() ? 0 : (int) (n * 100 / bets.size())));
        }
        return new Obj("statBetsStat").put("lineResult", out);
    }

    Obj statMatch(Match m) {
        State st = s.state(m);
        Integer minute = s.minute(m);
        List<Object> periods = new ArrayList<>();
        if (st == State.LIVE || st == State.FINISHED) periods.add(new Obj("statPeriodScore").put("type", "REGULAR_PERIOD"));
        if (m.overtime && st == State.FINISHED) periods.add(new Obj("statPeriodScore").put("type", "OVERTIME"));
        if (m.penalties && st == State.FINISHED) periods.add(new Obj("statPeriodScore").put("type", "PENALTIES"));
        return new Obj("statMatch").put("id", m.id).put("idPerform", "p" + m.id).put("status", statStatus(st))
                .put("scheduledAtStamp", m.startTime).put("currentMinute", minute == null ? "0" : String.valueOf(minute))
                .lazy("inFavorites", () -> s.isFavorite(viewer, "MATCH", m.id))
                .put("hadPenalties", m.penalties && st == State.FINISHED).put("ubersetzer", ubersetzer(m.id))
                .lazy("home", () -> statTeamMatch(m, true)).lazy("away", () -> statTeamMatch(m, false))
                .lazy("betsCount", () -> betsOn(m.id).size()).lazy("betsStat", () -> betsStat(m))
                .fn("oddsList", x -> {
                    List<Object> all = map(s.odds(m.id), this::odds);
                    int n = x.integer("first", all.size());
                    return new ArrayList<>(all.subList(0, Math.min(n, all.size())));
                })
                .put("periodScore", periods);
    }

    Obj statTournament(Tournament t) {
        Country c = s.country(t.countryId);
        return new Obj("statTournament").put("id", t.id).put("name", t.name)
                .lazy("inFavorites", () -> s.isFavorite(viewer, "TOURNAMENT", t.id)).put("ubersetzer", ubersetzer(t.id))
                .put("country", c == null ? null : new Obj("statCountry").put("name", c.name)
                        .fn("picture", x -> new Obj("Image").put("main", img("flag/" + c.code))));
    }

    private boolean favoriteMatch(Match m) {
        return viewer != null && (s.isFavorite(viewer, "MATCH", m.id) || s.isFavorite(viewer, "TEAM", m.home)
                || s.isFavorite(viewer, "TEAM", m.away) || s.isFavorite(viewer, "TOURNAMENT", m.tournamentId));
    }

    /** Matches grouped by tournament (by priority); with expand FIRST5 only the first five carry their matches. */
    private List<Object> byTournament(List<Match> matches, String expand) {
        Map<String, List<Match>> groups = new LinkedHashMap<>();
        matches.sort(Comparator.comparingLong(m -> m.startTime));
        for (Match m : matches) groups.computeIfAbsent(m.tournamentId, k -> new ArrayList<>()).add(m);
        List<Tournament> ts = new ArrayList<>();
        for (String id : groups.keySet()) ts.add(s.tournament(id));
        ts.sort(Comparator.comparingInt((Tournament t) -> t.priority).reversed());
        List<Object> out = new ArrayList<>();
        for (Tournament t : ts) {
            List<Match> ms = groups.get(t.id);
            boolean expanded = !"FIRST5".equals(expand) || out.size() < 5;
            out.add(new Obj("tournamentMatches").put("matchesCount", ms.size())
                    .put("liveMatchesCount", (int) ms.stream().filter(m -> s.state(m) == State.LIVE).count())
                    .put("tournament", statTournament(t))
                    .put("matches", expanded ? map(ms, this::statMatch) : List.of()));
        }
        return out;
    }

    private Obj matchesByDate(Args f) {
        long[] day = Store.day(f.str("date"), Store.zone(f.str("timezone")));
        String tournamentId = f.str("tournamentId");
        boolean liveOnly = "LIVE".equals(f.str("matchStatus"));
        // A live match is played on each day from its start to now, so one begun before midnight is also today's.
        List<Match> ms = filter(s.seed.matches, m -> (m.startTime >= day[0] || s.now() >= day[0] && s.state(m) == State.LIVE) && m.startTime < day[1]
                && (tournamentId == null || m.tournamentId.equals(tournamentId))
                && (!liveOnly || s.state(m) == State.LIVE));
        ms.sort(Comparator.comparingLong(m -> m.startTime));
        return new Obj("statMatchesByDate")
                .lazy("favoriteMatches", () -> map(filter(ms, this::favoriteMatch), this::statMatch))
                .fn("tournaments", x -> byTournament(new ArrayList<>(ms), x.str("expand")))
                .lazy("matches", () -> map(ms, this::statMatch))
                .lazy("liveMatchesCount", () -> (int) ms.stream().filter(m -> s.state(m) == State.LIVE).count());
    }

    private Obj upcoming(int limit) {
        List<Match> ms = filter(s.seed.matches, m -> s.state(m) == State.NOT_STARTED);
        ms.sort(Comparator.comparingLong(m -> m.startTime));
        List<Match> first = new ArrayList<>(ms.subList(0, Math.min(limit, ms.size())));
        return new Obj("statMatchesUpcoming").put("matchesCount", first.size())
                .lazy("tournaments", () -> byTournament(first, null));
    }

    private Obj probableLineUp(String matchId) {
        Match m = s.match(matchId);
        if (m == null) return null;
        Function<Team, Obj> side = t -> {
            List<Object> players = new ArrayList<>();
            if (t.squad != null) {
                for (int i = 0; i < Math.min(11, t.squad.size()); i++) {
                    boolean injured = t.injured != null && t.injured.contains(i + 1);
                    players.add(new Obj("ProbableMatchLineUpPlayer").put("isInjured", injured).put("isSuspended", false)
                            .put("name", t.squad.get(i)).put("number", String.valueOf(i + 1))
                            .put("player", player(t, i, "Player")).put("positionID", i + 1));
                }
            }
            return new Obj("ProbableMatchLineUpTeam").put("players", players);
        };
        return new Obj("ProbableMatchLineUp").put("firstTeam", side.apply(s.team(m.home)))
                .put("secondTeam", side.apply(s.team(m.away)));
    }

    // ---- bets ----

    private List<Bet> repeats(Bet b) {
        return filter(s.seed.bets, x -> b.id.equals(x.parentId));
    }

    Obj bet(Bet b) {
        OddRef o = s.odd(b.oddId);
        return new Obj("Bet").put("id", b.id).put("user", user(s.user(b.userId), "User"))
                .put("odds", o == null ? null : odds(o)).lazy("match", () -> match(o.match))
                .put("facts", b.facts).put("name", o.odd.name).put("fullName", oddFullName(o))
                .put("amount", b.amount).put("description", b.description).put("rate", b.rate).put("ctime", b.ts)
                .lazy("state", () -> s.betState(b)).lazy("amountWin", () -> s.amountWin(b))
                .lazy("likesCount", () -> (int) s.seed.likes.stream().filter(l -> l.betId.equals(b.id)).count())
                .lazy("commentsCount", () -> commentsOf("BET", b.id).size())
                .lazy("repeatsCount", () -> repeats(b).size()).put("sharesCount", b.shares)
                .put("sponsored", b.sponsored)
                .lazy("wasLiked", () -> viewer != null && s.seed.likes.stream().anyMatch(l -> l.betId.equals(b.id) && l.userId.equals(viewer.id)))
                .put("isClosed", b.isClosed).put("isPaywalled", b.paywalled).put("top", b.top)
                .lazy("balance", () -> s.balance(s.user(b.userId)));
    }

    private static boolean hasText(String t) {
        return t != null && !t.isBlank();
    }

    private Slice<Bet> bets(Args a) {
        List<String> matchIds = a.strings("matchIDs"), userIds = a.strings("userIDs");
        boolean described = Boolean.TRUE.equals(a.bool("hasDescription"));
        List<Bet> out = filter(s.seed.bets, b -> (matchIds == null || matchIds.contains(b.oddId.split(":")[0]))
                && (userIds == null || userIds.contains(b.userId)) && (!described || hasText(b.description)));
        out.sort(Comparator.comparingLong((Bet b) -> b.ts).reversed());
        return new Slice<>(out, a);
    }

    /** Feed order: top bets first, then most liked and commented, then newest. */
    private Slice<Bet> smartFeed(Args a) {
        String matchId = a.str("matchID"), oddId = a.str("oddID");
        Boolean closed = a.bool("isClosed"), old = a.bool("isOld");
        List<Bet> out = filter(s.seed.bets, b -> (matchId == null || b.oddId.startsWith(matchId + ":"))
                && (oddId == null || b.oddId.equals(oddId)) && (closed == null || b.isClosed == closed)
                && (old == null || old == !s.betState(b).equals("OPEN")));
        Map<String, Integer> weight = new HashMap<>();
        for (Bet b : out) {
            int likes = (int) s.seed.likes.stream().filter(l -> l.betId.equals(b.id)).count();
            weight.put(b.id, likes + commentsOf("BET", b.id).size());
        }
        out.sort(Comparator.comparing((Bet b) -> !b.top).thenComparing((Bet b) -> -weight.get(b.id))
                .thenComparing(Comparator.comparingLong((Bet b) -> b.ts).reversed()));
        return new Slice<>(out, a);
    }

    private Slice<Bet> subscriptionsFeed(Args a) {
        List<String> followed = viewer == null ? List.of() : s.favoriteIds(viewer.id, "USER");
        boolean described = Boolean.TRUE.equals(a.bool("hasDescription"));
        List<Bet> out = filter(s.seed.bets, b -> followed.contains(b.userId) && (!described || hasText(b.description)));
        out.sort(Comparator.comparingLong((Bet b) -> b.ts).reversed());
        return new Slice<>(out, a);
    }

    /**
     * Checks, in order: session, ban, odd, match finished, odd closed, rate, limit, balance; then
     * stores the bet (the stake leaves the balance at once).
     */
    private Bet placeBet(Args in, boolean otherSport) {
        User u = active();
        OddRef o = s.odd(in.str("oddsID"));
        if (o == null || (o.nsMatch != null) != otherSport) throw new Error("not_found", "no such odd");
        if (o.match != null) {
            State st = s.state(o.match);
            if (st == State.FINISHED || st == State.CANCELED || st == State.POSTPONED) throw new Error("match_finished", "match finished");
        } else if (s.nsState(o.nsMatch).equals("FINISHED")) {
            throw new Error("match_finished", "match finished");
        }
        if (s.disabled(o)) throw new Error("match_started", "odd closed");
        double amount = in.dbl("amount") == null ? 0 : in.dbl("amount");
        double rate = in.dbl("rate") == null ? 0 : in.dbl("rate");
        double current = s.rate(o);
        if (Math.abs(current - rate) > 0.005) throw new Error("rate_changed", "rate changed").with("new_rate", current);
        if (amount <= 0 || amount > s.seed.config.betLimit) throw new Error("bet_limit_for_odds", "amount over the limit");
        if (amount > s.balance(u)) throw new Error("not_enough_credits", "not enough credits");
        Bet b = new Bet();
        b.id = s.newId("b");
        b.userId = u.id;
        b.oddId = o.id;
        b.amount = amount;
        b.rate = current;
        b.description = in.str("description");
        b.parentId = in.str("parentID");
        b.isClosed = Boolean.TRUE.equals(in.bool("isClosed"));
        b.top = Boolean.TRUE.equals(in.bool("top"));
        List<String> facts = in.strings("facts");
        if (facts != null) b.facts = facts;
        b.ts = s.now();
        (otherSport ? s.seed.sportBets : s.seed.bets).add(b);
        return b;
    }

    /** The most bet-on odds of matches not yet finished. */
    private List<Object> topOdds(int first) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, Integer> perMatch = new HashMap<>();
        for (Bet b : s.seed.bets) {
            OddRef o = s.odd(b.oddId);
            if (o == null || o.match == null) continue;
            State st = s.state(o.match);
            if (st != State.NOT_STARTED && st != State.LIVE) continue;
            counts.merge(b.oddId, 1, Integer::sum);
            perMatch.merge(o.match.id, 1, Integer::sum);
        }
        List<String> ids = new ArrayList<>(counts.keySet());
        ids.sort(Comparator.comparing((String id) -> -counts.get(id)));
        List<Object> out = new ArrayList<>();
        for (String id : ids.subList(0, Math.min(first, ids.size()))) {
            OddRef o = s.odd(id);
            out.add(new Obj("TopOddsStat").put("count", counts.get(id)).put("match", statMatch(o.match))
                    .put("odds", odds(o)).put("percent", counts.get(id) * 100 / perMatch.get(o.match.id)));
        }
        return out;
    }

    private Obj matchBetsStat(String matchId) {
        List<Bet> bets = betsOn(matchId == null ? "" : matchId);
        return new Obj("MatchBetsStat").fn("popularOdds", x -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Bet b : bets) counts.merge(b.oddId, 1, Integer::sum);
            List<String> ids = new ArrayList<>(counts.keySet());
            ids.sort(Comparator.comparing((String id) -> -counts.get(id)));
            List<Object> out = new ArrayList<>();
            for (String id : ids.subList(0, Math.min(x.integer("first", ids.size()), ids.size()))) {
                OddRef o = s.odd(id);
                Bet probe = new Bet();
                probe.oddId = id;
                out.add(new Obj("PopularOdd").put("name", oddFullName(o)).put("odds", odds(o))
                        .put("percent", counts.get(id) * 100 / bets.size()).put("state", s.betState(probe))
                        .put("count", counts.get(id)));
            }
            return out;
        });
    }

    // ---- other sports ----

    Obj sport(Sport sp) {
        return new Obj("NewSport").put("id", sp.id).put("logoUrl", img("sport/" + sp.code)).put("name", sp.name)
                .put("code", sp.code);
    }

    Obj nsMatch(NsMatch m) {
        NsTournament t = s.nsTournament(m.tournamentId);
        Sport sp = s.sport(t.sportId);
        return new Obj("NewSportMatch").put("id", m.id).put("dateStart", m.startTime)
                .lazy("betsCount", () -> (int) s.seed.sportBets.stream().filter(b -> b.oddId.startsWith(m.id + ":")).count())
                .put("title", m.home + " – " + m.away).lazy("state", () -> s.nsState(m))
                .lazy("currentMinute", () -> s.nsMinute(m) == null ? 0 : s.nsMinute(m))
                .put("sport", sport(sp)).put("tournament", new Obj("NewSportTournament").put("id", t.id).put("name", t.name))
                .put("homeTeam", new Obj("NewSportMatchTeam").put("name", m.home))
                .put("awayTeam", new Obj("NewSportMatchTeam").put("name", m.away))
                .fn("odds", x -> {
                    List<Object> all = map(s.odds(m.id), this::odds);
                    int n = x.integer("first", all.size());
                    return new ArrayList<>(all.subList(0, Math.min(n, all.size())));
                })
                .lazy("result", () -> {
                    int[] sc = s.nsScore(m);
                    boolean done = s.nsState(m).equals("FINISHED");
                    String winner = !done ? null : sc[0] > sc[1] ? "HOME" : sc[0] < sc[1] ? "AWAY" : "DRAW";
                    return new Obj("NewSportMatchResult").put("homeScore", sc[0]).put("awayScore", sc[1])
                            .put("winType", done ? (m.winType == null ? "REGULAR" : m.winType) : null)
                            .put("winnerType", winner);
                });
    }

    Obj nsTournament(NsTournament t) {
        return new Obj("NewSportTournament").put("id", t.id).put("name", t.name).put("customName", t.customName)
                .fn("matches", x -> {
                    boolean liveOnly = Boolean.TRUE.equals(x.sub("filter").bool("isLive"));
                    long[] day = x.has("date") ? Store.day(x.str("date"), ZoneId.systemDefault()) : null;
                    List<NsMatch> ms = filter(s.seed.sportMatches, m -> m.tournamentId.equals(t.id)
                            && (!liveOnly || s.nsState(m).equals("LIVE"))
                            && (liveOnly || day == null || (m.startTime >= day[0] && m.startTime < day[1])));
                    ms.sort(Comparator.comparingLong(m -> m.startTime));
                    return new Slice<>(ms, x.integer("first"), null, null).connection("NewSportMatch", this::nsMatch);
                });
    }

    Obj sportBet(Bet b) {
        OddRef o = s.odd(b.oddId);
        NsTournament t = s.nsTournament(o.nsMatch.tournamentId);
        return new Obj("NewSportBet").put("id", b.id).put("amount", b.amount)
                .lazy("amountWin", () -> s.amountWin(b)).put("description", b.description).put("facts", b.facts)
                .put("fullName", oddFullName(o)).put("sport", sport(s.sport(t.sportId))).put("match", nsMatch(o.nsMatch))
                .put("rate", b.rate).lazy("state", () -> s.betState(b)).put("user", user(s.user(b.userId), "User"))
                .put("odds", odds(o)).put("top", b.top).put("ctime", b.ts);
    }

    private Slice<Bet> sportBets(Args a) {
        List<String> sportIds = a.strings("sportIDs"), matchIds = a.strings("matchIDs"), userIds = a.strings("userIDs");
        boolean described = Boolean.TRUE.equals(a.bool("hasDescription"));
        List<Bet> out = filter(s.seed.sportBets, b -> {
            OddRef o = s.odd(b.oddId);
            if (o == null) return false;
            Sport sp = s.sport(s.nsTournament(o.nsMatch.tournamentId).sportId);
            return (sportIds == null || sportIds.isEmpty() || sportIds.contains(sp.id) || sportIds.contains(sp.code))
                    && (matchIds == null || matchIds.contains(o.nsMatch.id))
                    && (userIds == null || userIds.isEmpty() || userIds.contains(b.userId))
                    && (!described || hasText(b.description));
        });
        out.sort(Comparator.comparingLong((Bet b) -> b.ts).reversed());
        return new Slice<>(out, a);
    }

    // ---- bookmakers ----

    private boolean servesCountry(Bookmaker b, String countryCode) {
        return countryCode == null || b.countries.isEmpty() || b.countries.contains(countryCode);
    }

    private List<Review> reviewsOf(Bookmaker b) {
        List<Review> rs = filter(s.seed.reviews, r -> r.bookmakerId.equals(b.id));
        rs.sort(Comparator.comparingLong((Review r) -> r.ts).reversed());
        return rs;
    }

    int reviewAvg(Bookmaker b) {
        List<Review> rs = reviewsOf(b);
        return rs.isEmpty() ? 0 : (int) Math.round(rs.stream().mapToInt(r -> r.score).average().orElse(0));
    }

    Obj review(Review r) {
        User u = s.user(r.userId);
        return new Obj("BookmakerReview").put("id", r.id).put("createTime", r.ts).put("score", r.score)
                .put("description", r.description == null ? "" : r.description).put("user", user(u, "User"));
    }

    static String bonusType(Bonus x) {
        return switch (x.type) {
            case "MONEY" -> "BookmakerMoneyBonus";
            case "PERCENT" -> "BookmakerPercentBonus";
            case "FREEBET" -> "BookmakerFreebet";
            case "DEPOSIT" -> "BookmakerDepositBonus";
            case "CASHBACK" -> "BookmakerCashback";
            default -> "BookmakerSpecialBonus";
        };
    }

    Obj bonus(Bonus x) {
        Bookmaker b = x.bookmaker;
        return new Obj(bonusType(x)).put("id", x.id).put("description", x.description)
                .put("shortDescription", x.shortDescription == null ? x.name : x.shortDescription)
                .put("link", b.websites.isEmpty() ? null : b.websites.get(0).url + "?bonus=" + x.id)
                .put("name", x.name).put("priority", x.priority).put("promocode", x.promocode)
                .put("amount", (int) x.amount).put("currencyCode", x.currency == null ? "RUB" : x.currency)
                .put("percent", x.percent)
                .put("bookmaker", new Obj("Bookmaker").put("id", b.id).put("webname", b.webname).put("primaryColor", b.color));
    }

    private List<Bonus> sortedBonuses(List<Bonus> list, String sort) {
        List<Bonus> out = new ArrayList<>(list);
        if ("ID_DESC".equals(sort)) out.sort(Comparator.comparing((Bonus x) -> x.id).reversed());
        else out.sort(Comparator.comparingInt((Bonus x) -> x.priority).reversed());
        return out;
    }

    /** Maps from the data file with a "__typename" key become objects, recursively; "IMG:path" an image URL. */
    private Object structured(Object v) {
        if (v instanceof Map<?, ?> m) {
            Obj o = new Obj(String.valueOf(m.get("__typename")));
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!"__typename".equals(e.getKey())) o.put(String.valueOf(e.getKey()), structured(e.getValue()));
            }
            return o;
        }
        if (v instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object x : l) out.add(structured(x));
            return out;
        }
        if (v instanceof Double d && d == Math.rint(d)) return d.intValue();
        if (v instanceof String str && str.startsWith("IMG:")) return img(str.substring(4));
        return v;
    }

    Obj bookmaker(Bookmaker b, String countryCode) {
        return new Obj("Bookmaker").put("id", b.id).put("webname", b.webname).put("name", b.name)
                .put("logo", img("bookmaker/" + b.webname)).put("description", b.description).put("primaryColor", b.color)
                .put("isPartner", b.partner).put("pros", b.pros).put("cons", b.cons)
                .lazy("viewerReview", () -> {
                    Review r = viewer == null ? null : Store.find(s.seed.reviews, x -> x.bookmakerId.equals(b.id) && x.userId.equals(viewer.id));
                    return r == null ? null : review(r);
                })
                .lazy("statistics", () -> new Obj("BookmakerStatistics").put("reviewCount", reviewsOf(b).size())
                        .put("reviewScoreAvg", reviewAvg(b)).put("bonusCount", b.bonuses.size()))
                .fn("featureRatings", x -> {
                    List<Store.Feature> fs = filter(s.seed.features, f -> b.features.containsKey(f.id));
                    fs.sort(Comparator.comparingInt((Store.Feature f) -> f.priority).reversed());
                    return map(fs, f -> new Obj("BookmakerFeatureRating").put("id", b.id + "-" + f.id)
                            .put("score", b.features.get(f.id))
                            .put("feature", new Obj("BookmakerFeature").put("id", f.id).put("name", f.name)));
                })
                .put("websites", map(b.websites, w -> new Obj("BookmakerWebsite").put("url", w.url).put("type", w.type)))
                .lazy("structuredText", () -> structured(b.text))
                .fn("bonuses", x -> {
                    List<String> types = x.strings("types");
                    List<Bonus> bs = sortedBonuses(filter(b.bonuses, y -> types == null || types.contains(y.type)), x.str("sort"));
                    int n = x.integer("first", bs.size());
                    return map(bs.subList(0, Math.min(n, bs.size())), this::bonus);
                })
                .fn("reviews", x -> new Slice<>(reviewsOf(b), x).page("BookmakerReviewsPage", this::review));
    }

    /** One rating: the bookmakers serving the country, by priority then review score. */
    private Obj bookmakerRatings(Args a) {
        String cc = a.sub("filter").str("countryCode");
        List<Bookmaker> bs = filter(s.seed.bookmakers, b -> servesCountry(b, cc));
        bs.sort(Comparator.comparingInt((Bookmaker b) -> b.priority).reversed()
                .thenComparing(Comparator.comparingInt(this::reviewAvg).reversed()));
        List<Object> items = new ArrayList<>();
        if (a.integer("first", 1) > 0) {
            items.add(new Obj("BookmakerRating").put("bookmakers", map(bs, b ->
                    new Obj("BookmakerRatingItem").put("bookmaker", bookmaker(b, cc)))));
        }
        return new Obj("BookmakerRatingsPage").put("items", items);
    }

    private Obj bonusesConnection(Args a) {
        Args f = a.sub("filter");
        String cc = f.str("countryCode"), bookmakerId = f.str("bookmakerID");
        List<Bonus> all = new ArrayList<>();
        for (Bookmaker b : s.seed.bookmakers) {
            if (servesCountry(b, cc) && (bookmakerId == null || b.id.equals(bookmakerId))) all.addAll(b.bonuses);
        }
        return new Slice<>(sortedBonuses(all, a.str("sort")), a).connection("BookmakerBonus", this::bonus);
    }

    private Obj createReview(Args in, String countryCode) {
        User u = active();
        Bookmaker b = s.bookmaker(in.str("bookmakerID"));
        if (b == null) throw new Error("not_found", "no such bookmaker");
        if (Store.find(s.seed.reviews, r -> r.bookmakerId.equals(b.id) && r.userId.equals(u.id)) != null) {
            throw new Error("already_exists", "review exists");
        }
        Review r = new Review();
        r.id = s.newId("r");
        r.bookmakerId = b.id;
        r.userId = u.id;
        r.score = Math.max(0, Math.min(100, in.integer("score", 100)));
        r.description = in.str("description");
        r.countryCode = countryCode;
        r.ts = s.now();
        s.seed.reviews.add(r);
        return new Obj("CreateBookmakerReviewPayload").put("review", review(r));
    }

    private Obj updateReview(Args in) {
        User u = active();
        Review r = Store.find(s.seed.reviews, x -> x.id.equals(in.str("id")));
        if (r == null) throw new Error("not_found", "no such review");
        if (!r.userId.equals(u.id) && !u.moderator) throw new Error("forbidden", "not your review");
        if (in.has("score")) r.score = Math.max(0, Math.min(100, in.integer("score")));
        if (in.has("description")) r.description = in.str("description");
        return new Obj("UpdateBookmakerReviewPayload").put("review", review(r));
    }

    // ---- posts, comments, complaints ----

    List<Comment> commentsOf(String objectClass, String objectId) {
        return filter(s.seed.comments, c -> c.objectClass.equals(objectClass) && c.objectId.equals(objectId));
    }

    Obj comment(Comment c, boolean withParent) {
        User u = s.user(c.userId);
        Obj o = new Obj("Comment").put("id", c.id).put("text", c.text).put("ctime", c.ts).put("isBanned", c.banned)
                .put("user", u == null ? null : user(u, "User"));
        if (withParent) {
            Comment p = c.parentId == null ? null : Store.find(s.seed.comments, x -> x.id.equals(c.parentId));
            o.put("parentComment", p == null ? null : comment(p, false));
        }
        return o;
    }

    private Obj comments(String objectClass, String objectId, String order, Args a) {
        List<Comment> cs = commentsOf(objectClass, objectId);
        Comparator<Comment> byTime = Comparator.comparingLong(c -> c.ts);
        cs.sort("OLD".equals(order) ? byTime : byTime.reversed());
        return new Slice<>(cs, a).page("CommentsPage", c -> comment(c, true));
    }

    Obj post(Post p) {
        return new Obj("Post").put("id", p.id).put("title", p.title).put("h1", p.h1)
                .put("image", p.image == null ? null : img(p.image)).put("html", p.html).put("mtime", p.ts)
                .lazy("commentsCount", () -> commentsOf("POST", p.id).size())
                .fn("comments", x -> comments("POST", p.id, x.str("order"), x))
                .put("disableComments", p.disableComments).put("section", p.section).put("subsection", p.subsection);
    }

    private Obj addComment(Args in) {
        User u = active();
        String objectClass = in.str("objectClass"), objectId = in.str("objectID");
        boolean known = switch (objectClass == null ? "" : objectClass) {
            case "POST" -> s.post(objectId) != null;
            case "BET" -> s.bet(objectId) != null;
            case "USER" -> s.user(objectId) != null;
            case "BOOKMAKER_REVIEW" -> Store.find(s.seed.reviews, r -> r.id.equals(objectId)) != null;
            default -> false;
        };
        if (!known) throw new Error("not_found", "no such object");
        if ("POST".equals(objectClass) && s.post(objectId).disableComments) throw new Error("forbidden", "comments disabled");
        String text = in.str("text");
        if (!hasText(text)) throw new Error("bad_request", "empty comment");
        List<Comment> mine = filter(commentsOf(objectClass, objectId), c -> c.userId.equals(u.id));
        if (!mine.isEmpty() && mine.get(mine.size() - 1).text.equals(text)) throw new Error("already_exists", "duplicate comment");
        Comment c = new Comment();
        c.id = s.newId("c");
        c.objectClass = objectClass;
        c.objectId = objectId;
        c.userId = u.id;
        c.text = text;
        c.parentId = in.str("parentId");
        c.ts = s.now();
        s.seed.comments.add(c);
        return comment(c, true);
    }

    private Obj complaint(Args in) {
        User u = me();
        String objectId = in.str("objectID"), objectClass = in.str("objectClass");
        if (Store.find(s.complaints, c -> c.userId.equals(u.id) && c.objectId.equals(objectId) && c.objectClass.equals(objectClass)) != null) {
            throw new Error("already_exists", "already complained");
        }
        Store.Complaint c = new Store.Complaint();
        c.id = s.newId("cm");
        c.userId = u.id;
        c.type = in.str("type");
        c.objectId = objectId;
        c.objectClass = objectClass;
        s.complaints.add(c);
        return new Obj("CreateComplaintPayload").put("complaint", new Obj("Complaint").put("id", c.id).put("type", c.type));
    }

    /**
     * Records viewed posts per device (and viewer); recommends unseen posts: the "top" most
     * commented first, then the newest, "first" in all.
     */
    private Obj interactions(Args in) {
        String device = in.str("deviceID");
        List<String> seen = s.viewedPosts.computeIfAbsent(viewer != null ? viewer.id : "device:" + device, k -> new ArrayList<>());
        Object list = in.m.get("interactions");
        if (list instanceof List<?> l) {
            for (Object i : l) {
                if (i instanceof Map<?, ?> m && "POST".equals(m.get("contentType")) && m.get("contentID") != null) {
                    String id = String.valueOf(m.get("contentID"));
                    if (!seen.contains(id)) seen.add(id);
                }
            }
        }
        return new Obj("SendUserInteractionsPayload").fn("recommendations", x -> {
            List<Post> unseen = filter(s.seed.posts, p -> !seen.contains(p.id));
            List<Post> byComments = new ArrayList<>(unseen);
            byComments.sort(Comparator.comparingInt((Post p) -> -commentsOf("POST", p.id).size())
                    .thenComparing(Comparator.comparingLong((Post p) -> p.ts).reversed()));
            List<Post> out = new ArrayList<>(byComments.subList(0, Math.min(x.integer("top", 0), byComments.size())));
            unseen.sort(Comparator.comparingLong((Post p) -> p.ts).reversed());
            for (Post p : unseen) if (!out.contains(p)) out.add(p);
            return map(out.subList(0, Math.min(x.integer("first", out.size()), out.size())), this::post);
        });
    }

    // ---- chat ----

    Obj chatMessage(Message m) {
        return chatMessage(m, true);
    }

    private Obj chatMessage(Message m, boolean withParent) {
        User u = s.user(m.userId);
        Obj o = new Obj("ChatMessage").put("id", m.id).put("text", m.text).put("ctime", m.ts).put("isBanned", m.banned)
                .put("user", user(u, "User"));
        if (withParent) {
            Message p = m.parentId == null ? null : Store.find(s.seed.messages, x -> x.id.equals(m.parentId));
            o.put("parentMessage", p == null ? null : chatMessage(p, false));
        }
        return o;
    }

    /** A channel's messages in the Comment shape its list shows. */
    private Obj messageAsComment(Message m) {
        return new Obj("Comment").put("id", m.id).put("text", m.text).put("ctime", m.ts).put("isBanned", m.banned)
                .put("user", user(s.user(m.userId), "User")).put("parentComment", null);
    }

    private Obj ban(String id, boolean banned) {
        User u = me();
        if (!u.moderator && !u.communityModerator) throw new Error("forbidden", "moderators only");
        Message m = Store.find(s.seed.messages, x -> x.id.equals(id));
        Comment c = Store.find(s.seed.comments, x -> x.id.equals(id));
        if (m != null) m.banned = banned;
        if (c != null) c.banned = banned;
        return new Obj("BanCommentPayload").put("success", m != null || c != null);
    }

    Obj channel(Channel c) {
        return new Obj("ChatChannel").put("id", c.id).put("creator", user(s.user(c.creatorId), "User"))
                .put("description", c.description).put("name", c.name)
                .fn("messages", x -> {
                    List<Message> ms = chat.messages("CHANNEL", c.id);
                    int n = x.integer("first", ms.size());
                    return map(ms.subList(0, Math.min(n, ms.size())), this::messageAsComment);
                });
    }

    private Obj channels(Args a) {
        Args f = a.sub("filter");
        String creator = f.str("creatorID"), member = f.str("member"), query = a.str("search");
        Boolean hidden = f.bool("isHidden");
        List<Channel> cs = filter(s.seed.channels, c -> (creator == null || c.creatorId.equals(creator))
                && (hidden == null || c.hidden == hidden) && (hidden != null || !c.hidden)
                && (member == null || c.creatorId.equals(member)
                || chat.messages("CHANNEL", c.id).stream().anyMatch(m -> m.userId.equals(member)))
                && (query == null || c.name.toLowerCase().contains(query.toLowerCase())));
        String sort = a.str("sort");
        long hourAgo = s.now() - 3600;
        Comparator<Channel> order = switch (sort == null ? "" : sort) {
            case "LAST_MESSAGE_TIME_DESC" -> Comparator.comparingLong((Channel c) -> {
                List<Message> ms = chat.messages("CHANNEL", c.id);
                return ms.isEmpty() ? c.ts : ms.get(0).ts;
            }).reversed();
            case "MESSAGES_COUNT_PER_HOUR_DESC" -> Comparator.comparingLong((Channel c) ->
                    chat.messages("CHANNEL", c.id).stream().filter(m -> m.ts >= hourAgo).count()).reversed();
            default -> Comparator.comparingLong((Channel c) -> c.ts).reversed();
        };
        cs.sort(order);
        return new Slice<>(cs, a).connection("ChatChannel", this::channel);
    }

    private Obj createChannel(Args in) {
        User u = active();
        String name = in.str("name");
        if (!hasText(name)) throw new Error("bad_request", "name required");
        if (Store.find(s.seed.channels, c -> c.name.equalsIgnoreCase(name.trim())) != null) throw new Error("already_exists", "channel exists");
        Channel c = new Channel();
        c.id = s.newId("ch");
        c.name = name.trim();
        c.description = in.str("description");
        c.creatorId = u.id;
        c.ts = s.now();
        s.seed.channels.add(c);
        return new Obj("CreateChatChannelPayload").put("createdChannel", channel(c));
    }

    private Obj deleteChannel(String id) {
        User u = me();
        Channel c = Store.find(s.seed.channels, x -> x.id.equals(id));
        if (c == null) throw new Error("not_found", "no such channel");
        if (!c.creatorId.equals(u.id) && !u.moderator) throw new Error("forbidden", "not your channel");
        s.seed.channels.remove(c);
        s.seed.messages.removeIf(m -> "CHANNEL".equals(m.chatType) && m.chatId.equals(id));
        return new Obj("DeleteChatChannelPayload");
    }

    // ---- games ----

    Obj game(Game g) {
        return new Obj("Game").put("id", g.id).put("logoURL", img("game/" + g.id)).put("prize", g.prize)
                .put("title", g.title).put("disclaimer", g.disclaimer).put("bookmakerURL", g.bookmakerUrl)
                .put("result", g.result == null ? "" : g.result).put("resultURL", g.resultUrl == null ? "" : g.resultUrl)
                .put("rules", g.rules).put("type", g.type)
                .fn("bets", x -> {
                    Args in = x.sub("input");
                    String parent = in.str("parentID");
                    return new Slice<>(gameBets(g.id, parent), in.integer("first"), in.integer("offset"), null)
                            .page("GameBetsPage", this::gameBet);
                });
    }

    private List<GameBet> gameBets(String gameId, String parentId) {
        List<GameBet> out = filter(s.seed.gameBets, b -> b.gameId.equals(gameId) && Store.same(b.parentId, parentId));
        out.sort(Comparator.comparingLong((GameBet b) -> b.ts).reversed());
        return out;
    }

    Obj gameBet(GameBet b) {
        Game g = Store.find(s.seed.games, x -> x.id.equals(b.gameId));
        Obj body = "SCORE".equals(g.type)
                ? new Obj("GameBetScore").put("home", b.home).put("away", b.away).put("scoreHome", b.scoreHome).put("scoreAway", b.scoreAway)
                : new Obj("GameBetLine").put("home", b.home).put("away", b.away).put("line", b.line);
        return new Obj("GameBet").put("id", b.id).put("ctime", b.ts).put("body", body).put("user", user(s.user(b.userId), "User"))
                .fn("childBets", x -> new Slice<>(gameBets(b.gameId, b.id), x.integer("first"), x.integer("offset"), null)
                        .page("GameBetsPage", this::gameBet));
    }

    private GameBet createGameBet(Args in, String type) {
        User u = active();
        Game g = Store.find(s.seed.games, x -> x.id.equals(in.str("gameID")));
        if (g == null) throw new Error("not_found", "no such game");
        if (!g.type.equals(type)) throw new Error("bad_request", "game takes " + g.type + " bets");
        String parent = in.str("parentID");
        if (parent != null && Store.find(s.seed.gameBets, x -> x.id.equals(parent)) == null) throw new Error("not_found", "no such bet");
        if (parent == null && Store.find(s.seed.gameBets, x -> x.gameId.equals(g.id) && x.parentId == null && x.userId.equals(u.id)) != null) {
            throw new Error("already_exists", "one forecast per game");
        }
        GameBet b = new GameBet();
        b.id = s.newId("gb");
        b.gameId = g.id;
        b.userId = u.id;
        b.parentId = parent;
        fillGameBet(b, in);
        b.ts = s.now();
        s.seed.gameBets.add(b);
        return b;
    }

    private void fillGameBet(GameBet b, Args in) {
        b.home = in.str("home");
        b.away = in.str("away");
        b.line = in.str("line");
        b.scoreHome = in.str("scoreHome");
        b.scoreAway = in.str("scoreAway");
    }

    private GameBet updateGameBet(Args in, String type) {
        User u = active();
        GameBet b = Store.find(s.seed.gameBets, x -> x.id.equals(in.str("id")));
        if (b == null) throw new Error("not_found", "no such bet");
        if (!b.userId.equals(u.id) && !u.moderator && !u.communityModerator) throw new Error("forbidden", "not your bet");
        fillGameBet(b, in);
        return b;
    }
}
