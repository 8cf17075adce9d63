/*
 * Calls a callback method by its name through reflection: invoke searches the runtime class and
 * then each superclass for the first declared method with that name and as many parameters as
 * arguments, so a subclass should declare only one method of that name per argument count.
 */
package com.rc.mobile.bo;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A callback by name: a subclass declares the method, invoke(args) calls the one of that name
 * taking as many arguments as given, on the caller's thread.
 */
public class CallbackMethod {

	private final String methodName;

	public CallbackMethod(String methodName) {
		this.methodName = methodName;
	}

	public void invoke(Object... args) {
		if (args == null) {
			// invoke(null) passes no array at all: it means one null argument
			args = new Object[] { null };
		}
		for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				// Matching is by count only. Reflection unboxes, so invoke(true) reaches
				// callback(boolean). A type mismatch lands in the IllegalArgumentException branch,
				// where it is logged and the callback does not run.
				if (m.getName().equals(methodName) && m.getParameterTypes().length == args.length) {
					try {
						m.setAccessible(true);
						m.invoke(this, args);
					} catch (InvocationTargetException e) {
						// the callback's own failure goes on to the caller, as a direct call's would
						Throwable cause = e.getCause();
						if (cause instanceof RuntimeException) throw (RuntimeException) cause;
						if (cause instanceof Error) throw (Error) cause;
						throw new RuntimeException(cause);
					} catch (IllegalAccessException | IllegalArgumentException e) {
						Log.e("CallbackMethod", methodName, e);
					}
					return;
				}
			}
		}
		Log.e("CallbackMethod", "no method " + methodName + " with " + args.length + " arguments");
	}
}
