package app.platform;

/**
 * The platform holder (config, platform) as the loading screen and ad config name it.
 */
public class PlatformServices extends app.asset2.Globals {
}
