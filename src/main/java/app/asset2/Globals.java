/*
 * Process-wide static state: the one AssetConfig instance, the platform bridge, null until a
 * launcher sets it, and each ad type's load state, starting as failedToLoad.
 */
package app.asset2;

import app.components.ComponentHealth;
import app.loading.LoadState;
import platform.PlatformInterface;

public class Globals
{
  static
  {
    ComponentHealth.allValid();
  }

  public static final AssetConfig config = new AssetConfig();
  public static PlatformInterface platform;

  public static LoadState bannerState = LoadState.failedToLoad;
  public static LoadState interstitialState = LoadState.failedToLoad;
  public static LoadState rewardedState = LoadState.failedToLoad;
}
