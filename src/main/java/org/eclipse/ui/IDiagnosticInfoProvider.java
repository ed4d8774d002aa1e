package org.eclipse.ui;

import java.util.List;

/**
 * The IDiagnosticInfoProvider interface represents any class that has
 * information to contribute to a diagnostic report.
 */
public interface IDiagnosticInfoProvider {
	/**
	 * Gets the name of the IDiagnosticInfoProvider
	 */
	public String getName();

	/**
	 * Gets the description of the IDiagnosticInfoProvider
	 */
	public String getDescription();

	/**
	 * Get descriptive and location information for the provider as a list of
	 * IDiagnosticInfoDetails.
	 */
	public List<IDiagnosticInfoDetails> getData();

	/**
	 * Gets IEditableContentFilters for the provider
	 */
	public IEditableContentFilter[] getFilters();
}
