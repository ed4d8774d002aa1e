package org.eclipse.ui.commands;

import org.eclipse.core.commands.IExecutionValidator;

/**
 * <p>
 * Provides methods for controlling the execution of commands.
 * </p>
 */
public interface ICommandService2 extends ICommandService {

	/**
	 * Adds an execution validator.
	 * 
	 * @param validator Execution validator
	 */
    void addExecutionValidator(IExecutionValidator validator);

	/**
	 * Removes an execution validator
	 * 
	 * @param validator Execution validator
	 */
    void removeExecutionValidator(IExecutionValidator validator);
}
