/*
 * Integer resource identifiers for the browser actions context menu's maximum width and minimum
 * padding, set in a static initializer.
 */
package app.res.browser;

public final class BrowserActionsResources
{
  public static final int browser_actions_context_menu_max_width;
  public static final int browser_actions_context_menu_min_padding;

  static
  {
    browser_actions_context_menu_max_width = 2131099648;
    browser_actions_context_menu_min_padding = 2131099649;
  }
}
