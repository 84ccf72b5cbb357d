package com.valvorix.betting.stub;

import com.google.gson.JsonObject;
import com.valvorix.betting.stub.Gql.Args;
import com.valvorix.betting.stub.Gql.Obj;
import com.valvorix.betting.stub.Store.Message;
import com.valvorix.betting.stub.Store.OddRef;
import graphql.language.Field;
import io.undertow.websockets.WebSocketConnectionCallback;
import io.undertow.websockets.core.AbstractReceiveListener;
import io.undertow.websockets.core.BufferedTextMessage;
import io.undertow.websockets.core.WebSocketChannel;
import io.undertow.websockets.core.WebSockets;
import io.undertow.websockets.spi.WebSocketHttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the local replacement of the app's backend (the real one can't be had): GraphQL
 * subscriptions over the WebSocket, in the subscriptions-transport-ws protocol (sub-protocol
 * "graphql-ws"): connection_init → connection_ack, start → data…, stop → complete. It serves
 * chat(chatType, chatId, msgType), fed by addChatMessage, and changedOdds(matchID), fed by the
 * live odds as the clock moves them.
 */
final class Subscriptions implements WebSocketConnectionCallback {

    private static final class Sub {
        WebSocketChannel channel;
        String id, token, base, root, key;
        Gql.Op op;
        Map<String, Object> vars;
        List<Field> fields;
        Args args;
        String last;
    }

    private final StubServer server;
    private final List<Sub> subs = new CopyOnWriteArrayList<>();

    Subscriptions(StubServer server) {
        this.server = server;
    }

    @Override
    public void onConnect(WebSocketHttpExchange exchange, WebSocketChannel channel) {
        String token = StubServer.bearer(exchange.getRequestHeader("Authorization"));
        String host = exchange.getRequestHeader("Host");
        String base = "http://" + (host == null ? "localhost:" + server.port() : host) + "/";
        channel.getReceiveSetter().set(new AbstractReceiveListener() {
            @Override
            protected void onFullTextMessage(WebSocketChannel ch, BufferedTextMessage message) {
                handle(ch, token, base, message.getData());
            }

            @Override
            protected void onCloseMessage(io.undertow.websockets.core.CloseMessage cm, WebSocketChannel ch) {
                subs.removeIf(s -> s.channel == ch);
            }
        });
        channel.addCloseTask(ch -> subs.removeIf(s -> s.channel == ch));
        channel.resumeReceives();
    }

    private static void send(WebSocketChannel ch, Map<String, Object> msg) {
        if (ch.isOpen()) WebSockets.sendText(StubServer.GSON.toJson(msg), ch, null);
    }

    private static Map<String, Object> msg(String type, String id, Object payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        if (id != null) m.put("id", id);
        if (payload != null) m.put("payload", payload);
        return m;
    }

    @SuppressWarnings("unchecked")
    private void handle(WebSocketChannel ch, String token, String base, String text) {
        JsonObject json;
        try {
            json = StubServer.GSON.fromJson(text, JsonObject.class);
        } catch (RuntimeException e) {
            send(ch, msg("connection_error", null, Map.of("message", "bad message")));
            return;
        }
        String type = json.has("type") ? json.get("type").getAsString() : "";
        String id = json.has("id") && !json.get("id").isJsonNull() ? json.get("id").getAsString() : null;
        switch (type) {
            case "connection_init" -> {
                send(ch, msg("connection_ack", null, null));
                send(ch, msg("ka", null, null));
            }
            case "start" -> {
                Map<String, Object> payload = (Map<String, Object>) StubServer.toJava(json.get("payload"));
                try {
                    start(ch, token, base, id, payload);
                } catch (Gql.Error e) {
                    send(ch, msg("error", id, Gql.error(e, null)));
                } catch (RuntimeException e) {
                    send(ch, msg("error", id, Map.of("message", String.valueOf(e), "extensions", Map.of("code", "bad_request"))));
                }
            }
            case "stop" -> {
                subs.removeIf(s -> s.channel == ch && s.id.equals(id));
                send(ch, msg("complete", id, null));
            }
            case "connection_terminate" -> {
                subs.removeIf(s -> s.channel == ch);
                try {
                    ch.sendClose();
                } catch (IOException ignored) {
                    // the client is gone already
                }
            }
            // An unknown message type is ignored here, while the subscriptions-transport-ws server
            // answers it with an error message saying the type is invalid.
            default -> {
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(WebSocketChannel ch, String token, String base, String id, Map<String, Object> payload) {
        Gql.Op op = Gql.parse(String.valueOf(payload.get("query")), (String) payload.get("operationName"));
        if (!op.isSubscription()) throw new Gql.Error("bad_request", "not a subscription");
        Sub sub = new Sub();
        sub.channel = ch;
        sub.id = id;
        sub.token = token;
        sub.base = base;
        sub.op = op;
        Object vars = payload.get("variables");
        if (vars instanceof String text) vars = StubServer.toJava(StubServer.GSON.fromJson(text, com.google.gson.JsonElement.class));
        sub.vars = Gql.variables(op, (Map<String, Object>) vars);
        Map.Entry<String, List<Field>> root = Gql.rootFields(op, sub.vars).entrySet().iterator().next();
        sub.key = root.getKey();
        sub.fields = root.getValue();
        sub.root = sub.fields.get(0).getName();
        sub.args = Gql.args(sub.fields.get(0), sub.vars);
        synchronized (server.store()) {
            switch (sub.root) {
                case "chat" -> {
                }
                case "changedOdds" -> {
                    if (server.store().match(sub.args.str("matchID")) == null) throw new Gql.Error("not_found", "no such match");
                    sub.last = StubServer.GSON.toJson(odds(sub));
                }
                default -> throw new Gql.Error("bad_request", "no such subscription " + sub.root);
            }
        }
        subs.removeIf(s -> s.channel == ch && s.id.equals(id));
        subs.add(sub);
    }

    private Map<String, Object> data(Sub sub, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(sub.key, new Gql.Projector(sub.op, sub.vars).value(value, sub.fields));
        return Map.of("data", data);
    }

    private Api api(Sub sub) {
        return new Api(server.store(), sub.token, sub.base, server.chat());
    }

    /** Called with the store locked, right after addChatMessage stored a message. */
    void chatMessage(Message m) {
        for (Sub sub : subs) {
            if (!sub.root.equals("chat") || !m.chatType.equals(sub.args.str("chatType")) || !m.chatId.equals(sub.args.str("chatId"))) {
                continue;
            }
            List<String> types = sub.args.strings("msgType");
            if (types != null && !types.contains("CHAT_MESSAGE")) continue;
            Obj event = new Obj("ChatEvent").put("chatId", m.chatId).put("type", "CHAT_MESSAGE")
                    .put("value", api(sub).chatMessage(m));
            send(sub.channel, msg("data", sub.id, data(sub, event)));
        }
    }

    private Map<String, Object> odds(Sub sub) {
        Api api = api(sub);
        List<Object> odds = new ArrayList<>();
        for (OddRef o : server.store().odds(sub.args.str("matchID"))) odds.add(api.odds(o));
        return data(sub, new Obj("ChangedOdds").put("odds", odds));
    }

    /** Pushes the odds of subscribed matches whose rates or states changed; keeps sockets alive. */
    void tick() {
        synchronized (server.store()) {
            for (Sub sub : subs) {
                if (!sub.root.equals("changedOdds")) continue;
                Map<String, Object> now = odds(sub);
                String json = StubServer.GSON.toJson(now);
                if (!json.equals(sub.last)) {
                    sub.last = json;
                    send(sub.channel, msg("data", sub.id, now));
                }
            }
        }
        List<WebSocketChannel> seen = new ArrayList<>();
        for (Sub sub : subs) {
            if (!seen.contains(sub.channel)) {
                seen.add(sub.channel);
                send(sub.channel, msg("ka", null, null));
            }
        }
    }
}
