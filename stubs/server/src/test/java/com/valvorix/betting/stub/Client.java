package com.valvorix.betting.stub;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Test helper for the local replacement of the app's backend: a small HTTP client for it. */
final class Client {

    final StubServer server;
    final HttpClient http = HttpClient.newHttpClient();
    String token;

    Client(StubServer server) {
        this.server = server;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> gql(String query, Map<String, Object> variables) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("operationName", null);
        body.put("variables", variables);
        body.put("query", query);
        HttpRequest.Builder rq = HttpRequest.newBuilder(URI.create(server.baseUrl() + "graphql/ru/"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(StubServer.GSON.toJson(body)));
        if (token != null) rq.header("Authorization", "Bearer " + token);
        return (Map<String, Object>) StubServer.toJava(StubServer.GSON.fromJson(send(rq.build()).body(), JsonElement.class));
    }

    HttpResponse<String> get(String path) {
        HttpRequest.Builder rq = HttpRequest.newBuilder(URI.create(server.baseUrl() + path));
        if (token != null) rq.header("Authorization", "Bearer " + token);
        return send(rq.build());
    }

    private HttpResponse<String> send(HttpRequest rq) {
        try {
            return http.send(rq, HttpResponse.BodyHandlers.ofString());
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in and keeps the session token for later requests. */
    void signIn(String email, String password) {
        token = null;
        Map<String, Object> r = gql("mutation($e:String!,$p:String!){authByEmail(email:$e,password:$p){session{token}}}",
                Map.of("e", email, "p", password));
        token = (String) path(r, "data", "authByEmail", "session", "token");
    }

    @SuppressWarnings("unchecked")
    static Object path(Object o, Object... keys) {
        for (Object k : keys) {
            if (o == null) return null;
            o = k instanceof Integer i ? ((List<Object>) o).get(i) : ((Map<String, Object>) o).get(k);
        }
        return o;
    }

    static String code(Map<String, Object> response) {
        return (String) path(response, "errors", 0, "extensions", "code");
    }
}
