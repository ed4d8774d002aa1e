package org.eclipse.ui.internal.about;

import org.eclipse.core.runtime.IBundleGroup;

/**
 * The about information of an installed feature (bundle group).
 */
public class AboutBundleGroupData {

	private final IBundleGroup bundleGroup;

	public AboutBundleGroupData(IBundleGroup bundleGroup) {
		this.bundleGroup = bundleGroup;
	}

	public String getId() {
		return bundleGroup.getIdentifier();
	}

	public String getName() {
		return bundleGroup.getName();
	}
}
