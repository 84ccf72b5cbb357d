/*
 * Runs GraphQL documents with no schema behind them, so there is no validation, type checking or
 * coercion: a field that the resolved object lacks comes back as null and is noted in MISSING. A
 * spec-conforming server would reject such a query instead.
 */
package com.valvorix.betting.stub;

import graphql.language.Argument;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.Definition;
import graphql.language.Document;
import graphql.language.EnumValue;
import graphql.language.Field;
import graphql.language.FloatValue;
import graphql.language.FragmentDefinition;
import graphql.language.FragmentSpread;
import graphql.language.InlineFragment;
import graphql.language.IntValue;
import graphql.language.NullValue;
import graphql.language.ObjectField;
import graphql.language.ObjectValue;
import graphql.language.OperationDefinition;
import graphql.language.Selection;
import graphql.language.SelectionSet;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableDefinition;
import graphql.language.VariableReference;
import graphql.parser.Parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * Part of the local replacement of the app's backend (the real one can't be had): a schema-less
 * GraphQL executor. It parses the document the app sends, calls one resolver per root field and
 * projects the resolved objects through the selection set (aliases, fragments, inline fragments,
 * __typename, nested fields with arguments).
 */
final class Gql {

    /** A field whose value is computed on demand, from the field's arguments. */
    interface Fn {
        Object get(Args args);
    }

    /** Resolves one root field of an operation. */
    interface Root {
        Object field(String name, Args args);
    }

    /** A resolved object: its GraphQL type name and its fields (plain values or {@link Fn}s). */
    static final class Obj {
        final String type;
        final Map<String, Object> f = new HashMap<>();

        Obj(String type) {
            this.type = type;
        }

        Obj put(String name, Object value) {
            f.put(name, value);
            return this;
        }

        Obj fn(String name, Fn fn) {
            f.put(name, fn);
            return this;
        }

        Obj lazy(String name, Supplier<Object> value) {
            f.put(name, (Fn) a -> value.get());
            return this;
        }
    }

    /** An error the app maps by extensions.code. */
    static final class Error extends RuntimeException {
        final String code;
        final Map<String, Object> extensions = new LinkedHashMap<>();

        Error(String code, String message) {
            super(message);
            this.code = code;
            extensions.put("code", code);
        }

        Error with(String key, Object value) {
            extensions.put(key, value);
            return this;
        }
    }

    /** Argument values of one field, variables already substituted. */
    static final class Args {
        final Map<String, Object> m;

        Args(Map<String, Object> m) {
            this.m = m == null ? Collections.emptyMap() : m;
        }

        boolean has(String k) {
            return m.get(k) != null;
        }

        String str(String k) {
            Object v = m.get(k);
            return v == null ? null : v instanceof Number n && n.doubleValue() == Math.rint(n.doubleValue())
                    ? String.valueOf(n.longValue()) : String.valueOf(v);
        }

        Integer integer(String k) {
            Object v = m.get(k);
            if (v instanceof Number n) return n.intValue();
            if (v instanceof String s && !s.isEmpty()) return Integer.parseInt(s);
            return null;
        }

        int integer(String k, int dflt) {
            Integer v = integer(k);
            return v == null ? dflt : v;
        }

        Double dbl(String k) {
            Object v = m.get(k);
            if (v instanceof Number n) return n.doubleValue();
            if (v instanceof String s && !s.isEmpty()) return Double.parseDouble(s);
            return null;
        }

        Boolean bool(String k) {
            Object v = m.get(k);
            return v instanceof Boolean b ? b : v == null ? null : Boolean.parseBoolean(String.valueOf(v));
        }

        @SuppressWarnings("unchecked")
        List<String> strings(String k) {
            Object v = m.get(k);
            if (v == null) return null;
            List<String> out = new ArrayList<>();
            if (v instanceof List<?> l) {
                for (Object o : l) if (o != null) out.add(new Args(Map.of("x", o)).str("x"));
            } else {
                out.add(str(k));
            }
            return out;
        }

        @SuppressWarnings("unchecked")
        Args sub(String k) {
            Object v = m.get(k);
            return new Args(v instanceof Map ? (Map<String, Object>) v : null);
        }
    }

    /** A parsed operation with the fragments of its document. */
    static final class Op {
        final OperationDefinition def;
        final Map<String, FragmentDefinition> fragments;

        Op(OperationDefinition def, Map<String, FragmentDefinition> fragments) {
            this.def = def;
            this.fragments = fragments;
        }

        boolean isMutation() {
            return def.getOperation() == OperationDefinition.Operation.MUTATION;
        }

        boolean isSubscription() {
            return def.getOperation() == OperationDefinition.Operation.SUBSCRIPTION;
        }
    }

    /** Abstract types (interfaces, unions) that fragments name, with their member types. */
    private static final Map<String, Set<String>> ABSTRACT = Map.of(
            "BookmakerBonus", Set.of("BookmakerMoneyBonus", "BookmakerPercentBonus", "BookmakerSpecialBonus",
                    "BookmakerFreebet", "BookmakerDepositBonus", "BookmakerCashback"),
            "BodyParagraphElementValue", Set.of("BodyText", "BodyLink"));

    private static final Map<String, Document> DOCUMENTS = new ConcurrentHashMap<>();

    /** Fields a resolved object lacked ("Type.field"): a fault of this server, logged. */
    static final Set<String> MISSING = ConcurrentHashMap.newKeySet();
    /** Type names produced and fragment type conditions seen, for the server's own tests. */
    static final Set<String> TYPES_PRODUCED = ConcurrentHashMap.newKeySet();
    static final Set<String> TYPE_CONDITIONS = ConcurrentHashMap.newKeySet();

    private Gql() {
    }

    static Op parse(String query, String operationName) {
        Document doc = DOCUMENTS.computeIfAbsent(query, q -> new Parser().parseDocument(q));
        Map<String, FragmentDefinition> fragments = new HashMap<>();
        OperationDefinition op = null;
        for (Definition<?> d : doc.getDefinitions()) {
            if (d instanceof FragmentDefinition f) {
                fragments.put(f.getName(), f);
            } else if (d instanceof OperationDefinition o) {
                // If operationName is null and the document has several operations, or if it names
                // none of them, the first operation runs. A spec-conforming server answers both
                // cases with a request error.
                if (op == null || (operationName != null && operationName.equals(o.getName()))) op = o;
            }
        }
        if (op == null) throw new Error("bad_request", "no operation in the document");
        return new Op(op, fragments);
    }

    /** Variables with the operation's defaults filled in. */
    static Map<String, Object> variables(Op op, Map<String, Object> given) {
        Map<String, Object> vars = new HashMap<>();
        for (VariableDefinition v : op.def.getVariableDefinitions()) {
            if (v.getDefaultValue() != null) vars.put(v.getName(), value(v.getDefaultValue(), Map.of()));
        }
        // Given values are taken as sent. They are not coerced to their declared types, and
        // non-null variables are not checked for presence, both of which a spec-conforming
        // executor does.
        if (given != null) vars.putAll(given);
        return vars;
    }

    /** Runs a query or mutation: {"data": ...} or {"data": null, "errors": [...]}. */
    static Map<String, Object> execute(Op op, Map<String, Object> given, Root root) {
        Map<String, Object> vars = variables(op, given);
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, List<Field>> fields = new LinkedHashMap<>();
        new Projector(op, vars).collect(op.def.getSelectionSet(), rootType(op), fields);
        String key = null;
        try {
            for (Map.Entry<String, List<Field>> e : fields.entrySet()) {
                key = e.getKey();
                Field first = e.getValue().get(0);
                if (first.getName().equals("__typename")) {
                    data.put(key, rootType(op));
                    continue;
                }
                Object value = root.field(first.getName(), args(first, vars));
                data.put(key, new Projector(op, vars).value(value, e.getValue()));
            }
            out.put("data", data);
        } catch (Error err) {
            // Any error throws away all data already resolved and answers data null. A
            // spec-conforming executor nulls only the failing field, up to its nearest nullable
            // parent, and keeps the rest.
            out.put("data", null);
            out.put("errors", List.of(error(err, key)));
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            out.put("data", null);
            out.put("errors", List.of(error(new Error("internal", String.valueOf(ex)), key)));
        }
        return out;
    }

    static Map<String, Object> error(Error err, String path) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("message", err.getMessage());
        if (path != null) e.put("path", List.of(path));
        e.put("extensions", err.extensions);
        return e;
    }

    private static String rootType(Op op) {
        return switch (op.def.getOperation()) {
            case MUTATION -> "Mutation";
            case SUBSCRIPTION -> "Subscription";
            default -> "Query";
        };
    }

    /** The root fields of an operation with their response keys (for subscriptions). */
    static Map<String, List<Field>> rootFields(Op op, Map<String, Object> vars) {
        Map<String, List<Field>> fields = new LinkedHashMap<>();
        new Projector(op, vars).collect(op.def.getSelectionSet(), rootType(op), fields);
        return fields;
    }

    static Args args(Field field, Map<String, Object> vars) {
        Map<String, Object> m = new HashMap<>();
        for (Argument a : field.getArguments()) m.put(a.getName(), value(a.getValue(), vars));
        return new Args(m);
    }

    static Object value(Value<?> v, Map<String, Object> vars) {
        if (v instanceof VariableReference r) return vars.get(r.getName());
        if (v instanceof IntValue i) return i.getValue().longValue();
        if (v instanceof FloatValue f) return f.getValue().doubleValue();
        if (v instanceof StringValue s) return s.getValue();
        if (v instanceof BooleanValue b) return b.isValue();
        if (v instanceof EnumValue e) return e.getName();
        if (v instanceof NullValue) return null;
        if (v instanceof ArrayValue a) {
            List<Object> l = new ArrayList<>();
            for (Value<?> x : a.getValues()) l.add(value(x, vars));
            return l;
        }
        if (v instanceof ObjectValue o) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (ObjectField f : o.getObjectFields()) m.put(f.getName(), value(f.getValue(), vars));
            return m;
        }
        return null;
    }

    /** Projects resolved values through selection sets. */
    static final class Projector {
        private final Op op;
        private final Map<String, Object> vars;

        Projector(Op op, Map<String, Object> vars) {
            this.op = op;
            this.vars = vars;
        }

        void collect(SelectionSet set, String type, Map<String, List<Field>> out) {
            if (set == null) return;
            // Directives such as @skip and @include are never evaluated here, so the selections
            // they guard are always kept, unlike in a spec-conforming executor.
            for (Selection<?> s : set.getSelections()) {
                if (s instanceof Field f) {
                    out.computeIfAbsent(f.getAlias() != null ? f.getAlias() : f.getName(), k -> new ArrayList<>()).add(f);
                } else if (s instanceof InlineFragment i) {
                    String cond = i.getTypeCondition() == null ? null : i.getTypeCondition().getName();
                    if (cond != null) TYPE_CONDITIONS.add(cond);
                    if (cond == null || applies(cond, type)) collect(i.getSelectionSet(), type, out);
                } else if (s instanceof FragmentSpread sp) {
                    FragmentDefinition d = op.fragments.get(sp.getName());
                    if (d == null) throw new Error("bad_request", "unknown fragment " + sp.getName());
                    String cond = d.getTypeCondition().getName();
                    TYPE_CONDITIONS.add(cond);
                    if (applies(cond, type)) collect(d.getSelectionSet(), type, out);
                }
            }
        }

        /**
         * Abstract types are known only from ABSTRACT. A condition naming any other interface or
         * union never matches, where a server with a schema would match that type's members.
         */
        private static boolean applies(String condition, String type) {
            if (condition.equals(type)) return true;
            Set<String> members = ABSTRACT.get(condition);
            return members != null && members.contains(type);
        }

        /** The value of one response key; fields are all the selections merged under it. */
        Object value(Object v, List<Field> fields) {
            boolean complex = false;
            for (Field f : fields) complex |= f.getSelectionSet() != null;
            if (!complex) return scalar(v);
            return complex(v, fields);
        }

        private Object complex(Object v, List<Field> fields) {
            if (v == null) return null;
            if (v instanceof List<?> l) {
                List<Object> out = new ArrayList<>(l.size());
                for (Object o : l) out.add(complex(o, fields));
                return out;
            }
            if (!(v instanceof Obj o)) {
                MISSING.add("object expected for " + fields.get(0).getName() + ", got " + v);
                return null;
            }
            TYPES_PRODUCED.add(o.type);
            Map<String, List<Field>> sub = new LinkedHashMap<>();
            for (Field f : fields) collect(f.getSelectionSet(), o.type, sub);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, List<Field>> e : sub.entrySet()) {
                Field first = e.getValue().get(0);
                String name = first.getName();
                if (name.equals("__typename")) {
                    out.put(e.getKey(), o.type);
                    continue;
                }
                if (!o.f.containsKey(name)) {
                    if (MISSING.add(o.type + "." + name)) System.err.println("stub-server: no field " + o.type + "." + name);
                    out.put(e.getKey(), null);
                    continue;
                }
                Object raw = o.f.get(name);
                if (raw instanceof Fn fn) raw = fn.get(args(first, vars));
                out.put(e.getKey(), value(raw, e.getValue()));
            }
            return out;
        }

        private Object scalar(Object v) {
            if (v instanceof Obj o) {
                MISSING.add("selection expected under " + o.type);
                return null;
            }
            if (v instanceof Fn) return null;
            return v;
        }
    }
}
