package org.eclipse.ui.commands;

/**
 * The service through which commands are reached.
 */
public interface ICommandService {
}
