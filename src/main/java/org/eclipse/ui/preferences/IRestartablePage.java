package org.eclipse.ui.preferences;

/**
 * Interface for a preference page which supports restarting.
 * <p>
 * Clients may implement this interface.
 * </p>
 */
public interface IRestartablePage {

    /**
     * Restarts this page.
     */
    public void restart();

    /**
     * Returns whether this page can be restarted.
     * 
     * @return <code>true</code> when this page can be restarted
     * and <code>false</code> otherwise.
     */
    public boolean canRestart();
}
