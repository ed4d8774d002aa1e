package org.eclipse.ui;

import java.io.InputStream;
import java.util.ArrayList;

import org.eclipse.core.runtime.IPath;

/**
 * The details associated with a single piece of diagnostic information. This
 * could represent a configuration property for example.
 */
public interface IDiagnosticInfoDetails {
	public long getTimestamp();
	
	public IDiagnosticInfoManager.Severity getSeverity();

	public String getSource();
	
	public String getDescription();

	public String getUniqueName();
	
	public IPath getLocation();
	
	/**
	 * privacyLevel takes one of the IDiagnosticInfoManager.IPrivacyLevel constants, where a
	 * smaller value means stricter privacy.
	 */
	public InputStream getFilteredContent(final int privacyLevel, ArrayList<IEditableContentFilter> additionalContentFilters);
}
