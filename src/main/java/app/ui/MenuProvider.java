package app.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Handles the callbacks for menu elements of a component.
 *
 * <p>This is the downward-facing interface that allows components to respond to and handle
 * menu elements, as opposed to using {@link MenuProviderHost} to actually provide menu elements.</p>
 */
public interface MenuProvider {
    /**
     * Initialize the contents of the host to show menu items.
     *
     * @param menu The menu to be inflated.
     * @param menuInflater an inflater you can use to inflate the menu.
     */
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    /**
     * Prepare the Menu for display.
     *
     * @param menu The menu to be initialized.
     */
    void onPrepareMenu(Menu menu);

    /**
     * Callback for when a menu item has been selected.
     *
     * @return False if the default processing should still take place. Returning true will
     * consume this interaction and prevent other callbacks from being invoked.
     */
    boolean onMenuItemSelected(MenuItem menuItem);

    /**
     * This is called when the menu is no longer visible.
     *
     * @param menu The menu being closed.
     */
    void onMenuClosed(Menu menu);
}
