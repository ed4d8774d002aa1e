package org.eclipse.ui;

/**
 * IEditableContentFilter defines a context or provider specific content filter. These filters are applied to a String
 * to identify then filter/mask content containing things such as e-mail addresses.
 */
public interface IEditableContentFilter extends IContentFilter {
	/**
	 * Interface fields are implicitly public static final. getType and setType exchange these
	 * values to tell whether the filter string is a regular expression or a plain string.
	 */
	public int TYPE_REGEX = 0;
	public int TYPE_STRING = 1;
	
	/**
	 * Gets the string used to filter the content.
	 * 
	 * @return the filter
	 */
	public String getFilterString();
	
	/**
	 * Sets the string to use to filter the content.
	 * 
	 * @param filter
	 *            the filter to set
	 */
	public void setFilterString(String filter);
	
	/**
	 * Gets the string used to replace the value filtered.
	 * @return the replacementString
	 */
	public String getReplacementString();

	/**
	 * Sets the string used to replace the value filtered.
	 * 
	 * @param replacementString the replacementString to set
	 */
	public void setReplacementString(String replacementString);
	
	/**
	 * @return the type
	 */
	public int getType();

	/**
	 * Sets the type of the filter.
	 * @param type the type to set
	 */
	public void setType(int type);
}
