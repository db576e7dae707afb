/*
 * libGDX activity that starts MainGame in immersive mode with a wake lock, then creates
 * AppServices from itself and the game view. Activity results go to those services after the
 * superclass handles them.
 */
package com.zalteTor.Launchers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import game.MainGame;
import app.launcher.AppServices;

public class AndroidLauncher extends AndroidApplication
{

	public AppServices appServices;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// appServices is set only in onCreate, so results must not arrive before onCreate runs.
		appServices.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
		configuration.useImmersiveMode = true;
		configuration.useWakelock = true;
		MainGame game = new MainGame();

		View view = initializeForView(game, configuration);
		appServices = new AppServices(this, view);

	}


}
