/*
 * Holds integer ids used as view tags for fragment containers and effects.
 */
package app.resource;

public final class ViewTags {
  public static final int visible_removing_fragment_view_tag = 2131230812;
  public static final int fragment_container_view_tag = 2131230772;
  public static final int special_effects_controller_view_tag = 2131230789;
}
