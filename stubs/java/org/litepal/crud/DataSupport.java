/*
 * Small working replacement of LitePal's DataSupport (org.litepal.crud), written from the app's
 * calls: models extend it and are stored in their own SQLite table (see org.litepal.LitePal).
 * Columns are the model's non-static, non-transient fields of type String, int, long, boolean,
 * double or float (booleans stored as 1/0), plus an "id" key. Members: save(), and the static
 * findAll(Class), deleteAll(Class, String... conditions) and count(Class).
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    private static final String ID = "id";

    /** Row id of this object; 0 until saved. */
    private long baseObjId;

    /**
     * Inserts this object as a new row and sets its id, or updates its row when it was saved
     * before. Returns false when the database refused it.
     */
    public synchronized boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = LitePal.tableOf(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                putValue(values, f, f.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (baseObjId > 0) {
            return db.update(table, values, ID + "=?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /** Resets the named column field to its default value (null, 0 or false); other names change nothing. */
    public void setToDefault(String fieldName) {
        for (Field f : columns(getClass())) {
            if (!f.getName().equals(fieldName)) continue;
            try {
                Class<?> t = f.getType();
                f.set(this, t == boolean.class ? (Object) false : t.isPrimitive() ? (Object) 0 : null);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Every row of the model's table, in insertion order, as new instances. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = LitePal.tableOf(modelClass);
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor c = db.query(table, null, null, null, null, null, ID);
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T obj = ctor.newInstance();
                ((DataSupport) obj).baseObjId = c.getLong(c.getColumnIndexOrThrow(ID));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) {
                        readValue(c, i, f, obj);
                    }
                }
                result.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * Deletes the model's rows: all of them, or those matching conditions[0] (a where clause with
     * "?" placeholders) filled with the remaining conditions. Returns the number deleted.
     */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = LitePal.tableOf(modelClass);
        if (conditions == null || conditions.length == 0) {
            return db.delete(table, null, null);
        }
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return db.delete(table, conditions[0], args);
    }

    /** Number of rows in the model's table. */
    public static synchronized int count(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = LitePal.tableOf(modelClass);
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM \"" + table + "\"", null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** CREATE TABLE statement for a mapped model (used by LitePal when it creates the database). */
    public static String createTableSql(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(modelClass.getSimpleName())
                .append("\" (\"" + ID + "\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        return sql.append(")").toString();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null || ID.equalsIgnoreCase(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == long.class || t == boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == float.class) {
            return "REAL";
        }
        return null;
    }

    private static void putValue(ContentValues values, Field f, Object v) {
        String name = f.getName();
        Class<?> t = f.getType();
        if (t == String.class) {
            values.put(name, (String) v);
        } else if (t == int.class) {
            values.put(name, (Integer) v);
        } else if (t == long.class) {
            values.put(name, (Long) v);
        } else if (t == boolean.class) {
            values.put(name, ((Boolean) v) ? 1 : 0);
        } else if (t == double.class) {
            values.put(name, (Double) v);
        } else if (t == float.class) {
            values.put(name, (Float) v);
        }
    }

    private static void readValue(Cursor c, int i, Field f, Object obj) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == String.class) {
            f.set(obj, c.isNull(i) ? null : c.getString(i));
        } else if (t == int.class) {
            f.setInt(obj, c.getInt(i));
        } else if (t == long.class) {
            f.setLong(obj, c.getLong(i));
        } else if (t == boolean.class) {
            f.setBoolean(obj, c.getInt(i) != 0);
        } else if (t == double.class) {
            f.setDouble(obj, c.getDouble(i));
        } else if (t == float.class) {
            f.setFloat(obj, c.getFloat(i));
        }
    }
}
