package com.valvorix.betting.stub;

import com.valvorix.betting.stub.Gql.Args;
import com.valvorix.betting.stub.Gql.Error;
import com.valvorix.betting.stub.Store.Message;
import com.valvorix.betting.stub.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * Part of the local replacement of the app's backend (the real one can't be had): chat rooms.
 * A room is (chatType, chatId): MAIN and EURO2020 rooms take any id, MATCH rooms a match id and
 * CHANNEL rooms a channel id. New messages go to the subscription listener.
 */
final class Chat {

    private final Store s;
    private volatile Consumer<Message> listener = m -> { };

    Chat(Store store) {
        this.s = store;
    }

    void onMessage(Consumer<Message> l) {
        this.listener = l;
    }

    /** Messages of a room, newest first. */
    List<Message> messages(String chatType, String chatId) {
        List<Message> out = new ArrayList<>();
        for (Message m : s.seed.messages) {
            if (m.chatType.equals(chatType) && m.chatId.equals(chatId)) out.add(m);
        }
        out.sort(Comparator.comparingLong((Message m) -> m.ts).reversed());
        return out;
    }

    Message add(User u, Args in) {
        String type = in.str("chatType"), id = in.str("chatId"), text = in.str("text");
        boolean room = switch (type == null ? "" : type) {
            case "MAIN", "EURO2020" -> id != null;
            case "MATCH" -> s.match(id) != null || s.nsMatch(id) != null;
            case "CHANNEL" -> Store.find(s.seed.channels, c -> c.id.equals(id)) != null;
            default -> false;
        };
        if (!room) throw new Error("not_found", "no such chat");
        if (text == null || text.isBlank()) throw new Error("bad_request", "empty message");
        for (Message m : messages(type, id)) {
            if (m.userId.equals(u.id)) {
                if (m.text.equals(text)) throw new Error("already_exists", "duplicate message");
                break;
            }
        }
        String parent = in.str("parentId");
        if (parent != null && Store.find(s.seed.messages, m -> m.id.equals(parent)) == null) {
            throw new Error("not_found", "no such message");
        }
        Message m = new Message();
        m.id = s.newId("msg");
        m.chatType = type;
        m.chatId = id;
        m.userId = u.id;
        m.text = text;
        m.parentId = parent;
        m.ts = s.now();
        s.seed.messages.add(m);
        listener.accept(m);
        return m;
    }
}
