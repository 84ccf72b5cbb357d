package com.valvorix.betting.stub;

import com.google.gson.Gson;

import java.io.Reader;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Part of the local replacement of the app's backend (the real one can't be had): the in-memory
 * store. It is loaded from the data file (seed times are minutes relative to the server's start),
 * takes what the app writes, and computes match states, scores, live odds, bet results, balances
 * and ratings from the stored bets and the clock.
 */
final class Store {

    // ---- data file shapes (Gson fills the public fields) ----

    static final class Seed {
        Config config = new Config();
        List<Country> countries = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Fav> favorites = new ArrayList<>();
        List<Tournament> tournaments = new ArrayList<>();
        List<Team> teams = new ArrayList<>();
        List<LineDef> lines = new ArrayList<>();
        List<Match> matches = new ArrayList<>();
        List<Sport> sports = new ArrayList<>();
        List<LineDef> sportLines = new ArrayList<>();
        List<NsTournament> sportTournaments = new ArrayList<>();
        List<NsMatch> sportMatches = new ArrayList<>();
        List<Bet> bets = new ArrayList<>();
        List<Bet> sportBets = new ArrayList<>();
        List<Like> likes = new ArrayList<>();
        List<Feature> features = new ArrayList<>();
        List<Bookmaker> bookmakers = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Channel> channels = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Game> games = new ArrayList<>();
        List<GameBet> gameBets = new ArrayList<>();
        Map<String, Object> releaseNotes = new LinkedHashMap<>();
        Map<String, Object> releaseNotesNewbies = new LinkedHashMap<>();
        Map<String, Object> faq = new LinkedHashMap<>();
    }

    static final class Config {
        double startBalance = 1000;
        double refundBelow = 1000;
        double betLimit = 5000;
        int liveMinutes = 105;
        int experts = 5;
        String countryCode = "RU";
        String countryName = "Russia";
        String city = "Moscow";
    }

    static final class Country {
        String id, name, code, phoneCode;
    }

    static final class User {
        String id, email, password, name, avatar, about, phone, google, vk, locale;
        boolean moderator, communityModerator, pro, emailConfirmed, phoneConfirmed;
        Integer bannedMinutes;
        double refunded;
        int time;
        transient long bannedUntil, created;
    }

    static final class Fav {
        String userId, type, id;
        int time;
        transient long ts;
    }

    static final class Tournament {
        String id, name, countryId;
        int priority;
    }

    static final class Team {
        String id, name, countryId, manager;
        List<String> squad;
        List<Integer> injured;
    }

    static final class LineDef {
        String type, name, description;
        Double value;
        List<OddDef> odds = new ArrayList<>();
    }

    static final class OddDef {
        String type, name, fullName;
    }

    static final class Match {
        String id, tournamentId, home, away, goals, cards, status, previousHome, previousAway;
        int start;
        boolean penalties, overtime;
        Map<String, List<Double>> rates = new LinkedHashMap<>();
        Map<String, List<Integer>> stats = new LinkedHashMap<>();
        transient long startTime;
    }

    static final class Sport {
        String id, code, name;
    }

    static final class NsTournament {
        String id, sportId, name, customName;
    }

    static final class NsMatch {
        String id, tournamentId, home, away, winType;
        int start, duration, homeScore, awayScore;
        Map<String, List<Double>> rates = new LinkedHashMap<>();
        transient long startTime;
    }

    static final class Bet {
        String id, userId, oddId, description, parentId;
        double amount, rate;
        int time, shares;
        List<String> facts = new ArrayList<>();
        boolean isClosed, top, sponsored, paywalled, fresh;
        transient long ts;
        transient boolean reported;
    }

    static final class Like {
        String userId, betId;
    }

    static final class Feature {
        String id, name;
        int priority;
    }

    static final class Bookmaker {
        String id, webname, name, description, color;
        boolean partner;
        int priority;
        List<String> pros = new ArrayList<>(), cons = new ArrayList<>(), countries = new ArrayList<>();
        List<Website> websites = new ArrayList<>();
        Map<String, Integer> features = new LinkedHashMap<>();
        List<Bonus> bonuses = new ArrayList<>();
        List<Map<String, Object>> text = new ArrayList<>();
    }

    static final class Website {
        String url, type;
    }

    static final class Bonus {
        String id, type, name, description, shortDescription, promocode, currency;
        double amount, percent;
        int priority;
        transient Bookmaker bookmaker;
    }

    static final class Review {
        String id, bookmakerId, userId, description, countryCode;
        int score, time;
        transient long ts;
    }

    static final class Post {
        String id, title, h1, image, html, section, subsection;
        int time;
        boolean disableComments;
        transient long ts;
    }

    static final class Comment {
        String id, objectClass, objectId, userId, text, parentId;
        int time;
        boolean banned;
        transient long ts;
    }

    static final class Channel {
        String id, name, description, creatorId;
        int time;
        boolean hidden;
        transient long ts;
    }

    static final class Message {
        String id, chatType, chatId, userId, text, parentId;
        int time;
        boolean banned;
        transient long ts;
    }

    static final class Game {
        String id, type, title, prize, rules, disclaimer, result, resultUrl, bookmakerUrl, logo;
    }

    static final class GameBet {
        String id, gameId, userId, parentId, home, away, line, scoreHome, scoreAway;
        int time;
        transient long ts;
    }

    static final class Complaint {
        String id, userId, type, objectId, objectClass;
    }

    /** A resolved odd: the match (football or other sport), its line and its outcome. */
    static final class OddRef {
        String id;
        Match match;
        NsMatch nsMatch;
        LineDef line;
        OddDef odd;
        int index;
    }

    // ---- state ----

    final Seed seed;
    final long startedAt;
    final Map<String, String> sessions = new HashMap<>();
    final List<Complaint> complaints = new ArrayList<>();
    final Map<String, List<String>> viewedPosts = new HashMap<>();
    final Map<String, List<Long>> emailTokenRequests = new HashMap<>();
    final Map<String, String> emailTokens = new HashMap<>();
    final Map<String, String> phoneCodes = new HashMap<>();
    /** What the app's tests do in the bookmaker's place, by match id: rate moves (added to the seed's) and closed odds. */
    final Map<String, Double> rateMoves = new HashMap<>();
    final Map<String, Boolean> closedOdds = new HashMap<>();
    final Map<String, String> phoneCodeOwner = new HashMap<>();
    final Map<String, List<Long>> phoneCodeRequests = new HashMap<>();
    final List<String> passwordResets = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Map<String, Object>> pushSettings = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private long ids;

    Store(Reader data) {
        this.seed = new Gson().fromJson(data, Seed.class);
        this.startedAt = Instant.now().getEpochSecond();
        for (User u : seed.users) {
            u.created = at(u.time);
            if (u.bannedMinutes != null) u.bannedUntil = startedAt + u.bannedMinutes * 60L;
        }
        for (Fav f : seed.favorites) f.ts = at(f.time);
        for (Match m : seed.matches) m.startTime = at(m.start);
        for (NsMatch m : seed.sportMatches) m.startTime = at(m.start);
        for (Bet b : seed.bets) fillBet(b);
        for (Bet b : seed.sportBets) fillBet(b);
        for (Review r : seed.reviews) r.ts = at(r.time);
        for (Post p : seed.posts) p.ts = at(p.time);
        for (Comment c : seed.comments) c.ts = at(c.time);
        for (Channel c : seed.channels) c.ts = at(c.time);
        for (Message m : seed.messages) m.ts = at(m.time);
        for (GameBet g : seed.gameBets) g.ts = at(g.time);
        for (Bookmaker b : seed.bookmakers) for (Bonus x : b.bonuses) x.bookmaker = b;
        // Seed bets on finished matches were reported to their owners long ago, but "fresh" ones not yet.
        for (Bet b : seed.bets) b.reported = !b.fresh;
        for (Match m : seed.matches) {
            if (team(m.home) == null || team(m.away) == null || tournament(m.tournamentId) == null) {
                throw new IllegalArgumentException("data file: match " + m.id + " names an unknown team or tournament");
            }
        }
        for (Bet b : seed.bets) check(b, true);
        for (Bet b : seed.sportBets) check(b, false);
    }

    private void check(Bet b, boolean football) {
        OddRef o = odd(b.oddId);
        if (o == null || (o.match != null) != football || user(b.userId) == null) {
            throw new IllegalArgumentException("data file: bet " + b.id + " names an unknown odd or user");
        }
    }

    private void fillBet(Bet b) {
        b.ts = at(b.time);
        if (b.rate == 0) {
            OddRef o = odd(b.oddId);
            b.rate = o == null ? 1 : baseRate(o);
        }
    }

    private long at(int minutes) {
        return startedAt + minutes * 60L;
    }

    long now() {
        return Instant.now().getEpochSecond();
    }

    String newId(String prefix) {
        return prefix + (1000 + ++ids);
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- lookups ----

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    User user(String id) {
        return id == null ? null : find(seed.users, u -> u.id.equals(id));
    }

    User userByEmail(String email) {
        return email == null ? null : find(seed.users, u -> email.equalsIgnoreCase(u.email));
    }

    User viewer(String token) {
        if (token == null || token.isEmpty()) return null;
        return user(sessions.get(token));
    }

    Team team(String id) {
        return find(seed.teams, t -> t.id.equals(id));
    }

    Tournament tournament(String id) {
        return find(seed.tournaments, t -> t.id.equals(id));
    }

    Country country(String id) {
        return find(seed.countries, c -> c.id.equals(id));
    }

    Match match(String id) {
        return id == null ? null : find(seed.matches, m -> m.id.equals(id));
    }

    NsMatch nsMatch(String id) {
        return id == null ? null : find(seed.sportMatches, m -> m.id.equals(id));
    }

    NsTournament nsTournament(String id) {
        return find(seed.sportTournaments, t -> t.id.equals(id));
    }

    Sport sport(String id) {
        return find(seed.sports, s -> s.id.equals(id) || s.code.equalsIgnoreCase(id));
    }

    LineDef line(List<LineDef> lines, String type) {
        return find(lines, l -> l.type.equals(type));
    }

    Bet bet(String id) {
        return id == null ? null : find(seed.bets, b -> b.id.equals(id));
    }

    Bet sportBet(String id) {
        return id == null ? null : find(seed.sportBets, b -> b.id.equals(id));
    }

    Bookmaker bookmaker(String idOrWebname) {
        return find(seed.bookmakers, b -> b.id.equals(idOrWebname) || b.webname.equalsIgnoreCase(idOrWebname));
    }

    Post post(String id) {
        return find(seed.posts, p -> p.id.equals(id));
    }

    /** Odd ids are "matchId:lineType:oddType"; the match may be football or another sport. */
    OddRef odd(String id) {
        if (id == null) return null;
        String[] p = id.split(":", 3);
        if (p.length != 3) return null;
        OddRef r = new OddRef();
        r.id = id;
        r.match = match(p[0]);
        r.nsMatch = r.match == null ? nsMatch(p[0]) : null;
        if (r.match == null && r.nsMatch == null) return null;
        r.line = line(r.match != null ? seed.lines : seed.sportLines, p[1]);
        if (r.line == null) return null;
        Map<String, List<Double>> rates = r.match != null ? r.match.rates : r.nsMatch.rates;
        if (!rates.containsKey(r.line.type)) return null;
        for (int i = 0; i < r.line.odds.size(); i++) {
            if (r.line.odds.get(i).type.equals(p[2])) {
                r.odd = r.line.odds.get(i);
                r.index = i;
            }
        }
        return r.odd == null ? null : r;
    }

    /** All odds of a football or other-sport match, in line order. */
    List<OddRef> odds(String matchId) {
        List<OddRef> out = new ArrayList<>();
        Match m = match(matchId);
        NsMatch n = m == null ? nsMatch(matchId) : null;
        if (m == null && n == null) return out;
        List<LineDef> lines = m != null ? seed.lines : seed.sportLines;
        Map<String, List<Double>> rates = m != null ? m.rates : n.rates;
        for (LineDef l : lines) {
            if (!rates.containsKey(l.type)) continue;
            for (OddDef d : l.odds) {
                OddRef r = odd(matchId + ":" + l.type + ":" + d.type);
                if (r != null) out.add(r);
            }
        }
        return out;
    }

    // ---- football match clock and score ----

    enum State { NOT_STARTED, LIVE, FINISHED, POSTPONED, CANCELED }

    State state(Match m) {
        if ("postponed".equals(m.status)) return State.POSTPONED;
        if ("canceled".equals(m.status)) return State.CANCELED;
        long elapsed = now() - m.startTime;
        if (elapsed < 0) return State.NOT_STARTED;
        if (elapsed < seed.config.liveMinutes * 60L) return State.LIVE;
        return State.FINISHED;
    }

    /** Minutes since kick-off (0 before it). */
    int elapsed(Match m) {
        return (int) Math.max(0, (now() - m.startTime) / 60);
    }

    boolean halfTime(Match m) {
        int e = elapsed(m);
        return state(m) == State.LIVE && e >= 45 && e < 60;
    }

    /** The game minute shown for a live match: 1..45 in the first half, 46..90 after the break. */
    Integer minute(Match m) {
        if (state(m) != State.LIVE) return null;
        int e = elapsed(m);
        if (e < 45) return e + 1;
        if (e < 60) return 45;
        return Math.min(90, e - 14);
    }

    Integer minuteExtra(Match m) {
        if (state(m) != State.LIVE) return null;
        int e = elapsed(m);
        return e - 14 > 90 ? e - 14 - 90 : null;
    }

    /** Game minute up to which events have happened. */
    int gameMinuteNow(Match m) {
        State s = state(m);
        if (s == State.FINISHED) return 200;
        if (s != State.LIVE) return -1;
        int e = elapsed(m);
        return e < 45 ? e + 1 : e < 60 ? 45 : e - 14;
    }

    /** Events "h12,a30" or "h33y,a60r": side, minute, optional kind; only those already played. */
    List<String[]> events(String spec, Match m) {
        List<String[]> out = new ArrayList<>();
        if (spec == null || spec.isEmpty()) return out;
        int upTo = gameMinuteNow(m);
        for (String e : spec.split(",")) {
            e = e.trim();
            String side = e.substring(0, 1);
            String rest = e.substring(1);
            String kind = "";
            while (!rest.isEmpty() && !Character.isDigit(rest.charAt(rest.length() - 1))) {
                kind = rest.charAt(rest.length() - 1) + kind;
                rest = rest.substring(0, rest.length() - 1);
            }
            int minute = Integer.parseInt(rest);
            if (minute <= upTo) out.add(new String[]{side, String.valueOf(minute), kind});
        }
        return out;
    }

    int[] score(Match m) {
        int[] s = new int[2];
        for (String[] g : events(m.goals, m)) s[g[0].equals("h") ? 0 : 1]++;
        return s;
    }

    int[] scoreUntil(Match m, int minute) {
        int[] s = new int[2];
        for (String[] g : events(m.goals, m)) if (Integer.parseInt(g[1]) <= minute) s[g[0].equals("h") ? 0 : 1]++;
        return s;
    }

    // ---- other sports ----

    String nsState(NsMatch m) {
        long e = now() - m.startTime;
        if (e < 0) return "ACTIVE";
        if (e < m.duration * 60L) return "LIVE";
        return "FINISHED";
    }

    int[] nsScore(NsMatch m) {
        String st = nsState(m);
        if (st.equals("ACTIVE")) return new int[]{0, 0};
        if (st.equals("FINISHED")) return new int[]{m.homeScore, m.awayScore};
        double part = (now() - m.startTime) / (m.duration * 60.0);
        return new int[]{(int) (m.homeScore * part), (int) (m.awayScore * part)};
    }

    Integer nsMinute(NsMatch m) {
        return nsState(m).equals("LIVE") ? (int) ((now() - m.startTime) / 60) + 1 : null;
    }

    // ---- odds: rates, live drift, outcomes ----

    double baseRate(OddRef o) {
        Map<String, List<Double>> rates = o.match != null ? o.match.rates : o.nsMatch.rates;
        return Math.round((rates.get(o.line.type).get(o.index) + rateMoves.getOrDefault(matchId(o), 0.0)) * 100) / 100.0;
    }

    private static String matchId(OddRef o) {
        return o.match != null ? o.match.id : o.nsMatch.id;
    }

    private boolean finished(OddRef o) {
        if (o.match != null) {
            State s = state(o.match);
            return s == State.FINISHED || s == State.CANCELED || s == State.POSTPONED;
        }
        return nsState(o.nsMatch).equals("FINISHED");
    }

    private boolean live(OddRef o) {
        return o.match != null ? state(o.match) == State.LIVE : nsState(o.nsMatch).equals("LIVE");
    }

    private int[] currentScore(OddRef o) {
        return o.match != null ? score(o.match) : nsScore(o.nsMatch);
    }

    /** How far the match has gone, 0..1. */
    private double progress(OddRef o) {
        if (!live(o)) return finished(o) ? 1 : 0;
        if (o.match != null) return Math.min(1, gameMinuteNow(o.match) / 90.0);
        return Math.min(1, (now() - o.nsMatch.startTime) / (o.nsMatch.duration * 60.0));
    }

    /** Whether the odd wins with the given score; null when it cannot be told (a return). */
    static Boolean wins(LineDef line, OddDef odd, int h, int a) {
        double t = line.value == null ? 2.5 : line.value;
        return switch (odd.type) {
            case "home_team_win" -> h > a;
            case "draw" -> h == a;
            case "away_team_win" -> h < a;
            case "home_or_draw" -> h >= a;
            case "home_or_away" -> h != a;
            case "draw_or_away" -> h <= a;
            case "total_over" -> h + a == t ? null : h + a > t;
            case "total_under" -> h + a == t ? null : h + a < t;
            case "both_score_yes" -> h > 0 && a > 0;
            case "both_score_no" -> !(h > 0 && a > 0);
            default -> null;
        };
    }

    /** Whether the outcome is already settled by the live score (over reached, both scored). */
    private boolean decided(OddRef o, int[] s) {
        if (o.odd.type.startsWith("total_")) return s[0] + s[1] > (o.line.value == null ? 2.5 : o.line.value);
        if (o.odd.type.startsWith("both_score_")) return s[0] > 0 && s[1] > 0;
        return false;
    }

    boolean disabled(OddRef o) {
        return closedOdds.getOrDefault(matchId(o), false) || finished(o) || (live(o) && decided(o, currentScore(o)));
    }

    /**
     * The current rate: the seed rate before the match, and during it a blend of the seed
     * probabilities with "the score as it stands is final", weighted by the time played.
     */
    double rate(OddRef o) {
        double base = baseRate(o);
        if (!live(o)) return base;
        Map<String, List<Double>> rates = o.match != null ? o.match.rates : o.nsMatch.rates;
        List<Double> all = rates.get(o.line.type);
        double margin = 0;
        for (double r : all) margin += 1 / r;
        double p = (1 / base) / margin;
        int[] s = currentScore(o);
        Boolean nowWins = wins(o.line, o.odd, s[0], s[1]);
        double target = nowWins == null ? p : nowWins ? 1 : 0;
        double w = progress(o);
        double q = p * (1 - w) + target * w;
        double r = q <= 0.02 ? 50 : 1 / (q * margin);
        return Math.max(1.01, Math.round(r * 100) / 100.0);
    }

    /** Time of the last rate change: the minute for live odds, the server start otherwise. */
    long mtime(OddRef o) {
        return live(o) ? now() / 60 * 60 : startedAt;
    }

    // ---- bets ----

    /** OPEN, WIN, LOSE or RETURN, from the final score of the bet's match. */
    String betState(Bet b) {
        OddRef o = odd(b.oddId);
        if (o == null) return "RETURN";
        if (o.match != null) {
            State s = state(o.match);
            if (s == State.CANCELED || s == State.POSTPONED) return "RETURN";
            if (s != State.FINISHED) return "OPEN";
            int[] sc = score(o.match);
            Boolean w = wins(o.line, o.odd, sc[0], sc[1]);
            return w == null ? "RETURN" : w ? "WIN" : "LOSE";
        }
        if (!nsState(o.nsMatch).equals("FINISHED")) return "OPEN";
        Boolean w = wins(o.line, o.odd, o.nsMatch.homeScore, o.nsMatch.awayScore);
        return w == null ? "RETURN" : w ? "WIN" : "LOSE";
    }

    /** What the bet paid back: amount × rate for a win, the stake for a return, else 0. */
    double payout(Bet b) {
        return switch (betState(b)) {
            case "WIN" -> round2(b.amount * b.rate);
            case "RETURN" -> b.amount;
            default -> 0;
        };
    }

    /** The possible (open) or actual win of a bet. */
    double amountWin(Bet b) {
        return betState(b).equals("OPEN") ? round2(b.amount * b.rate) : payout(b);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    List<Bet> allBets(String userId) {
        List<Bet> out = new ArrayList<>();
        for (Bet b : seed.bets) if (b.userId.equals(userId)) out.add(b);
        for (Bet b : seed.sportBets) if (b.userId.equals(userId)) out.add(b);
        return out;
    }

    /** Start balance + refunds − stakes + payouts. */
    double balance(User u) {
        double v = seed.config.startBalance + u.refunded;
        for (Bet b : allBets(u.id)) v += payout(b) - b.amount;
        return round2(v);
    }

    /** Settled-bet statistics of a user over bets with ctime in [from, to). */
    static final class Stat {
        User user;
        int settled, wins, loses, returns, open, total;
        double staked, returned;

        double profit() {
            return returned - staked;
        }

        double roi() {
            return staked == 0 ? 0 : round2(profit() / staked * 100);
        }

        double winRate() {
            return settled == 0 ? 0 : round2(wins * 100.0 / settled);
        }
    }

    Stat stat(User u, long from, long to) {
        Stat s = new Stat();
        s.user = u;
        for (Bet b : allBets(u.id)) {
            if (b.ts < from || b.ts >= to) continue;
            s.total++;
            String st = betState(b);
            if (st.equals("OPEN")) {
                s.open++;
                continue;
            }
            s.settled++;
            s.staked += b.amount;
            s.returned += payout(b);
            if (st.equals("WIN")) s.wins++;
            else if (st.equals("LOSE")) s.loses++;
            else s.returns++;
        }
        return s;
    }

    Stat stat(User u) {
        return stat(u, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /** Users with settled bets in the period, best profit first; EXPERTS need a minimum of bets. */
    List<Stat> ranking(String type, long from, long to) {
        List<Stat> out = new ArrayList<>();
        for (User u : seed.users) {
            Stat s = stat(u, from, to);
            if (s.settled == 0) continue;
            if ("EXPERTS".equals(type) && s.settled < seed.config.experts) continue;
            out.add(s);
        }
        out.sort(Comparator.comparingDouble(Stat::profit).reversed().thenComparing(Comparator.comparingDouble(Stat::roi).reversed()));
        return out;
    }

    Integer rank(User u) {
        List<Stat> r = ranking("GENERAL", Long.MIN_VALUE, Long.MAX_VALUE);
        for (int i = 0; i < r.size(); i++) if (r.get(i).user == u) return i + 1;
        return null;
    }

    /** States of the last five settled bets, newest first. */
    List<String> betsForm(User u) {
        List<Bet> bets = allBets(u.id);
        bets.sort(Comparator.comparingLong((Bet b) -> b.ts).reversed());
        List<String> out = new ArrayList<>();
        for (Bet b : bets) {
            String s = betState(b);
            if (!s.equals("OPEN") && out.size() < 5) out.add(s);
        }
        return out;
    }

    // ---- favorites / follows ----

    boolean isFavorite(User viewer, String type, String id) {
        if (viewer == null) return false;
        for (Fav f : seed.favorites) if (f.userId.equals(viewer.id) && f.type.equals(type) && f.id.equals(id)) return true;
        return false;
    }

    List<String> favoriteIds(String userId, String type) {
        List<Fav> favs = new ArrayList<>();
        for (Fav f : seed.favorites) if (f.userId.equals(userId) && f.type.equals(type)) favs.add(f);
        favs.sort(Comparator.comparingLong((Fav f) -> f.ts).reversed());
        List<String> out = new ArrayList<>();
        for (Fav f : favs) out.add(f.id);
        return out;
    }

    List<String> followers(String userId) {
        List<String> out = new ArrayList<>();
        for (Fav f : seed.favorites) if (f.type.equals("USER") && f.id.equals(userId)) out.add(f.userId);
        return out;
    }

    // ---- dates ----

    static ZoneId zone(String tz) {
        if (tz == null || tz.isEmpty()) return ZoneId.systemDefault();
        try {
            return ZoneId.of(tz);
        } catch (RuntimeException e) {
            return ZoneId.systemDefault();
        }
    }

    /** [start, end) of a day given as yyyy-MM-dd, or of a unix timestamp's day. */
    static long[] day(String date, ZoneId zone) {
        LocalDate d;
        if (date == null || date.isEmpty()) d = LocalDate.now(zone);
        else if (date.matches("\\d{9,}")) d = Instant.ofEpochSecond(Long.parseLong(date)).atZone(zone).toLocalDate();
        else d = LocalDate.parse(date.substring(0, Math.min(10, date.length())));
        ZonedDateTime s = d.atStartOfDay(zone);
        return new long[]{s.toEpochSecond(), s.plusDays(1).toEpochSecond()};
    }

    static boolean same(String a, String b) {
        return Objects.equals(a, b);
    }
}
