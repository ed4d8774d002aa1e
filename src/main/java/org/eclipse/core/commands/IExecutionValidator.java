package org.eclipse.core.commands;

/**
 * Checks a command execution; added to and removed from ICommandService2.
 */
public interface IExecutionValidator {
}
