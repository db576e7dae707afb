package app.ui;

/**
 * A host to which {@link MenuProvider}s can be added and from which they can be removed.
 */
public interface MenuProviderHost {
    /**
     * Adds a {@link MenuProvider} to this host.
     *
     * @param provider the menu provider to be added.
     */
    void addMenuProvider(MenuProvider provider);

    /**
     * Removes a {@link MenuProvider} that was previously added with
     * {@link #addMenuProvider(MenuProvider)}.
     *
     * @param provider the menu provider to be removed.
     */
    void removeMenuProvider(MenuProvider provider);
}
