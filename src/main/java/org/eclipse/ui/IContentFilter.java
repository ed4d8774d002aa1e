package org.eclipse.ui;

import java.io.Serializable;

/**
 * IContentFilter defines a generic filter that can be applied to a String to
 * filter or modify characters.
 * <p>
 * Clients may implement or extend this interface.
 * </p>
 */
public interface IContentFilter extends Serializable {
	/**
	 * Filter a String in some specified manner.
	 * 
	 * @param inputString
	 * @return a filtered String. Could be the same as <code>inputString</code>
	 *         if no filtering is performed.
	 */
	public String filter(String inputString);
}
