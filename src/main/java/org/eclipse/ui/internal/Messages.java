/*
 * Supplies localized strings for the reopen-solution menu, which NLS fills from a properties
 * bundle when the class loads.
 */
package org.eclipse.ui.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * NLS resolves this base name to a properties file and sets each public static field from the
	 * key with its exact name.
	 */
	private static final String BUNDLE_NAME = "org.eclipse.ui.internal.messages"; //$NON-NLS-1$
	public static String ReopenSolutionMenu_0;
	public static String ReopenSolutionMenu_1;
	public static String ReopenSolutionMenu_2;
	public static String ReopenSolutionMenu_7;
	public static String ReopenSolutionMenu_8;
	public static String ReopenSolutionMenu_9;
	public static String ReopenSolutionMenu_91;
	public static String ReopenSolutionMenu_11;
	public static String ReopenSolutionMenu_12;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the strings are reached only statically.
	 */
	private Messages() {
	}
}
