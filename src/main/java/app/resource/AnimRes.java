/*
 * Holds integer resource ids for fragment open, close and fade animations, each with an enter and
 * an exit value.
 */
package app.resource;

public final class AnimRes {
  public static final int fragment_close_enter = 2130837504;

  public static final int fragment_close_exit = 2130837505;

  public static final int fragment_fade_enter = 2130837506;

  public static final int fragment_fade_exit = 2130837507;

  public static final int fragment_open_enter = 2130837508;

  public static final int fragment_open_exit = 2130837509;
}
