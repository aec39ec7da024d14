/*
 * Builds a parameterised SELECT for one entity type through chained setters, then renders it.
 * toSql produces the text with ? placeholders, and getArgs produces the matching values, WHERE
 * values first and then the limit. Both must receive the same limit argument, or the number of
 * placeholders and the number of values will differ.
 */
package com.elvano.android.framework.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT from an entity's table, with optional WHERE, ORDER BY and LIMIT.
 */
public class Selector {

    private final Class<?> entityType;
    /**
     * Null until where is called. A later where call replaces it rather than adding to it, so
     * several conditions must be combined in one WhereBuilder.
     */
    private WhereBuilder whereBuilder;
    private String orderBy;
    private int limit;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        return where(WhereBuilder.b().and(columnName, op, value));
    }

    public Selector orderBy(String columnName, boolean desc) {
        // A second call replaces the first, so only one sort key is kept; for example,
        // orderBy("r_level", true) stores "r_level" DESC.
        this.orderBy = '"' + columnName + '"' + (desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * The query on the given table; a limit above 0 overrides the selector's own.
     */
    public String toSql(String select, String tableName, int limit) {
        StringBuilder sql = new StringBuilder("SELECT ").append(select).append(" FROM \"").append(tableName).append('"');
        // A WhereBuilder with no conditions adds no WHERE clause, and getArgs then gets an empty
        // list from it, so text and values stay aligned.
        if (whereBuilder != null && whereBuilder.getSql().length() > 0) {
            sql.append(" WHERE ").append(whereBuilder.getSql());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit > 0 || this.limit > 0) {
            sql.append(" LIMIT ?");
        }
        return sql.toString();
    }

    /**
     * The values for the placeholders of toSql with the same limit.
     */
    public String[] getArgs(int limit) {
        List<String> args = new ArrayList<String>();
        if (whereBuilder != null) {
            args.addAll(whereBuilder.getArgs());
        }
        if (limit > 0 || this.limit > 0) {
            // A positive argument wins over this.limit. With limit(10), getArgs(0) binds "10" and
            // getArgs(5) binds "5", each matching the single LIMIT ? that toSql emits.
            args.add(String.valueOf(limit > 0 ? limit : this.limit));
        }
        return args.toArray(new String[0]);
    }
}
