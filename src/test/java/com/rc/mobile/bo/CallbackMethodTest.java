/*
 * Checks that CallbackMethod finds a method of the anonymous subclass by name and argument count,
 * including a private one, and that a bare null reaches a one-argument method.
 */
package com.rc.mobile.bo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CallbackMethodTest {

	private final List<String> calls = new ArrayList<String>();

	@Test
	public void callsTheMethodOfThatNameAndArity() {
		CallbackMethod cb = new CallbackMethod("callback") {
			public void callback(boolean ok) {
				calls.add("one:" + ok);
			}

			@SuppressWarnings("unused")
			private void callback(Object list, Object page) {
				calls.add("two:" + list + "," + page);
			}
		};
		cb.invoke(true);
		// Two arguments select the private two-parameter overload; null matches its Object
		// parameter.
		cb.invoke(null, "p");
		assertEquals("[one:true, two:null,p]", calls.toString());
	}

	@Test
	public void literalNullIsOneNullArgument() {
		new CallbackMethod("callback") {
			public void callback(String value) {
				calls.add("got:" + value);
			}
		}.invoke(null);
		assertEquals("[got:null]", calls.toString());
	}
}
