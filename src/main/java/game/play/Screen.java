/*
 * Runs the lifecycle of one gameplay screen in step with GameState.screenManager. openScreen hands
 * the screen to the manager, which calls enterScreen; that activates the target node, runs the
 * enter hooks and starts a fade-in whose finish runs showAction, and only then enable shows the
 * actors and sets enabled. Closing runs in reverse: closeScreen disables first, tells the manager,
 * then fades out with hideAction, which deactivates the node and lets the manager re-enable the
 * base screen. Pause and resume reach the hooks only while enabled.
 */
package game.play;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.TextStyles;
import app.scene4.ActorBuilder;
import app.ui3.Component;
import callback.BindingResult;
import core.Pair;
import countdown.Countdown;
import graphic.Image;
import interpolators.Interpolator;

/**
 Base class for all gameplay screens. Manages actor visibility, fade animations, and
 reversal state.
 */
public abstract class Screen<TScreen extends Screen<TScreen>> extends Component<TScreen>{

	static {
		ComponentHealth.allValid();
	}

	/**
	 * Screens marked reversed are pushed as overlays above the base screen; all others replace it.
	 */
	public final TScreen openScreen() {
		Features.log(TextStyles.ansiCyan.decorate("OnUI: "+getNodePath()));
		if (reversed) {
			GameState.screenManager.pushScreen(this);
		} else {
			GameState.screenManager.showScreen(this);
		}
		return self();
	}

	/**
	 * The manager calls this when the screen is already current, so the hooks run again without a
	 * new fade or enable.
	 */
	public final void finishEnter() {
		onBeforeShow();
		onScreenReady();
	}

	public final void startClosing() {
		onClose();
		fadeOutAndHide();
	}

	public void onBeforeShow() {

	}

	public final void startScreen() {
		activateScreen();
		onAfterShow();
	}

	public void onAfterShow() {

	}

	/**
	 * onScreenReady runs here before the fade, while enabled is still false; enable comes later,
	 * when the fade finishes and showAction fires.
	 */
	public final void enterScreen() {
		target.setActive(true);
		onEnterScreen();
		onScreenReady();
		fadeInWith(showAction);
	}

	public void onEnterScreen() {

	}

	public void onScreenReady() {

	}

	public final void notifyPaused() {
		if (enabled) {
			onPauseScreen();
			if (onPause!=null) {
				onPause.run();
			}
		}
	}

	public void onPauseScreen() {

	}

	public final void notifyResumed() {
		if (enabled) {
			// The pending callback runs before the resume hook and the onResume callback.
			runPending();
			onResumeScreen();
			if (onResume!=null) {
				onResume.run();
			}
		}
	}

	public void onResumeScreen() {

	}

	public final Countdown fadeOut(ActorBuilder builder) {
		return builder.fadeTo(1,0,fadeDuration).setInterpolation(Interpolator.CUBIC_IN_OUT).useTimeScale().updateNow();
	}

	public final Countdown fadeIn(ActorBuilder builder){
		return builder.fadeTo(0,1,fadeDuration).setInterpolation(Interpolator.CUBIC_IN_OUT).useTimeScale().updateNow();
	}

	public void onHidden(){

	}

	/**
	 * enabled is cleared only after onDisabled, so the hook still sees the screen as enabled.
	 */
	public final void disable(){
		Features.log(TextStyles.ansiRed.decorate("Disables: "+getNodePath()));
		hideAllActors();
		onDisabled();
		enabled=false;
	}

	public void onDisabled(){

	}

	public final void hideActors() {
		for(var item : actors) {
			// hide actor
			if(item!=null) {
				item.second();
			}
		}
	}

	public final Screen<TScreen> enable() {
		Features.log(TextStyles.ansiGreen.decorate("Enable: "+getNodePath()));
		// show actor
		showAllActors();
		// run screen
		onEnable();
		// Set after onEnable, so the hook still sees enabled as false.
		enabled =true;

		return this;
	}

	public final void showActors() {
		// show actor
		for(var item : actors) {
			if(item!=null) {
				item.first();
			}
		}
	}

	/**
	 * The field is cleared before the callback runs, so a callback that stores a new
	 * pendingCallback keeps it for the next resume.
	 */
	public final void runPending() {
		if (pendingCallback!=null) {
			BindingResult cb = pendingCallback;
			pendingCallback = null;
			cb.run();
		}
	}

	public void onEnable(){

	}

	/**
	 * Disabling first hides the actors and blocks pause and resume while the fade-out runs.
	 */
	public final void closeScreen(){
		disableScreen();
		startClosing();
	}


	public final void fadeOutAndHide() {
		// The manager is told before the fade starts, so it can begin entering the next screen
		// while this one fades.
		GameState.screenManager.onScreenClosed(this);
		fadeOutWith(hideAction);
	}

	public void onClose(){

	}

	public final void fadeInWith(BindingResult onFinish) {
		fadeInTween().setFinishListener(onFinish);
	}

	public Countdown fadeInTween() {
		return fadeIn(target).useTimeScale().updateNow();
	}

	// region :fields
	public static float fadeDuration = 0.5f;

	/**
	 * Gates notifyPaused and notifyResumed.
	 */
	public boolean enabled;
	/**
	 * Entries are shown with first() and hidden with second(); null entries are skipped.
	 */
	public PrintList<Pair> actors = new PrintList<>();
	/**
	 * Set by ScreenManager.registerOverlayScreens.
	 */
	public boolean reversed;
	public boolean syncPauseAction;
	public BindingResult onResume,onPause,pendingCallback;
	/**
	 * Fade-in finish listener; this is where the screen becomes enabled and onAfterShow runs.
	 */
	public BindingResult showAction = new BindingResult(){
		@Override
		public void run() {
			startScreen();
		}
	};
	/**
	 * Fade-out finish listener; the manager re-enables the base screen only if this was the
	 * overlay it marked as closing.
	 */
	public BindingResult hideAction = new BindingResult() {
		@Override
		public void run() {
			target.setActive(false);
			onHidden();
			GameState.screenManager.reactivateScreen(Screen.this);
		}
	};
	// endregion

	public final Image createFadeAction() {
		// Adds a black-tinted sprite at 0.7 opacity on the target node.
		return target.addSprite(GameState.fadeTexture).resetClip().setTint(TextStyles.black).setOpacity(0.7f);
	}

	public final void activateScreen() {
		enable();
	}

	public final void showAllActors() {
		showActors();
	}

	public final void addActor(Pair data) {
		actors.add(data);
	}

	public final void disableScreen() {
		disable();
	}

	public final void hideAllActors() {
		hideActors();
	}

	/**
	 * Called for each screen by ScreenManager.buildAllScreens during setUpScreens.
	 */
	public abstract void layout();

	public Countdown fadeOutTween() {
		return fadeOut(target);
	}

	public final void fadeOutWith(BindingResult onFinish) {
		fadeOutTween().setFinishListener(onFinish);
	}
}
