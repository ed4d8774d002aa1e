package org.eclipse.ui.wizards;

/**
 * A category of wizards, shown as a folder in the wizard selection tree.
 */
public interface IWizardCategory {
}
