package org.eclipse.ui.internal.dialogs;

import com.ibm.icu.text.MessageFormat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IBundleGroup;
import org.eclipse.core.runtime.IBundleGroupProvider;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.eclipse.ui.internal.about.AboutBundleGroupData;
import org.osgi.framework.Bundle;

/**
 * The About dialog utility class that has methods to get information from about
 * mappings
 * 
 */
public class AboutDialogUtil {

	/**
	 * Built once when the class loads. The two leading newlines separate the list from the
	 * existing about text.
	 */
	private static final String ABOUT_INSTALLED_PRODUCTS = new StringBuilder(
			"\n\n") //$NON-NLS-1$
			.append(WorkbenchMessages.AboutDialog_textInstalledProducts)
			.append(":\n").toString(); //$NON-NLS-1$

	private static final String ABOUT_TEXT_CONTRIB_ID = "id"; //$NON-NLS-1$

	private static final String ABOUT_TEXT_CONTRIB_MAPPINGS_PLUGIN = "aboutMappingsPlugin"; //$NON-NLS-1$

	private static final String MAPPINGS_FILE = "about.mappings"; //$NON-NLS-1$
	
	/**
	 * The first two about.mappings lines fill {0} and {1}. With exactly two lines the feature name
	 * lands in {2}. For example, lines "3.5" and "X1" with name "Foo" give " - Foo\n\t <Version>:
	 * 3.5\n\t <Build id>:X1".
	 */
	private static final String ABOUT_NAME_VERSION_BUILD = " - {2}\n\t " //$NON-NLS-1$
		+ WorkbenchMessages.AboutDialog_textVersion
		+ ": {0}\n\t " //$NON-NLS-1$
		+ WorkbenchMessages.AboutDialog_textBuildId + ":{1}"; //$NON-NLS-1$
	
	/**
	 * Used in producing nl file names
	 */
	private static final String NLS_TAG = "$nl$"; //$NON-NLS-1$
	
	/**
	 * Bundle group data
	 */
	private static AboutBundleGroupData[] bundleGroupInfos;

    /**
     * Get the information of where the feature can find additional texts.
     * 
     * @param aboutText
     * @return String
     */
	public String appendFeaturesToAboutText(String aboutText) {
		// Returns aboutText unchanged when no feature yields text. Entries are joined by newlines,
		// with none after the last one.
		List features = getFeaturesIncludedAboutText();

		if (features.size() > 0) {
			aboutText = aboutText.concat(ABOUT_INSTALLED_PRODUCTS);

			for (Iterator iterator = features.iterator(); iterator.hasNext();) {
				String feature = (String) iterator.next();

				aboutText = aboutText.concat(feature);

				if (iterator.hasNext())
					aboutText = aboutText.concat("\n"); //$NON-NLS-1$
			}
			return aboutText;
		}

		return aboutText;
	}

	/**
	 * Get features with their about text
	 * 
	 * @return List
	 */
	public static List getFeaturesIncludedAboutText() {
		IConfigurationElement[] sortedExtensions = getSortedExtensions();
		Map aboutData = getMapAboutData();
		List resultList = new ArrayList();
		
		for (int i = 0; i < sortedExtensions.length; i++) {
			IConfigurationElement element = sortedExtensions[i];
			String featureId = element
					.getAttribute(ABOUT_TEXT_CONTRIB_ID);
			String aboutMappingsBundle = element
					.getAttribute(ABOUT_TEXT_CONTRIB_MAPPINGS_PLUGIN);

			// Extensions whose id matches no installed bundle group are skipped silently.
			if(aboutData.containsKey(featureId)){
				
				AboutBundleGroupData data = (AboutBundleGroupData) aboutData.get(featureId);
				String name = data.getName();
				
				// The group's display name, not its id, is passed as the first argument and ends
				// up in the formatted text.
				String featureText = getFeatureText(
						name, aboutMappingsBundle);
				
				if (featureText != null)
					resultList.add(featureText);			
			}			
		}

		return resultList;
	}

	/**
	 * @param featureName
	 * @param mappings
	 * @return info about a feature
	 */
	private static String getFeatureText(String featureName, String mappings) {
		URL infoURL = null;
		Bundle aboutMappingsBundle = Platform.getBundle(mappings);

		if (AboutDialogUtil.MAPPINGS_FILE != null
				&& AboutDialogUtil.MAPPINGS_FILE.length() > 0
				&& aboutMappingsBundle != null) {
			// The $nl$ segment lets FileLocator look for a locale-specific copy of about.mappings
			// first.
			infoURL = FileLocator.find(aboutMappingsBundle, new Path(NLS_TAG)
					.append(AboutDialogUtil.MAPPINGS_FILE), null);
			PropertyResourceBundle propRB = getPropResourceBundle(infoURL);
			return getFormattedAboutText(featureName, propRB);
		}

		return null;
	}

	/**
	 * Format about text
	 * 
	 * @param featureName
	 * @param propRB
	 * @return String
	 */
	private static String getFormattedAboutText(String featureName,
			PropertyResourceBundle propRB) {
		ArrayList lines = new ArrayList();

		if (propRB == null || featureName == null)
			return null;

		// include all the mappings, throwing exceptions for each
		// successive string needed, until an exception causes none to
		// be added
		boolean found = true;
		// Reads keys "0", "1", "2" and so on until the first missing key. Lines after a gap are
		// never read.
		for (int j = 0; found; /* incremented in body */) {
			try {
				lines.add(propRB.getString(Integer.toString(j)));
			}

			catch (MissingResourceException e) {
				found = false;
			}
			j++; // increment the index
		}

		// Fewer than two lines means there is no version and build id to show, so the feature is
		// left out.
		if (lines.size() < 2)
			return null;

		String[] mappings = new String[lines.size() + 1];
		mappings = (String[]) lines.toArray(mappings);
		mappings[lines.size()] = featureName;

		return MessageFormat.format(ABOUT_NAME_VERSION_BUILD,
				(Object[]) mappings);
	}

    /**
     * Get PropertyResourceBundle from URL
     * @param url to read a bundle for
     * @return PropertyResourceBundle resource bundle obtained for URL or <code>null</code>
     * if error occurred
     */
	private static PropertyResourceBundle getPropResourceBundle(URL url) {
		// Returns null if the URL is null or reading fails. The stream is closed whether or not
		// parsing succeeded.
		PropertyResourceBundle bundle = null;
		InputStream inputStream = null;

		if (url != null) {
			try {
				inputStream = url.openStream();
				bundle = new PropertyResourceBundle(inputStream);
			} catch (IOException e) {
				/*
				 * Ignored, as we want to continue, the resulting bundle should
				 * be null and it will be checked.
				 */
			} finally {

				try {
					if (inputStream != null)
						inputStream.close();
				} catch (IOException e) {
					/*
					 * Ignored on close as there isn't anything we can do about
					 * it anyway
					 */
				}

			}
		}

		return bundle;
	}

	/**
	 * Get extensions for features with about text
	 * 
	 * @return IConfigurationElement[]
	 */
	private static IConfigurationElement[] getSortedExtensions() {
		// Elements come back in the order the extension registry yields them. No sorting is done
		// here.
		return Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.ui", //$NON-NLS-1$
						"aboutTextFeature"); //$NON-NLS-1$
	}

	/**
	 * Get Map of features with about text data
	 * @return Map a map of features to its text
	 */
	private static Map getMapAboutData() {
		Map result = new HashMap();

		// Loaded once and cached in a static field. Bundle groups installed later are not seen.
		if (bundleGroupInfos == null) {
			loadBundleGroupInfo();
		}

		if (bundleGroupInfos.length > 0) {
			for (int index = 0; index < bundleGroupInfos.length; index++) {
				AboutBundleGroupData data = bundleGroupInfos[index];
				String id = data.getId();

				// If two groups share an id, the later one replaces the earlier one.
				result.put(id, data);
			}
			return result;
		} else
			return result;
	}

	/**
	 * Load bundle group info
	 */
	private static void loadBundleGroupInfo() {
		IBundleGroupProvider[] providers = Platform.getBundleGroupProviders();
		LinkedList groups = new LinkedList();

		if (providers != null) {
			for (int i = 0; i < providers.length; ++i) {
				IBundleGroup[] bundleGroups = providers[i].getBundleGroups();

				for (int j = 0; j < bundleGroups.length; ++j) {
					groups.add(new AboutBundleGroupData(bundleGroups[j]));
				}
			}
		}

		// Always assigns an array, empty when there are no providers, so the length check in
		// getMapAboutData never sees null.
		bundleGroupInfos = (AboutBundleGroupData[]) groups
				.toArray(new AboutBundleGroupData[0]);
	}
}
