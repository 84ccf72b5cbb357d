package com.valvorix.betting.stub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * Test helper for the local replacement of the app's backend: reads the GraphQL documents the app
 * sends from its operation classes (the QUERY_DOCUMENT string of each *Query/*Mutation/
 * *Subscription file), evaluating the Kotlin string expression they are written in.
 */
final class AppDocuments {

    static final Path APP = Path.of("../../src/main/java/com/valvorix/betting");

    private AppDocuments() {
    }

    /** Operation file name → document. */
    static TreeMap<String, String> load() throws IOException {
        TreeMap<String, String> out = new TreeMap<>();
        try (Stream<Path> files = Files.list(APP)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                if (!name.matches(".*(Query|Mutation|Subscription)\\.kt")) continue;
                String src = Files.readString(f);
                int at = src.indexOf("QUERY_DOCUMENT: String = ");
                if (at < 0) continue;
                int open = src.indexOf("minify(", at);
                String expr = open < 0 ? src.substring(at + 25) : src.substring(open + 7);
                out.put(name.replace(".kt", ""), evaluate(expr));
            }
        }
        return out;
    }

    /** Evaluates "..." + """...""".trimMargin() + … up to the closing parenthesis or line end. */
    static String evaluate(String s) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c) || c == '+') {
                i++;
            } else if (s.startsWith("\"\"\"", i)) {
                int end = s.indexOf("\"\"\"", i + 3);
                String raw = s.substring(i + 3, end).replace("${'$'}", "$");
                i = end + 3;
                if (s.startsWith(".trimMargin()", i)) {
                    List<String> lines = new ArrayList<>();
                    for (String line : raw.split("\n", -1)) {
                        String t = line.stripLeading();
                        if (t.startsWith("|")) lines.add(t.substring(1));
                        else if (!t.isBlank()) lines.add(line);
                    }
                    raw = String.join("\n", lines);
                    i += ".trimMargin()".length();
                }
                out.append(raw);
            } else if (c == '"') {
                i++;
                while (s.charAt(i) != '"') {
                    char d = s.charAt(i);
                    if (d == '\\') {
                        char e = s.charAt(i + 1);
                        out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
                        i += 2;
                    } else if (s.startsWith("${'$'}", i)) {
                        out.append('$');
                        i += 6;
                    } else {
                        out.append(d);
                        i++;
                    }
                }
                i++;
            } else {
                break;
            }
        }
        return out.toString();
    }
}
