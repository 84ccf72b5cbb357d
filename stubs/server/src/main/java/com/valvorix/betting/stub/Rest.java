package com.valvorix.betting.stub;

import com.valvorix.betting.stub.Store.Bet;
import com.valvorix.betting.stub.Store.Country;
import com.valvorix.betting.stub.Store.Match;
import com.valvorix.betting.stub.Store.OddRef;
import com.valvorix.betting.stub.Store.State;
import com.valvorix.betting.stub.Store.Team;
import com.valvorix.betting.stub.Store.Tournament;
import com.valvorix.betting.stub.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the local replacement of the app's backend (the real one can't be had): the REST
 * endpoints under betting_insider/{lang}/mobile/v2/, answered in the app's ApiResponse envelope
 * ({"result", "include", "state"}) from the same store as the GraphQL side.
 */
final class Rest {

    /** An answer with an HTTP status other than 200. */
    static final class Status extends RuntimeException {
        final int code;
        final String error;

        Status(int code, String error) {
            super(error);
            this.code = code;
            this.error = error;
        }
    }

    private final Store s;
    private final Api api;
    private final Map<String, List<String>> q;
    private final Set<String> include = new LinkedHashSet<>();
    private final Set<String> incMatches = new LinkedHashSet<>(), incTeams = new LinkedHashSet<>(),
            incTournaments = new LinkedHashSet<>(), incOdds = new LinkedHashSet<>();

    Rest(Store store, Api api, Map<String, List<String>> query) {
        this.s = store;
        this.api = api;
        this.q = query;
        String inc = param("include");
        if (inc != null) include.addAll(Arrays.asList(inc.split(",")));
    }

    private String param(String name) {
        List<String> v = q.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private String required(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) throw new Status(400, "missing_" + name);
        return v;
    }

    private int intParam(String name, int dflt) {
        String v = param(name);
        return v == null || !v.matches("-?\\d+") ? dflt : Integer.parseInt(v);
    }

    /** path is what follows mobile/v2/. */
    Map<String, Object> get(String path) {
        Object result = switch (path) {
            case "user/stat" -> userStat(required("id"));
            case "matches/with_odds_for_teaser" -> teaser();
            case "odds_list" -> oddsList(required("match_ids"));
            case "match/stat" -> matchStat(match(required("id")));
            case "match/teams_stat" -> teamsStat(match(required("id")));
            case "tournament/tables" -> tables(required("id"));
            case "match/events" -> events(match(required("id")));
            case "match/teams_goals_stat" -> goalsStat(match(required("id")));
            case "match" -> matchEntity(match(required("id")));
            case "matches" -> headToHead(required("home_team"), required("away_team"));
            default -> throw new Status(404, "not_found");
        };
        return envelope(result);
    }

    private Match match(String id) {
        Match m = s.match(id);
        if (m == null) throw new Status(404, "not_found");
        return m;
    }

    private Map<String, Object> envelope(Object result) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        Map<String, Object> inc = new LinkedHashMap<>();
        if (include.contains("match") || include.stream().anyMatch(i -> i.startsWith("match."))) {
            List<Object> ms = new ArrayList<>();
            for (String id : incMatches) ms.add(matchEntity(s.match(id)));
            inc.put("match", ms);
        }
        if (include.contains("team") || include.contains("match.team")) {
            List<Object> ts = new ArrayList<>();
            for (String id : incTeams) ts.add(teamEntity(s.team(id)));
            inc.put("team", ts);
        }
        if (include.contains("tournament")) {
            List<Object> ts = new ArrayList<>();
            for (String id : incTournaments) ts.add(tournamentEntity(s.tournament(id)));
            inc.put("tournament", ts);
        }
        if (include.contains("odds")) {
            List<Object> os = new ArrayList<>();
            for (String id : incOdds) os.add(oddsEntity(s.odd(id)));
            inc.put("odds", os);
        }
        out.put("include", inc);
        out.put("state", null);
        return out;
    }

    // ---- entities ----

    private Map<String, Object> countryEntity(Country c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("code", c.code);
        m.put("logo", api.img("flag/" + c.code));
        return m;
    }

    private Map<String, Object> teamEntity(Team t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("name", t.name);
        m.put("logo", api.img("team/" + t.id));
        m.put("tag_id", Integer.parseInt(t.id));
        Country c = s.country(t.countryId);
        m.put("flag", c == null ? List.of() : List.of(countryEntity(c)));
        return m;
    }

    private Map<String, Object> tournamentEntity(Tournament t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("name", t.name);
        m.put("logo", api.img("tournament/" + t.id));
        m.put("tag_id", Integer.parseInt(t.id));
        m.put("priority", t.priority);
        Country c = s.country(t.countryId);
        // One country, as TournamentEntity.flag reads it (a team's and a player's flag is a list).
        if (c != null) m.put("flag", countryEntity(c));
        return m;
    }

    private Map<String, Object> oddsEntity(OddRef o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("full_name", api.oddFullName(o));
        m.put("name", o.odd.name);
        m.put("time", s.mtime(o));
        m.put("order", o.index);
        m.put("match_id", o.match.id);
        m.put("rate", s.rate(o));
        m.put("disabled", s.disabled(o));
        m.put("link", api.oddLink(o));
        m.put("line", Map.of("name", o.line.name, "type", o.line.type));
        m.put("type", o.odd.type);
        m.put("bookmaker_id", s.seed.bookmakers.isEmpty() ? null : s.seed.bookmakers.get(0).id);
        return m;
    }

    private static final String[] STATUS_NAMES = {"", "Not started", "1st half", "Half-time", "2nd half", "Ended"};

    private Map<String, Object> matchEntity(Match m) {
        State st = s.state(m);
        int[] sc = s.score(m);
        int status = switch (st) {
            case LIVE -> s.halfTime(m) ? 3 : s.elapsed(m) < 45 ? 2 : 4;
            case FINISHED -> 5;
            default -> 1;
        };
        String state = switch (st) {
            case LIVE -> "31";
            case FINISHED -> "5";
            case POSTPONED -> "22";
            case CANCELED -> "23";
            default -> "1";
        };
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", m.id);
        List<String> oddIds = new ArrayList<>();
        for (OddRef o : s.odds(m.id)) oddIds.add(o.id);
        e.put("odds_ids", oddIds);
        e.put("time", m.startTime);
        e.put("tournament_id", m.tournamentId);
        e.put("state", state);
        e.put("status", Map.of("id", String.valueOf(status), "name", STATUS_NAMES[status]));
        boolean started = st == State.LIVE || st == State.FINISHED;
        e.put("home_team", teamOf(m.home, started ? sc[0] : 0, m.penalties && st == State.FINISHED));
        e.put("away_team", teamOf(m.away, started ? sc[1] : 0, false));
        Integer minute = s.minute(m), extra = s.minuteExtra(m);
        e.put("minute", minute == null ? 0 : minute);
        e.put("minute_extra", extra == null ? 0 : extra);
        e.put("bets_count", (int) s.seed.bets.stream().filter(b -> b.oddId.startsWith(m.id + ":")).count());
        e.put("winline_tv_flag", false);
        incTeams.add(m.home);
        incTeams.add(m.away);
        incTournaments.add(m.tournamentId);
        incOdds.addAll(oddIds);
        return e;
    }

    private Map<String, Object> teamOf(String teamId, int score, boolean penaltyWin) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("team_id", teamId);
        t.put("score", score);
        t.put("penalty_win", penaltyWin ? 1 : 0);
        return t;
    }

    // ---- endpoints ----

    /** Bet counts and averages of a user, and ROI per line over settled bets. */
    private Map<String, Object> userStat(String id) {
        User u = s.user(id);
        if (u == null) throw new Status(404, "not_found");
        Store.Stat st = s.stat(u);
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("total", st.total);
        counts.put("win", st.wins);
        counts.put("lose", st.loses);
        counts.put("return", st.returns);
        counts.put("active", st.open);
        double rates = 0, amounts = 0, maxWin = 0, maxLose = 0;
        List<Bet> bets = s.allBets(u.id);
        Map<String, double[]> lines = new LinkedHashMap<>();
        Map<String, String> lineNames = new HashMap<>();
        for (Bet b : bets) {
            rates += b.rate;
            amounts += b.amount;
            String state = s.betState(b);
            if (state.equals("WIN")) maxWin = Math.max(maxWin, s.payout(b) - b.amount);
            if (state.equals("LOSE")) maxLose = Math.max(maxLose, b.amount);
            OddRef o = s.odd(b.oddId);
            if (o == null || state.equals("OPEN")) continue;
            double[] l = lines.computeIfAbsent(o.line.type, k -> new double[3]);
            l[0]++;
            l[1] += b.amount;
            l[2] += s.payout(b);
            lineNames.put(o.line.type, o.line.name);
        }
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("avg_rate", bets.isEmpty() ? 0 : Store.round2(rates / bets.size()));
        total.put("avg_amount", bets.isEmpty() ? 0 : Store.round2(amounts / bets.size()));
        total.put("max_win", Store.round2(maxWin));
        total.put("max_lose", Store.round2(maxLose));
        List<Object> top = new ArrayList<>();
        List<String> types = new ArrayList<>(lines.keySet());
        types.sort(Comparator.comparingDouble(t -> -lines.get(t)[0]));
        for (String t : types) {
            double[] l = lines.get(t);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("line", Map.of("name", lineNames.get(t), "type", t));
            row.put("count", (int) l[0]);
            row.put("roi", l[1] == 0 ? 0 : Store.round2((l[2] - l[1]) / l[1] * 100));
            top.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("bets_count", counts);
        out.put("total_bets_stat", total);
        out.put("user_top_lines", top);
        return out;
    }

    /** Live matches (count_live) then the next upcoming ones (count, within hour_range hours). */
    private List<Object> teaser() {
        int count = intParam("count", 5), countLive = intParam("count_live", 5), hours = intParam("hour_range", -1);
        List<Match> live = new ArrayList<>(), next = new ArrayList<>();
        for (Match m : s.seed.matches) {
            State st = s.state(m);
            if (st == State.LIVE) live.add(m);
            else if (st == State.NOT_STARTED && (hours < 0 || m.startTime <= s.now() + hours * 3600L)) next.add(m);
        }
        live.sort(Comparator.comparingLong(m -> m.startTime));
        next.sort(Comparator.comparingLong(m -> m.startTime));
        List<Object> out = new ArrayList<>();
        for (Match m : live.subList(0, Math.min(countLive, live.size()))) out.add(matchEntity(m));
        for (Match m : next.subList(0, Math.min(count, next.size()))) out.add(matchEntity(m));
        return out;
    }

    private List<Object> oddsList(String matchIds) {
        List<Object> out = new ArrayList<>();
        for (String id : matchIds.split(",")) {
            if (s.match(id.trim()) == null) continue;
            for (OddRef o : s.odds(id.trim())) out.add(oddsEntity(o));
        }
        return out;
    }

    private Map<String, Object> teamMatchStat(Match m, boolean home) {
        int[] sc = s.score(m);
        Map<String, Object> t = new LinkedHashMap<>();
        Integer on = api.statValue(m, "shotsOnTarget", home), off = api.statValue(m, "shotsOffTarget", home);
        t.put("score", sc[home ? 0 : 1]);
        t.put("goals", sc[home ? 0 : 1]);
        t.put("shots_total", (on == null ? 0 : on) + (off == null ? 0 : off));
        t.put("shots_on_target", on == null ? 0 : on);
        t.put("shots_off_target", off == null ? 0 : off);
        t.put("corners", zero(api.statValue(m, "corners", home)));
        t.put("possession", zero(api.statValue(m, "possession", home)));
        t.put("fouls", zero(api.statValue(m, "fouls", home)));
        t.put("offsides", zero(api.statValue(m, "offsides", home)));
        t.put("yellow_cards", api.cards(m, home, "y"));
        t.put("red_cards", api.cards(m, home, "r") + api.cards(m, home, "yr"));
        t.put("team_id", home ? m.home : m.away);
        return t;
    }

    private static int zero(Integer v) {
        return v == null ? 0 : v;
    }

    private Map<String, Object> matchStat(Match m) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("home_team", teamMatchStat(m, true));
        out.put("away_team", teamMatchStat(m, false));
        return out;
    }

    /** Standings rows {team_id, place, wins, draws, defeats, goals, conceded, played, points}. */
    private List<Object> standings(String tournamentId, String mode) {
        Map<String, int[]> rows = new LinkedHashMap<>();
        List<Match> ms = new ArrayList<>();
        for (Match m : s.seed.matches) if (m.tournamentId.equals(tournamentId) && s.state(m) == State.FINISHED) ms.add(m);
        ms.sort(Comparator.comparingLong((Match m) -> m.startTime).reversed());
        for (Team t : s.seed.teams) {
            for (Match m : s.seed.matches) {
                if (m.tournamentId.equals(tournamentId) && (m.home.equals(t.id) || m.away.equals(t.id))) rows.put(t.id, new int[6]);
            }
        }
        Map<String, Integer> counted = new HashMap<>();
        for (Match m : ms) {
            int[] sc = s.score(m);
            for (int side = 0; side < 2; side++) {
                String team = side == 0 ? m.home : m.away;
                if (mode.equals("home") && side != 0) continue;
                if (mode.equals("away") && side != 1) continue;
                if (mode.equals("last5") && counted.merge(team, 1, Integer::sum) > 5) continue;
                int[] r = rows.get(team);
                int mine = sc[side], theirs = sc[1 - side];
                r[0] += mine > theirs ? 1 : 0;
                r[1] += mine == theirs ? 1 : 0;
                r[2] += mine < theirs ? 1 : 0;
                r[3] += mine;
                r[4] += theirs;
                r[5]++;
            }
        }
        List<String> order = new ArrayList<>(rows.keySet());
        order.sort(Comparator.comparingInt((String t) -> -(rows.get(t)[0] * 3 + rows.get(t)[1]))
                .thenComparingInt(t -> -(rows.get(t)[3] - rows.get(t)[4])).thenComparingInt(t -> -rows.get(t)[3]));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            int[] r = rows.get(order.get(i));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("team_id", order.get(i));
            row.put("place", i + 1);
            row.put("wins", r[0]);
            row.put("draws", r[1]);
            row.put("defeats", r[2]);
            row.put("goals", r[3]);
            row.put("conceded", r[4]);
            row.put("played", r[5]);
            row.put("points", r[0] * 3 + r[1]);
            out.add(row);
            incTeams.add(order.get(i));
        }
        return out;
    }

    private Map<String, Object> tables(String tournamentId) {
        if (s.tournament(tournamentId) == null) throw new Status(404, "not_found");
        Map<String, Object> st = new LinkedHashMap<>();
        st.put("total", standings(tournamentId, "total"));
        st.put("home", standings(tournamentId, "home"));
        st.put("away", standings(tournamentId, "away"));
        st.put("last_5_matches", standings(tournamentId, "last5"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("standings", st);
        out.put("tournament_id", Integer.parseInt(tournamentId));
        incTournaments.add(tournamentId);
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> tableRow(String tournamentId, String teamId, String mode) {
        for (Object o : standings(tournamentId, mode)) {
            Map<String, Object> row = (Map<String, Object>) o;
            if (row.get("team_id").equals(teamId)) {
                Map<String, Object> r = new LinkedHashMap<>(row);
                r.remove("team_id");
                r.put("tournament_id", tournamentId);
                return r;
            }
        }
        return null;
    }

    private Map<String, Object> teamStat(Match m, boolean home) {
        String team = home ? m.home : m.away;
        List<Match> last = api.finishedOf(team);
        List<String> lastIds = new ArrayList<>(), sideIds = new ArrayList<>();
        List<Integer> goals = new ArrayList<>(), conceded = new ArrayList<>();
        for (Match x : last) {
            if (lastIds.size() < 5) {
                lastIds.add(x.id);
                int[] sc = s.score(x);
                boolean h = x.home.equals(team);
                goals.add(sc[h ? 0 : 1]);
                conceded.add(sc[h ? 1 : 0]);
            }
            if (sideIds.size() < 5 && (home ? x.home : x.away).equals(team)) sideIds.add(x.id);
        }
        incMatches.addAll(lastIds);
        incMatches.addAll(sideIds);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("last_matches", Map.of("match_ids", lastIds));
        t.put("homeaway_matches", Map.of("match_ids", sideIds));
        t.put("tournament_stat", tableRow(m.tournamentId, team, "total"));
        t.put("tournament_stat_home", tableRow(m.tournamentId, team, "home"));
        t.put("tournament_stat_away", tableRow(m.tournamentId, team, "away"));
        t.put("tournament_stat_last_5_matches", tableRow(m.tournamentId, team, "last5"));
        t.put("goals_stat", goals);
        t.put("conceded_stat", conceded);
        return t;
    }

    private Map<String, Object> teamsStat(Match m) {
        int homeWins = 0, awayWins = 0, draws = 0, total = 0;
        for (Match x : s.seed.matches) {
            boolean same = x.home.equals(m.home) && x.away.equals(m.away), swapped = x.home.equals(m.away) && x.away.equals(m.home);
            if ((!same && !swapped) || s.state(x) != State.FINISHED) continue;
            int[] sc = s.score(x);
            int h = same ? sc[0] : sc[1], a = same ? sc[1] : sc[0];
            total++;
            if (h > a) homeWins++;
            else if (h < a) awayWins++;
            else draws++;
        }
        Map<String, Object> plays = new LinkedHashMap<>();
        plays.put("home_team_wins", homeWins);
        plays.put("away_team_wins", awayWins);
        plays.put("draws", draws);
        plays.put("total", total);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("home_team_stat", teamStat(m, true));
        out.put("away_team_stat", teamStat(m, false));
        out.put("plays_stat", plays);
        return out;
    }

    /** Goals and cards so far: types "goal" and "foul" (subtype "yellow card" …). */
    private List<Object> events(Match m) {
        List<String[]> all = new ArrayList<>();
        for (String[] g : s.events(m.goals, m)) all.add(new String[]{g[0], g[1], "goal"});
        for (String[] c : s.events(m.cards, m)) all.add(new String[]{c[0], c[1], c[2]});
        all.sort(Comparator.comparingInt(e -> Integer.parseInt(e[1])));
        List<Object> out = new ArrayList<>();
        int i = 0;
        for (String[] e : all) {
            int minute = Integer.parseInt(e[1]);
            Map<String, Object> ev = new LinkedHashMap<>();
            ev.put("id", m.id + "-" + (++i));
            ev.put("minute", e[1]);
            boolean goal = e[2].equals("goal");
            ev.put("type", goal ? "goal" : "foul");
            ev.put("subtype", goal ? "goal" : switch (e[2]) {
                case "r" -> "red card";
                case "yr" -> "second yellow card";
                default -> "yellow card";
            });
            ev.put("timestamp", m.startTime + (minute <= 45 ? minute : minute + 15) * 60L);
            Team t = s.team(e[0].equals("h") ? m.home : m.away);
            ev.put("description", (goal ? "Goal: " : "Card: ") + t.name);
            ev.put("team_id", t.id);
            ev.put("player_id", null);
            ev.put("player_ids", List.of());
            out.add(ev);
        }
        return out;
    }

    private static final String[] THRESHOLDS = {"0.5", "1.5", "2.5", "3.5", "4.5"};

    private Map<String, Object> totals(List<Match> ms, int from, int to) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String t : THRESHOLDS) {
            double th = Double.parseDouble(t);
            int over = 0;
            for (Match m : ms) {
                int goals = 0;
                for (String[] g : s.events(m.goals, m)) {
                    int min = Integer.parseInt(g[1]);
                    if (min > from && min <= to) goals++;
                }
                if (goals > th) over++;
            }
            out.put(t, Map.of("matches", ms.size(), "goals_over", over));
        }
        return out;
    }

    private Map<String, Object> periods(List<Match> ms) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("base_time", totals(ms, 0, 200));
        out.put("first_half", totals(ms, 0, 45));
        out.put("second_half", totals(ms, 45, 200));
        return out;
    }

    /** Share of each team's finished matches over 0.5 … 4.5 goals, per half and in all. */
    private Map<String, Object> goalsStat(Match m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int side = 0; side < 2; side++) {
            String team = side == 0 ? m.home : m.away;
            List<Match> all = api.finishedOf(team), sideOnly = new ArrayList<>();
            for (Match x : all) if ((side == 0 ? x.home : x.away).equals(team)) sideOnly.add(x);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("all_matches", periods(all));
            t.put("homeaway_matches", periods(sideOnly));
            t.put("team_id", team);
            out.put(side == 0 ? "home_team" : "away_team", t);
        }
        return out;
    }

    /** Finished matches of the two teams, newest first; a page of "count" before the time "from" (the last one shown). */
    private List<Object> headToHead(String home, String away) {
        String from = param("from");
        List<Match> ms = new ArrayList<>();
        for (Match m : s.seed.matches) {
            boolean pair = (m.home.equals(home) && m.away.equals(away)) || (m.home.equals(away) && m.away.equals(home));
            if (pair && s.state(m) == State.FINISHED && (from == null || !from.matches("\\d+") || m.startTime < Long.parseLong(from))) ms.add(m);
        }
        ms.sort(Comparator.comparingLong((Match m) -> m.startTime).reversed());
        List<Object> out = new ArrayList<>();
        for (Match m : ms.subList(0, Math.min(ms.size(), intParam("count", ms.size())))) out.add(matchEntity(m));
        return out;
    }
}
