package app.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a list of {@link MenuProvider}s, forwards menu callbacks to them and runs the
 * invalidate callback whenever a provider is added or removed.
 */
public class MenuHostHelper {
    // Maps providers to their lifecycle wrappers
    public final Map<MenuProvider, MenuLifecycleWrapper> providerEntries = new HashMap<>();
    /**
     * Copy-on-write lets a provider add or remove providers during a callback loop. The loop keeps
     * iterating the snapshot it started with.
     */
    public final CopyOnWriteArrayList<MenuProvider> providers = new CopyOnWriteArrayList<>();

    public final Runnable invalidateMenu;

    public MenuHostHelper(Runnable invalidateMenuCallback) {
        invalidateMenu = invalidateMenuCallback;
    }

    /**
     * Adds a provider and invalidates the menu.
     */
    public void addMenuProvider(MenuProvider menuProvider) {
        // Duplicates are not checked, so a provider added twice receives each callback twice.
        providers.add(menuProvider);
        invalidateMenu.run();
    }

    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        for (MenuProvider provider : providers) {
            provider.onCreateMenu(menu, menuInflater);
        }
    }

    public void onPrepareMenu(Menu menu) {
        for (MenuProvider provider : providers) {
            provider.onPrepareMenu(menu);
        }
    }

    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Providers are asked in the order they were added. The first one to return true stops the
        // rest.
        for (MenuProvider provider : providers) {
            if (provider.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public void onMenuClosed(Menu menu) {
        for (MenuProvider provider : providers) {
            provider.onMenuClosed(menu);
        }
    }

    /**
     * Removes a provider, detaches its lifecycle wrapper if it has one and invalidates the menu.
     */
    public void removeMenuProvider(MenuProvider menuProvider) {
        // Only one occurrence is removed. The menu is invalidated even if the provider was not
        // present.
        providers.remove(menuProvider);
        MenuLifecycleWrapper menuLifecycleWrapper = providerEntries.remove(menuProvider);
        if (menuLifecycleWrapper != null) {
            menuLifecycleWrapper.detach();
        }
        invalidateMenu.run();
    }

    public static class MenuLifecycleWrapper {
        public androidx.lifecycle.LifecycleEventObserver observer;
        public androidx.lifecycle.Lifecycle lifecycle;

        public void detach() {
            lifecycle.removeObserver(observer);
            // The observer reference is cleared once detached.
            observer = null;
        }
    }
}
