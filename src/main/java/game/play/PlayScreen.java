package game.play;

import app.components.ComponentHealth;
import app.core.GameState;
import app.screen.ModularScreen;

/**
 Base for play-state screens. Forwards enable/disable/enter/close events to subclass hooks
 and fades the shared overlay layer in and out.
 */
public abstract class PlayScreen<TPlayScreen extends PlayScreen<TPlayScreen, TPlayModule>, TPlayModule extends PlayModule<TPlayModule, TPlayScreen>> extends ModularScreen<TPlayScreen, TPlayModule>{

	static {
		ComponentHealth.allValid();
	}

	public abstract void onScreenClose();

	public void onScreenEnabled() {

	}

	public abstract void onScreenEnter();

	public void onScreenDisabled() {

	}

	/**
	 * Final so the overlayButton toggle always pairs with enable and disable. Subclasses add behaviour in
	 * onScreenEnabled and onScreenDisabled instead.
	 */
	@Override
	public final void onEnable() {
		GameState.overlayButton.second();
		onScreenEnabled();
	}

	@Override
	public final void onEnterScreen() {
		// The overlay fades in on enter and out on close, before the subclass hook runs.
		fadeIn(GameState.overlayLayer);
		onScreenEnter();
	}

	@Override
	public final void onDisabled() {
		GameState.overlayButton.first();
		onScreenDisabled();
	}

	@Override
	public final void onClose() {
		fadeOut(GameState.overlayLayer);
		onScreenClose();
	}
	
}
