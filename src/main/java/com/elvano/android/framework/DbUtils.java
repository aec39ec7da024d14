/*
 * Small reflection-based object store over SQLite. create returns one cached instance per absolute
 * file path; the constructor opens the file and, when the stored version differs, calls the
 * upgrade listener or drops every user table. Every operation goes through tableOf, which builds a
 * TableInfo from the class's fields and creates the table when asked. TableInfo then turns
 * entities into ContentValues and cursor rows back into new instances. The tables set remembers
 * which tables are known to exist, so sqlite_master is checked once per name.
 */
package com.elvano.android.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvano.android.framework.db.annotation.Column;
import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;
import com.elvano.android.framework.db.annotation.Unique;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores plain objects in SQLite, one table per class, made on first save. One instance per
 * database file. Reading or deleting from a table that does not exist yet gives nothing.
 */
public class DbUtils {

    /**
     * Keyed by the database file's absolute path, so repeated creates for one file share one
     * connection; guarded by the synchronized create.
     */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    /**
     * Only fields whose declared type is exactly one of these are stored; anything else, such as
     * byte[] or a nested object, is skipped without error.
     */
    private static final List<Class<?>> COLUMN_TYPES = Arrays.<Class<?>>asList(String.class,
            boolean.class, Boolean.class, int.class, Integer.class, long.class, Long.class,
            float.class, Float.class, double.class, Double.class);

    private final SQLiteDatabase database;
    private final DaoConfig daoConfig;
    /**
     * Names of tables confirmed to exist; guarded by synchronizing on the set itself in tableOf
     * and dropTable.
     */
    private final Set<String> tables = new HashSet<String>();

    private DbUtils(DaoConfig daoConfig, File file, int dbVersion, DbUpgradeListener listener) {
        this.daoConfig = daoConfig;
        // Creates any missing parent folders before SQLite opens the file.
        file.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        // A new file reports version 0, so 0 is treated as fresh: the version is just written,
        // with no listener call and no drop.
        int oldVersion = database.getVersion();
        if (oldVersion != dbVersion) {
            // Example: stored 1, requested 2, listener set: onUpgrade(this, 1, 2) runs before the
            // version becomes 2, and it receives this instance while its tables set is still
            // empty.
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(this, oldVersion, dbVersion);
            } else if (oldVersion != 0) {
                // without a listener the old tables are dropped and made again on first use
                List<String> names = new ArrayList<String>();
                // The two system tables are excluded, so only tables made by users of this class
                // are dropped.
                Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT IN (?, ?)",
                        new String[]{"table", "android_metadata", "sqlite_sequence"});
                // Names are collected and the cursor closed before any DROP runs.
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
                cursor.close();
                for (String name : names) {
                    database.execSQL("DROP TABLE \"" + name + "\"");
                }
            }
            // Written once the upgrade path returns, so the same version change does not trigger
            // it again on the next open.
            database.setVersion(dbVersion);
        }
    }

    public static DbUtils create(Context context, String dbName) {
        return create(context, null, dbName, 1, null);
    }

    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        return create(context, null, dbName, dbVersion, listener);
    }

    public static synchronized DbUtils create(Context context, String dbDir, String dbName, int dbVersion,
                                              DbUpgradeListener listener) {
        // A null dbDir uses the app's default database folder.
        File file = dbDir == null ? context.getDatabasePath(dbName) : new File(dbDir, dbName);
        DbUtils dbUtils = INSTANCES.get(file.getAbsolutePath());
        if (dbUtils == null) {
            // dbVersion and listener matter only on the first call for a path; later calls get the
            // cached instance and their arguments are ignored.
            dbUtils = new DbUtils(new DaoConfig(file.getParent()), file, dbVersion, listener);
            INSTANCES.put(file.getAbsolutePath(), dbUtils);
        }
        return dbUtils;
    }

    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    /**
     * Updates the row of the entity's id when the id is set, otherwise inserts the entity and
     * writes the new id back into it.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            TableInfo table = tableOf(entity.getClass(), true);
            Object id = table.id == null ? null : table.id.get(entity);
            // An id counts as unset when it is null or numerically zero. Example: int id 0 inserts
            // a new row; id 7 updates row 7, and if no row 7 exists it inserts with 7 kept as the
            // key.
            boolean unset = id == null || id instanceof Number && ((Number) id).longValue() == 0;
            if (unset || !update(table, entity, id)) {
                // When the id is set but no row matched, the insert includes the key column, so
                // the given key is kept; a constraint clash throws and comes out as DbException.
                long rowId = database.insertOrThrow(table.name, null, table.values(entity, !unset));
                // Only non-String keys get the new row id written back, narrowed to int for int or
                // Integer fields and left as long otherwise.
                if (unset && table.id != null && table.id.getType() != String.class) {
                    Class<?> t = table.id.getType();
                    table.id.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        // One transaction for the whole list: a DbException skips setTransactionSuccessful, so
        // endTransaction rolls back every row of the batch.
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                saveOrUpdate(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void update(Object entity) throws DbException {
        try {
            TableInfo table = tableOf(entity.getClass(), true);
            // Needs a key field and a key value; if either is missing, the resulting
            // NullPointerException comes out as DbException.
            update(table, entity, table.id.get(entity));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private boolean update(TableInfo table, Object entity, Object id) throws IllegalAccessException {
        // values(entity, false) leaves the key out of the SET list, and the key is bound as text,
        // e.g. 7 as "7". Returns true only when at least one row changed.
        return database.update(table.name, table.values(entity, false),
                "\"" + table.columnName(table.id) + "\" = ?", new String[]{id.toString()}) > 0;
    }

    public void delete(Object entity) throws DbException {
        try {
            // create is false, so deleting from a table that was never made does nothing and does
            // not create it.
            TableInfo table = tableOf(entity.getClass(), false);
            if (table != null) {
                // String.valueOf turns a null key into the text null.
                database.delete(table.name, "\"" + table.columnName(table.id) + "\" = ?",
                        new String[]{String.valueOf(table.id.get(entity))});
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(List<?> entities) throws DbException {
        // Same all-or-nothing transaction as saveOrUpdateAll, applied to deletes.
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            TableInfo table = tableOf(entityType, false);
            if (table != null) {
                // Removing the name from tables makes the next save recreate the table through
                // tableOf.
                database.execSQL("DROP TABLE \"" + table.name + "\"");
                synchronized (tables) {
                    tables.remove(table.name);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        // Asks find for at most one row; the result is null both when the table does not exist and
        // when no row matches.
        List<T> list = find(selector, 1);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Null when the table does not exist yet.
     */
    public <T> List<T> findAll(Selector selector) throws DbException {
        // Differs from findFirst only in the limit handed to Selector: 0 here, 1 there.
        return find(selector, 0);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> find(Selector selector, int limit) throws DbException {
        Cursor cursor = null;
        try {
            TableInfo table = tableOf(selector.getEntityType(), false);
            if (table == null) {
                return null;
            }
            // Selector builds the SQL with * as the column list and the resolved table name; the
            // same limit goes to toSql and getArgs, so the placeholders and the arguments stay in
            // step.
            cursor = database.rawQuery(selector.toSql("*", table.name, limit), selector.getArgs(limit));
            List<T> list = new ArrayList<T>();
            while (cursor.moveToNext()) {
                // Each row becomes a new instance through TableInfo.read; the cast is unchecked,
                // so a wrong T fails only where an element is used.
                list.add((T) table.read(cursor));
            }
            return list;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    public long count(Selector selector) throws DbException {
        Cursor cursor = null;
        try {
            TableInfo table = tableOf(selector.getEntityType(), false);
            if (table == null) {
                return 0;
            }
            cursor = database.rawQuery(selector.toSql("COUNT(*)", table.name, 0), selector.getArgs(0));
            // Zero both when the table is missing and when the query returns no row.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The class's table, created when create is set; null when it does not exist and create is
     * not set.
     */
    private TableInfo tableOf(Class<?> entityType, boolean create) {
        // A fresh TableInfo is built by reflection on every call; only the existence check is
        // cached.
        TableInfo table = new TableInfo(entityType);
        // The check and the create run under one lock, so two threads cannot both issue CREATE for
        // the same name.
        synchronized (tables) {
            if (!tables.contains(table.name)) {
                Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                        new String[]{"table", table.name});
                boolean exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
                cursor.close();
                // Lookups that must not create, such as find, count, delete and dropTable, stop
                // here without caching the name, so a later save still creates the table.
                if (!exists && !create) {
                    return null;
                }
                if (!exists) {
                    database.execSQL(table.createSql());
                }
                // Once cached, the name is not checked again until dropTable removes it.
                tables.add(table.name);
            }
        }
        return table;
    }

    /**
     * Table name and columns of an entity class: @Table's name or the class name, and every
     * non-static, non-transient field of a storable type, named by @Column or the field name.
     * The key is the @Id field, or else a field named "id" or "_id".
     */
    private static class TableInfo {
        final Class<?> type;
        final String name;
        final List<Field> fields = new ArrayList<Field>();
        Field id;

        TableInfo(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            // Without @Table, the dots in the full class name become underscores, e.g. com.a.Event
            // gives com_a_Event.
            name = table != null ? table.name() : type.getName().replace('.', '_');
            // Walks up through superclasses, so inherited fields become columns too, after the
            // subclass's own fields.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || !COLUMN_TYPES.contains(field.getType())) {
                        continue;
                    }
                    // setAccessible lets private fields such as InternalInfo.id be read and
                    // written.
                    field.setAccessible(true);
                    fields.add(field);
                    // An @Id field wins over a field named id or _id even when found later, while
                    // among name matches the first found is kept; with neither, id stays null and
                    // the table has no key.
                    if (field.isAnnotationPresent(Id.class)
                            || id == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        id = field;
                    }
                }
            }
        }

        String columnName(Field field) {
            Column column = field.getAnnotation(Column.class);
            return column != null ? column.column() : field.getName();
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            for (Field field : fields) {
                Class<?> t = field.getType();
                // The first field gets no leading comma. Example: an int id key and a String name
                // give CREATE TABLE IF NOT EXISTS "t" ("id" INTEGER PRIMARY KEY AUTOINCREMENT,
                // "name" TEXT).
                sql.append(field == fields.get(0) ? "\"" : ", \"").append(columnName(field)).append("\" ");
                // Strings map to TEXT, float and double types to REAL, and every other stored
                // type, booleans included, to INTEGER.
                sql.append(t == String.class ? "TEXT" : t == float.class || t == Float.class
                        || t == double.class || t == Double.class ? "REAL" : "INTEGER");
                if (field == id) {
                    // A String key gets no AUTOINCREMENT, which SQLite allows only on INTEGER
                    // PRIMARY KEY; because of the else-if, the key field never also gets UNIQUE.
                    sql.append(t == String.class ? " PRIMARY KEY" : " PRIMARY KEY AUTOINCREMENT");
                } else if (field.isAnnotationPresent(Unique.class)) {
                    sql.append(" UNIQUE");
                }
            }
            return sql.append(')').toString();
        }

        ContentValues values(Object entity, boolean withId) throws IllegalAccessException {
            ContentValues values = new ContentValues();
            for (Field field : fields) {
                Object value = field.get(entity);
                String column = columnName(field);
                // The key is left out for inserts with an unset id and for every update, so SQLite
                // assigns new keys and an UPDATE never rewrites the key.
                if (field == id && !withId) {
                    continue;
                } else if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    // Booleans are written as 1 or 0, and read turns them back with getInt != 0.
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    // Given COLUMN_TYPES, only String values reach this branch.
                    values.put(column, value.toString());
                }
            }
            return values;
        }

        Object read(Cursor cursor) throws Exception {
            // Needs a no-argument constructor, private allowed; without one getDeclaredConstructor
            // throws and find reports a DbException.
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (Field field : fields) {
                int index = cursor.getColumnIndex(columnName(field));
                // Columns that are absent from the result or hold NULL leave the field at its
                // constructor value, e.g. 0 for an int.
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (t == int.class || t == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (t == float.class || t == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else {
                    // The only allowed types left here are double and Double.
                    field.set(entity, cursor.getDouble(index));
                }
            }
            return entity;
        }
    }

    /**
     * Holds the folder of the database file as resolved by create.
     */
    public static class DaoConfig {
        private final String dbDir;

        DaoConfig(String dbDir) {
            this.dbDir = dbDir;
        }

        public String getDbDir() {
            return dbDir;
        }
    }

    /**
     * Called from the constructor when an existing file's version differs; no tables are dropped
     * in that case, so the listener does all migration.
     */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }
}
