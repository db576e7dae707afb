/*
 * Starts the desktop game in a 405 by 720 window, with desktop platform services installed first.
 */
package com.zalteTor.Launchers;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import game.MainGame;

public class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration configuration = new Lwjgl3ApplicationConfiguration();
		configuration.setTitle("Tile matching game");
		configuration.setWindowedMode(405, 720);
		app.asset2.Globals.platform = new DesktopPlatform();
		// This constructor runs the main loop and returns only when the window closes, so the
		// platform has to be set before it.
		new Lwjgl3Application(new MainGame(), configuration);
	}
}
