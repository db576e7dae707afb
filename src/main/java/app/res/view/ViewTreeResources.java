/*
 * Holds one integer resource identifier, set in a static initializer.
 */
package app.res.view;

public final class ViewTreeResources
{
  public static final int view_tree_saved_state_registry_owner;

  static
  {
    view_tree_saved_state_registry_owner = 2131230810;
  }
}
