package app.platform;

/**
 * Platform hooks object that Globals.initPlatform creates and keeps in Features.platformHooks.
 */
public class PlatformHooks {
}
