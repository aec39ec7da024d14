/*
 * Accumulates conditions as SQL text, plus a parallel list of string arguments in placeholder
 * order, which Selector reads through the package-private getters.
 */
package com.elvano.android.framework.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined with AND; values are bound as parameters, booleans as 1 and 0.
 */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(columnName).append('"');
        // A null value is never bound: "=" becomes IS NULL, any other op becomes IS NOT NULL, and
        // no argument is added, so the placeholder count stays equal to args.size().
        if (value == null) {
            sql.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            sql.append(' ').append(op).append(" ?");
            // Example: and("up", "=", true) appends "up" = ? and binds "1"; other values bind
            // their toString() text.
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
        }
        return this;
    }

    String getSql() {
        return sql.toString();
    }

    List<String> getArgs() {
        return args;
    }
}
