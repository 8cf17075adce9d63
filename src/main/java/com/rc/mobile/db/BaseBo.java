/*
 * Maps entity objects to rows and back by reflection. Every public method asks db for the shared
 * database, which also creates the entity's table on first use. It then builds a WHERE clause of
 * column tests with ? placeholders and a parallel argument list. query turns cursor rows into new
 * entity instances field by field, and saveList writes each object's non-null column fields,
 * booleans as 1 or 0.
 */
package com.rc.mobile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Local data access by entity class (see DBBase for the tables). Values always go in as
 * parameters; orderBy is SQL text given by the code, on field names.
 */
public class BaseBo {

	protected Context context;

	public BaseBo(Context context) {
		this.context = context;
	}

	/**
	 * Must run before any statement on cls: it opens the database first, which ensureTable relies
	 * on, and then creates the table if needed.
	 */
	private SQLiteDatabase db(Class<?> cls) {
		SQLiteDatabase db = DBBase.database(context);
		DBBase.ensureTable(db, cls);
		return db;
	}

	/** Rows whose columns equal every value of where (all rows when it is null or empty); never null. */
	public <T> List<T> search(Class<T> cls, Map<String, String> where, String orderBy) {
		return query(cls, where, " = ?", " AND ", orderBy);
	}

	/** The first row whose columns equal every value of where, or null. */
	public <T> T searchByClass(Class<T> cls, Map<String, String> where) {
		List<T> list = search(cls, where, null);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Rows where any column is LIKE its value (the caller gives the wildcards); never null. extra is
	 * null at every call site and not used.
	 */
	public <T> List<T> fuzzyOrSearch(Class<T> cls, Map<String, String> likeOr, Object extra, String orderBy) {
		return query(cls, likeOr, " LIKE ?", " OR ", orderBy);
	}

	/** Deletes every row of the class's table. */
	public void delete(Class<?> cls) {
		db(cls).delete(DBBase.table(cls), null, null);
	}

	/** Deletes the rows whose columns equal every value given. */
	public void delete(Class<?> cls, ContentValues where) {
		StringBuilder sql = new StringBuilder();
		List<String> args = new ArrayList<String>();
		// {configkey: "a"} becomes "configkey = ?" with argument "a"; each value is passed as its
		// String.valueOf text.
		for (Map.Entry<String, Object> e : where.valueSet()) {
			sql.append(args.isEmpty() ? "" : " AND ").append(e.getKey()).append(" = ?");
			args.add(String.valueOf(e.getValue()));
		}
		db(cls).delete(DBBase.table(cls), sql.toString(), args.toArray(new String[args.size()]));
	}

	/** Inserts the entities (all of one class) into its table, in one transaction; null saves nothing. */
	public void saveList(List<?> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		SQLiteDatabase db = db(list.get(0).getClass());
		db.beginTransaction();
		try {
			for (Object o : list) {
				ContentValues values = new ContentValues();
				// Null fields are left out, so their columns stay NULL and query later leaves
				// those fields at their default.
				for (Field f : DBBase.columns(o.getClass())) {
					Object v = f.get(o);
					if (v instanceof Boolean) {
						values.put(f.getName(), (Boolean) v ? 1 : 0);
					} else if (v != null) {
						values.put(f.getName(), v.toString());
					}
				}
				db.insert(DBBase.table(o.getClass()), null, values);
			}
			db.setTransactionSuccessful();
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			// setTransactionSuccessful is reached only when every row was built; without it,
			// ending the transaction rolls back all inserts of the list.
			db.endTransaction();
		}
	}

	private <T> List<T> query(Class<T> cls, Map<String, String> where, String test, String join, String orderBy) {
		StringBuilder sql = new StringBuilder();
		List<String> args = new ArrayList<String>();
		if (where != null) {
			for (Map.Entry<String, String> e : where.entrySet()) {
				// Keys are joined in the map's iteration order and args is filled in the same
				// order, so each placeholder gets its own value: for {a:"x", b:"y"} with test "
				// LIKE ?" and join " OR " the clause is "a LIKE ? OR b LIKE ?".
				sql.append(args.isEmpty() ? "" : join).append(e.getKey()).append(test);
				args.add(e.getValue());
			}
		}
		List<T> list = new ArrayList<T>();
		Cursor c = db(cls).query(DBBase.table(cls), null, args.isEmpty() ? null : sql.toString(),
				args.toArray(new String[args.size()]), null, null, orderBy);
		try {
			List<Field> fields = DBBase.columns(cls);
			while (c.moveToNext()) {
				// Each entity class needs a no-argument constructor reachable here. A reflection
				// failure is wrapped in a RuntimeException, and the cursor is still closed.
				T row = cls.getDeclaredConstructor().newInstance();
				for (Field f : fields) {
					int i = c.getColumnIndex(f.getName());
					if (i >= 0 && !c.isNull(i)) {
						f.set(row, value(c, i, f.getType()));
					}
				}
				list.add(row);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	private static Object value(Cursor c, int i, Class<?> t) {
		if (t == String.class) return c.getString(i);
		if (t == int.class || t == Integer.class) return c.getInt(i);
		if (t == long.class || t == Long.class) return c.getLong(i);
		if (t == double.class || t == Double.class) return c.getDouble(i);
		if (t == float.class || t == Float.class) return c.getFloat(i);
		if (t == short.class || t == Short.class) return c.getShort(i);
		if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
		if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
		// columns admits only text, number, boolean and char fields, so a type reaching this line
		// is char, read as the first character of its text.
		return c.getString(i).charAt(0);
	}
}
