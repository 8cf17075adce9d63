/*
 * Opens one SQLiteOpenHelper for the application context and creates entity tables on demand, with
 * no schema version step. Helper's onCreate and onUpgrade do nothing. ensureTable issues CREATE
 * TABLE IF NOT EXISTS once per class per helper, remembering the class in the helper's tables set.
 * columns and sqlType decide which fields become columns and with which SQLite type, and BaseBo
 * goes through table, columns and database for every read and write.
 */
package com.rc.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's SQLite database, one shared open helper for every thread. An entity class is a table
 * of its simple name with one column per plain field (strings, numbers, booleans) of the class and
 * its superclasses, named after the field.
 */
public class DBBase {

	private static final String NAME = "hxam.db";

	private static Helper helper;

	private final Context context;

	public DBBase(Context context) {
		this.context = context;
	}

	/** Creates the tables of the classes that don't have one yet. */
	public void createTable(List<?> classes) {
		SQLiteDatabase db = database(context);
		for (Object cls : classes) {
			ensureTable(db, (Class<?>) cls);
		}
	}

	static synchronized SQLiteDatabase database(Context context) {
		// Using the application context lets every activity share one helper. A helper is rebuilt
		// only when that context changes, which also empties its tables set so the tables are
		// checked again.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (helper == null || helper.context != app) {
			helper = new Helper(app);
		}
		return helper.getWritableDatabase();
	}

	static String table(Class<?> cls) {
		return cls.getSimpleName();
	}

	/** The fields that are columns. */
	static List<Field> columns(Class<?> cls) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && sqlType(f.getType()) != null) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	static String sqlType(Class<?> t) {
		if (t == String.class || t == char.class || t == Character.class) {
			return "TEXT";
		}
		if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
			return "REAL";
		}
		if (t.isPrimitive() || t == Long.class || t == Integer.class || t == Short.class || t == Byte.class
				|| t == Boolean.class) {
			return "INTEGER";
		}
		return null;
	}

	static void ensureTable(SQLiteDatabase db, Class<?> cls) {
		// Locks on helper, so database must have run first, as BaseBo.db and createTable do. The
		// set update and the CREATE share one lock, so two threads never both issue it for the
		// same class.
		synchronized (helper) {
			if (!helper.tables.add(cls)) {
				return;
			}
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(cls)).append(" (");
			List<Field> fields = columns(cls);
			for (int i = 0; i < fields.size(); i++) {
				// A class Foo with String name and boolean ok yields "CREATE TABLE IF NOT EXISTS
				// Foo (name TEXT, ok INTEGER)"; an existing table keeps the columns it already
				// has.
				sql.append(i == 0 ? "" : ", ").append(fields.get(i).getName()).append(' ').append(sqlType(fields.get(i).getType()));
			}
			db.execSQL(sql.append(")").toString());
		}
	}

	private static class Helper extends SQLiteOpenHelper {

		final Context context;

		/** The classes whose table is known to be there. */
		final Set<Class<?>> tables = new HashSet<Class<?>>();

		Helper(Context context) {
			super(context, NAME, null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
