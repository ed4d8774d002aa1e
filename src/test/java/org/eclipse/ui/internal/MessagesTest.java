/*
 * Checks that every key of the messages bundle fills the Messages field of the same name, and that
 * Messages has exactly one public field per key.
 */
package org.eclipse.ui.internal;

import static org.junit.Assert.assertEquals;

import java.util.ResourceBundle;

import org.junit.Test;

public class MessagesTest {

	@Test
	public void fieldsHoldTheBundlesText() throws Exception {
		ResourceBundle bundle = ResourceBundle.getBundle("org.eclipse.ui.internal.messages");
		for (String key : bundle.keySet()) {
			assertEquals(key, bundle.getString(key), Messages.class.getField(key).get(null));
		}
		assertEquals(Messages.class.getFields().length, bundle.keySet().size());
	}
}
