/*
 * Feeds three recording providers to a MenuHostHelper. It checks that create reaches each provider
 * in order, that selection stops at the first provider that handles it, and that each add or
 * remove calls the invalidate callback.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MenuHostHelperTest {

    /**
     * Each callback appends "name:event" to the shared list; select returns the given handles
     * flag.
     */
    static MenuProvider provider(List<String> calls, String name, boolean handles) {
        return new MenuProvider() {
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) { calls.add(name + ":create"); }
            public void onPrepareMenu(Menu menu) { calls.add(name + ":prepare"); }
            public boolean onMenuItemSelected(MenuItem menuItem) { calls.add(name + ":select"); return handles; }
            public void onMenuClosed(Menu menu) { calls.add(name + ":closed"); }
        };
    }

    @Test
    public void forwardsMenuCallbacksInOrderAndInvalidatesOnChange() {
        List<String> calls = new ArrayList<>();
        int[] invalidations = {0};
        // The callback counts invalidations: three adds give 3, and two removes bring it to 5.
        MenuHostHelper helper = new MenuHostHelper(() -> invalidations[0]++);
        MenuProvider first = provider(calls, "a", false);
        MenuProvider second = provider(calls, "b", true);
        MenuProvider third = provider(calls, "c", true);
        helper.addMenuProvider(first);
        helper.addMenuProvider(second);
        helper.addMenuProvider(third);
        assertEquals(3, invalidations[0]);

        // The menu and inflater are null because the recording providers never read them.
        helper.onCreateMenu(null, null);
        assertTrue(helper.onMenuItemSelected(null));
        // a returns false, so b is asked; b returns true, so c is never asked.
        assertEquals(List.of("a:create", "b:create", "c:create", "a:select", "b:select"), calls);

        calls.clear();
        helper.removeMenuProvider(second);
        helper.removeMenuProvider(third);
        assertEquals(5, invalidations[0]);
        // Only a remains and it declines, so selection returns false.
        assertFalse(helper.onMenuItemSelected(null));
        helper.onMenuClosed(null);
        assertEquals(List.of("a:select", "a:closed"), calls);
    }
}
