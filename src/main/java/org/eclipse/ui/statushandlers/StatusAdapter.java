package org.eclipse.ui.statushandlers;

/**
 * Carries a status to the diagnostic info manager.
 */
public class StatusAdapter {
}
