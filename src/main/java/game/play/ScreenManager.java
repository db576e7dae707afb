package game.play;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.TextStyles;
import app.ui3.Component;
import callback.BindingResult;
import paint.DebugKeys;
import signal.Trigger;

/**
 Root UI component that owns screen transitions. Manages show/hide queues and routes
 pause/resume events between overlapping screens.
 */
public class ScreenManager extends Component {

	static {
		ComponentHealth.allValid();
	}

	public BindingResult onFadeFinished = new BindingResult(){
		@Override
		public void run() {
			Screen screen = getActiveScreen();
			if (screen != null) {
				screen.notifyResumed();
			}
		}
	};

	@Override
	public void onUpdate() {
		pauseCurrentScreen();

		// On touch devices a hide also fires both queue triggers.
		if (Features.hasTouch()) {
			enterTrigger.fire();
			exitTrigger.fire();
		}
	}

	public final void buildAllScreens() {
		for (int index = 0; index < GameState.sceneRoot.countChildren(); index++) {
			if (GameState.sceneRoot.childAt(index).getComponent(Screen.class)!=null) {
				GameState.sceneRoot.childAt(index).getComponent(Screen.class).layout();
			}
		}
	}

	public final boolean isTouchEnabled() {
		// Touch devices check the touch back key, others the desktop back key.
		if (Features.hasTouch()) {
			return Features.isKeyJustPressed(TextStyles.defaultPainter.touchBackKey);
		}
		return Features.isKeyJustPressed(TextStyles.defaultPainter.desktopBackKey);
	}

	/**
	 * With an overlay open, the new screen is queued and the overlay closed first. A different
	 * base screen is queued and the current one closed, and onScreenClosed swaps it in.
	 */
	public void showScreen(Screen screen) {
		if (overlayScreen!=null) {
			queuedScreen = screen;
			overlayScreen.closeScreen();
			if (currentScreen!=null) {
				currentScreen.finishEnter();
			}else{
				// first time
				currentScreen =screen;
				screen.enterScreen();
			}
		} else
		if (currentScreen==null) {
			// show screen
			currentScreen = screen;
			screen.enterScreen();
		}else
		if (currentScreen!=screen) {
			queuedScreen = screen;
			currentScreen.closeScreen();
		}else{
			currentScreen.finishEnter();
		}
	}

	public final void pauseCurrentScreen() {
		if (isTouchEnabled()) {
			Screen screen = getActiveScreen();
			if (screen!=null) {
				screen.notifyPaused();
			}
		}
	}


	public final void registerBaseScreens() {
		int index = GameState.sceneRoot.rootNode().countActive();
		ui.Screen.registry.registerMenuScreens();
		// Pre-increment: with countActive() returning 2, scanning starts at child 3.
		while (++index<GameState.sceneRoot.countChildren()){
			if (GameState.sceneRoot.childAt(index).getComponent(Screen.class)!=null) {
				GameState.sceneRoot.childAt(index).setActive(false);
				hideQueue.add(GameState.sceneRoot.childAt(index).getComponent(Screen.class));
			}
		}
	}
	public final void registerOverlayScreens() {
		int cnt = GameState.sceneRoot.rootNode().countActive(), index = cnt;

		ui.Screen.registry.registerGameScreens();
		while (++index<GameState.sceneRoot.countChildren()){
			if (GameState.sceneRoot.childAt(index).getComponent(Screen.class)!=null) {
				// reversed makes openScreen push these as overlays instead of replacing the
				// base screen.
				GameState.sceneRoot.childAt(index).setActive(false).getComponent(Screen.class).reversed=true;
				hideQueue.add(GameState.sceneRoot.childAt(index).getComponent(Screen.class));
				showQueue.add(GameState.sceneRoot.childAt(index).getComponent(Screen.class));
			}
		}
	}

	public void setUpScreens() {
		registerBaseScreens();
		registerOverlayScreens();

		ui.Screen.registry.linkScreenClasses();
		buildAllScreens();
	}

	public final Screen getActiveScreen() {
		// An open overlay takes priority over the base screen.
		if (overlayScreen!=null) {
			return  overlayScreen;
		}else
		if (currentScreen!=null) {
			return currentScreen;
		}
		return null;
	}

	public void reactivateScreen(Screen screen) {
		// Re-enables the base screen only once the overlay's fade-out has finished and nothing
		// else is waiting.
		if (queuedScreen==null &&
				nextScreen==null &&
				closingScreen==screen) {
			currentScreen.enable();
			closingScreen=null;
		}
	}

	public void onScreenClosed(Screen screen) {
		// Called when a screen starts fading out. A closing overlay hands over to nextScreen if
		// one is waiting.
		if (screen==overlayScreen) {
			if (nextScreen==null) {
				overlayScreen = null;
				if (currentScreen!=queuedScreen) {
					if (currentScreen!=null) {
						currentScreen.startClosing();
					}
				}else {
					queuedScreen=null;
					closingScreen =screen;
				}
			}else {
				overlayScreen = nextScreen;
				nextScreen=null;
				overlayScreen.enterScreen();
			}
		}else
		if (screen==currentScreen) {
			// closed bottom
			currentScreen=queuedScreen;
			queuedScreen=null;
			currentScreen.enterScreen();
		}
		//  else screen not active
	}

	public void pushScreen(Screen screen) {
		// Only one overlay at a time: a second push waits in nextScreen until the open overlay
		// closes.
		if (this.overlayScreen!=null) {
			nextScreen=screen;
			overlayScreen.closeScreen();
		}else
		{
			this.overlayScreen =screen;
			screen.enterScreen();
			if (currentScreen!=null) {
				currentScreen.disable();
			}
		}
	}


	public ScreenManager() {
		DebugKeys painter = TextStyles.defaultPainter;
		enterTrigger=painter.enterSignal.trigger(new BindingResult(){
			@Override
			public void run() {
				hideQueue.nextRandom().openScreen();
			}
		});
		exitTrigger=painter.exitSignal.trigger(new BindingResult(){
			@Override
			public void run() {
				showQueue.nextRandom().openScreen();
			}
		});
	}

	/**
	 * currentScreen is the base screen and overlayScreen an overlay above it. queuedScreen
	 * replaces current, and nextScreen replaces incoming, once the one being replaced has closed.
	 * closingScreen marks a closed overlay whose hide re-enables current.
	 */
	public Screen currentScreen,queuedScreen,overlayScreen,nextScreen,closingScreen;

	public PrintList<Screen> hideQueue =new PrintList<>(),showQueue =new PrintList<>();
	public Trigger enterTrigger,exitTrigger;
}
