package org.eclipse.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.statushandlers.StatusAdapter;

public interface IDiagnosticInfoManager {
	/**
	 * Constants run from most to least severe, so reordering them changes their ordinal values and
	 * any comparison built on them.
	 */
	public enum Severity {
		FATAL, ERROR, WARNING, INFORMATION
	}
	
	/**
	 * A lower number means more privacy: PRIVACY_LEVEL_HIGH is 0, the strictest setting.
	 */
	public interface IPrivacyLevel {
		//Privacy level constants. These constants represent increasing privacy levels where high privacy
		//is the highest privacy setting, and low privacy is the lowest setting.
		public static final int PRIVACY_LEVEL_HIGH = 0;
		public static final int PRIVACY_LEVEL_MEDIUM = 1;
		public static final int PRIVACY_LEVEL_LOW = 2;
	}
	
	public void notify(StatusAdapter statusAdapter, boolean shouldReport,
			String message);

	public void notify(IStatus status, String timestamp,
			String message, long length, boolean statusReported,
			String exceptionTrace);
}
