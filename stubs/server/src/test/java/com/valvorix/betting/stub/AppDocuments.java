package com.valvorix.betting.stub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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

    /** The index after a ".trimMargin()" call at i (whitespace allowed around the dot), or -1. */
    static int trimCall(String s, int i) {
        String rest = s.substring(i).replaceFirst("^\\s*\\.\\s*trimMargin\\(\\)", "");
        return rest.length() == s.length() - i ? -1 : s.length() - rest.length();
    }

    /**
     * Unlike Kotlin's trimMargin, which removes only a blank first and last line and leaves other
     * lines without the margin unchanged, this drops every blank line that lacks the "|" margin.
     */
    static String trimMargin(String raw) {
        List<String> lines = new ArrayList<>();
        for (String line : raw.split("\n", -1)) {
            String t = line.stripLeading();
            if (t.startsWith("|")) lines.add(t.substring(1));
            else if (!t.isBlank()) lines.add(line);
        }
        return String.join("\n", lines);
    }

    /** Operation file name → document. */
    static TreeMap<String, String> load() throws IOException {
        TreeMap<String, String> out = new TreeMap<>();
        try (Stream<Path> files = Files.list(APP)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                if (!name.matches(".*(Query|Mutation|Subscription)\\.kt")) continue;
                String src = Files.readString(f);
                Matcher m = Pattern.compile("val QUERY_DOCUMENT(:[\\s\\w.]+)?\\s*=\\s*(QueryDocumentMinifier\\.minify\\()?").matcher(src);
                if (!m.find()) continue;
                out.put(name.replace(".kt", ""), evaluate(src, src.substring(m.end())));
            }
        }
        return out;
    }

    /**
     * Evaluates "..." + """...""".trimMargin() + NAME + … (NAME a constant of the same file) up to
     * the closing parenthesis.
     */
    static String evaluate(String file, String s) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c) || c == '+') {
                i++;
            } else if (s.startsWith("//", i)) {
                i = s.indexOf('\n', i);
            } else if (Character.isJavaIdentifierStart(c)) {
                int end = i;
                while (end < s.length() && Character.isJavaIdentifierPart(s.charAt(end))) end++;
                String ident = s.substring(i, end);
                Matcher m = Pattern.compile("val " + ident + "(:[\\s\\w.]+)?\\s*=\\s*").matcher(file);
                if (!m.find()) break;
                String value = evaluate(file, file.substring(m.end()));
                i = end;
                int after = trimCall(s, i);
                if (after > 0) {
                    value = trimMargin(value);
                    i = after;
                }
                out.append(value);
            } else if (s.startsWith("\"\"\"", i)) {
                int end = s.indexOf("\"\"\"", i + 3);
                String raw = s.substring(i + 3, end).replace("${'$'}", "$");
                i = end + 3;
                int after = trimCall(s, i);
                if (after > 0) {
                    raw = trimMargin(raw);
                    i = after;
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
