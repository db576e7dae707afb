/*
 * Builds and plays the game-over screen tied to AnotherLifeView: a hanging rabbit with swaying
 * ears, a failed banner, a score line, a prompt, and watch and repeat buttons. layout creates
 * every node and stores the animation players in fields. onEnterScreen then resets the lower
 * layer's scale and restarts those players, so layout must run before it. The rabbit drops in over
 * a 1.5 second enter clip and then loops a 4 second idle clip, while the text and buttons wobble
 * in on staggered delays. updateScore rewrites the score label, and onUpdate forwards each frame
 * to the shared view.
 */
package app.scene2;

import anim.timeline.AnimationPlayer;
import anim.timeline.TransitionMap;
import animation.KeyframeExecutor;
import animation.KeyframeTrack;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.geom.CurveKeyframe;
import app.motion.Button;
import app.runtime.RuntimeInit;
import app.scene4.ActorBuilder;
import app.screen.ModularScreen;
import app.screens.AnotherLifeView;
import app.widgets.LoadingIndicator;
import core.ColorPalette;
import game.util.MathUtil;
import graphic.Image;
import graphic.TextLabel;
import scene.AnimationClip;

public class RabbitGameOverScene extends ModularScreen<RabbitGameOverScene, AnotherLifeView> {

	public Button watchButton;
	public LoadingIndicator watchPointer;
	/**
	 * These players are filled in by layout and restarted by onEnterScreen; any that is still null
	 * at entry makes that restart throw.
	 */
	public AnimationPlayer rabbitHangingAnim;
	public AnimationPlayer rabbitEarLeftAnim;
	public AnimationPlayer rabbitEarRightAnim;
	public TextLabel scoreText;
	public AnimationPlayer failedTextAnim;
	public AnimationPlayer scoreTextAnim;
	public AnimationPlayer continueTextAnim;
	public AnimationPlayer watchButtonAnim;
	public AnimationPlayer repeatButtonAnim;
	public ActorBuilder belowRabbitLayer;

	static {
		// shared runtime initialisation
		RuntimeInit.init();
	}

	@Override
	public void layout () {
		// Holds the background, texts and buttons, so onEnterScreen can scale them in together as
		// one layer.
		belowRabbitLayer = target.createChild("belowRabbitLayer");

		belowRabbitLayer.addSprite("bg_light")
			.resetClip();

		// Pixel offsets are scaled by GameGlobals.aspectRatio. At ratio 0.5, -369 becomes -184.5.
		Image rabbitHanging =
			target.addSprite("rabbitHanging")
			.setTop(Features.getTopOffset() - 10)
			.setY(-369* GameGlobals.aspectRatio)
				.setX(17* GameGlobals.aspectRatio);

		// Ear sprites are children of the rabbit, so they move, tilt and scale with it.
		Image rabbitEarLeft = rabbitHanging.addSprite("rabbitEarLeft").setNodePosition(-45* GameGlobals.aspectRatio, -509* GameGlobals.aspectRatio);

		AnimationPlayer rabbitEarLeftAnim = rabbitEarLeft.setPosition(-117 * GameGlobals.aspectRatio, 23 * GameGlobals.aspectRatio)
			.getOrAddComponent(AnimationPlayer.class);

		Image rabbitEarRight = rabbitHanging.addSprite("rabbitEarRight").setNodePosition(68f* GameGlobals.aspectRatio, -509* GameGlobals.aspectRatio);

		AnimationPlayer rabbitEarRightAnim = rabbitEarRight.setPosition(117f * GameGlobals.aspectRatio, 10f * GameGlobals.aspectRatio)
			.getOrAddComponent(AnimationPlayer.class);

		// Shared by the enter and idle scale tracks. X scale stays fixed at 1.1 *
		// screenRatioFactor^1.5, and Y scale follows the track value: at factor 1 and value
		// 0.9125, X is 1.1 and Y is about 1.004.
		KeyframeExecutor keyframeExecutor = new KeyframeExecutor() {
			@Override
			public void execute (AnimationPlayer player, float position) {
				player.setNodeScale(1.1f * MathUtil.pow(Globals.screenRatioFactor, 1.5f) , MathUtil.pow(Globals.screenRatioFactor, 1.5f) * position * 1.1f);
			}
		};

		// Keyframe times run from 0 to 1.5, the same as the length of the AnimationClip they join.
		KeyframeTrack rabbitHangingMove =
			new KeyframeTrack(
				new CurveKeyframe(0.0f, 1089.71f, -465.9009f, -465.9009f),
				new CurveKeyframe(0.2333333f , 981.0f, -333.4504f, -333.4504f),
				new CurveKeyframe(0.9f , 847.0f, -100.5f, -100.5f),
				new CurveKeyframe(1.5f , 847.0f, 0.0f, 0.0f)
			).setExecutor(
				new KeyframeExecutor() {
					@Override
					public void execute (AnimationPlayer player, float position) {
						// The value 847 maps to a tilt of topOffset - 30. At the first value,
						// 1089.71, the tilt is 242.71 * aspectRatio lower.
						rabbitHanging.setTop(-(position - 847) * GameGlobals.aspectRatio + Features.getTopOffset() - 30);
					}
				}
			);


		// Y scale overshoots from 0.9125 to 1.122, then settles at 1.0 through a small bounce to
		// 1.025 by 1.5 seconds.
		KeyframeTrack rabbitHangingScale =
			new KeyframeTrack(
				new CurveKeyframe(0.0f,   0.9125001f, 0.898691f, 0.898691f),
				new CurveKeyframe(0.2333333f,   1.122195f, 0.3576995f, 0.3576995f),
				new CurveKeyframe(0.9f,   1.0f, -0.05217254f, -0.05217254f),
				new CurveKeyframe(1.216667f,   1.025f, -0.004643947f, -0.004643947f),
				new CurveKeyframe(1.5f,   1.0f, -0.0882348f, -0.0882348f)
			).setExecutor(keyframeExecutor);

		// The clip length of 1.5 matches the last keyframe time of both tracks.
		AnimationClip rabbitHangingEnter = new AnimationClip(1.5f,
			rabbitHangingMove,
			rabbitHangingScale
		);


		// The rotation swings between about -5 and 5 around -0.32 and returns to its start value
		// at 4, so the looping idle clip has no jump.
		KeyframeTrack rabbitHangingRotate =
			new KeyframeTrack(
				new CurveKeyframe(0.0f,   -0.3189697f, -4.68103f, -4.68103f),
				new CurveKeyframe(1.0f, -5f, 0f, 0f),
				new CurveKeyframe(2.0f,   -0.3189697f, 5.0f, 5.0f),
				new CurveKeyframe(3.0f,   5.000001f, 0.0f, 0.0f),
				new CurveKeyframe(4.0f,   -0.3189697f, -5.318971f, -5.318971f)
			).setExecutor(TextStyles.defaultExecutors.rotation);

		// Y scale breathes between about 0.987 and 1.063 and is back at 1 by 4 seconds, matching
		// the loop.
		KeyframeTrack rabbitHangingIdleScale =
			new KeyframeTrack(
				new CurveKeyframe(0.0f,   1f, 0.06319201f, 0.06319201f),
				new CurveKeyframe(1.0f,   1.063192f, -0.006728888f, -0.006728888f),
				new CurveKeyframe(2.0f,   0.9865422f, -0.006052494f, -0.006052494f),
				new CurveKeyframe(3.0f,   1.051087f, 0.006728888f, 0.006728888f),
				new CurveKeyframe(4.0f,   1f, -0.05108702f, -0.05108702f)
			).setExecutor(keyframeExecutor);

		// Loops for as long as the scene shows; in the transition map it is paired with the
		// finished enter clip.
		AnimationClip rabbitHangingIdle = new AnimationClip(4.0f,
			rabbitHangingRotate,
			rabbitHangingIdleScale
		).setLooping();


		// Starts from the enter clip and pairs it with the idle clip as its transition.
		TransitionMap rabbitHangingAnimSet =
			new TransitionMap(
				rabbitHangingEnter
			).addTransition(
				rabbitHangingEnter,
				rabbitHangingIdle
			);

		rabbitHangingAnim = rabbitHanging.getOrAddComponent(AnimationPlayer.class)
			.setTransitions(rabbitHangingAnimSet);


		// The left ear rocks between -3.19 and 7.66 degrees with a second translateZ track dipping
		// to 0.912; both tracks end where they start.
		AnimationClip rabbitEarLeftIdle =
			new AnimationClip(4.0f,
				new KeyframeTrack(
					new CurveKeyframe(0.0f,   -3.193573f, 10.85278f, 10.85278f),
					new CurveKeyframe(1.0f,   7.65921f, 0f, 0f),
					new CurveKeyframe(2.0f,   -3.193573f, 0f, 0f),
					new CurveKeyframe(3.0f,   7.65921f, 0f, 0f),
					new CurveKeyframe(4.0f,   -3.193573f, -10.85278f, -10.85278f)
				).setExecutor(TextStyles.defaultExecutors.rotation)
				,
				new KeyframeTrack(
					new CurveKeyframe(0.0f,   1f, -0.08750045f, -0.08750045f),
					new CurveKeyframe(1.0f,   0.9124995f, 0f, 0f),
					new CurveKeyframe(2.0f,   1f, 0.0f, 0.0f),
					new CurveKeyframe(3.0f,   0.9124995f, 0.0f, 0.0f),
					new CurveKeyframe(4.0f,   1f, 0.08750045f, 0.08750045f)
				).setExecutor(TextStyles.defaultExecutors.translateZ)

			).setLooping();

		// The right ear lists its tracks in the other order; the rotation swings as far as -17 on
		// slightly offset times (1.067 and 3.05), so the ears do not move in step.
		AnimationClip rabbitEarRightIdle =
			new AnimationClip(4.0f,
				new KeyframeTrack(
					new CurveKeyframe(0.0f,   1f, -0.08015501f, -0.08015501f),
					new CurveKeyframe(1.066667f,   0.9145013f, 0.005725365f, 0.005725365f),
					new CurveKeyframe(2.0f,   1f, 0.005089208f, 0.005089208f),
					new CurveKeyframe(3.05f,   0.9145013f, 0.004285645f, 0.004285645f),
					new CurveKeyframe(4.0f,   1f, 0.08999862f, 0.08999862f)
				).setExecutor(TextStyles.defaultExecutors.translateZ)
				,
				new KeyframeTrack(
					new CurveKeyframe(0.0f,   -3.563507f, -12.03993f, -12.03993f),
					new CurveKeyframe(1.066667f,   -16.4061f, 3.070128f, 3.070128f),
					new CurveKeyframe(2.0f,   0.5620731f, 0.7169838f, 0.7169838f),
					new CurveKeyframe(3.05f,   -17.02145f, -1.289979f, -1.289979f),
					new CurveKeyframe(4.0f,   -3.563507f, 14.16626f, 14.16626f)
				).setExecutor(TextStyles.defaultExecutors.rotation)
			).setLooping();
		// The locals of the same names shadow the fields, so this. is required; without it the
		// fields stay null and onEnterScreen fails.
		this.rabbitEarLeftAnim = rabbitEarLeftAnim.setClip(rabbitEarLeftIdle);
		this.rabbitEarRightAnim = rabbitEarRightAnim.setClip(rabbitEarRightIdle);

		// Start delays grow by 0.2 seconds per element (1.8, 2.0, 2.2, 2.4, 2.6), so the banner,
		// score, prompt and buttons appear in order after the rabbit lands.
		failedTextAnim = belowRabbitLayer.addSprite("failedText")
			.setNodeY(0.f)
			.getOrAddComponent(AnimationPlayer.class)
			.setClip(TextStyles.animationCurves.wobble)
			.setPlaybackSpeed(0.9f * Globals.screenRatioFactor).play().setStartDelay(1.8f);

		// The score shown here is a placeholder until updateScore replaces the label text.
		scoreText = belowRabbitLayer.addTextNodeNamed(ColorPalette.formatTyped(Features.parseColor("467999"), "Your score: ") + ColorPalette
			.formatTyped(Features.parseColor("ff6784"), "230,250")
		)
			.setNodeY( Globals.screenRatioFactor * -100.0F)
			.setNodeScale(0.8f * Globals.screenRatioFactor);
		scoreTextAnim = scoreText.getOrAddComponent(AnimationPlayer.class)
			.setClip(TextStyles.animationCurves.wobble)
			.setPlaybackSpeed(0.9f * Globals.screenRatioFactor).play().setStartDelay(2.0f);

		TextLabel continueToPlay = belowRabbitLayer.addTextNodeNamed("Watch to continue playing!")
			.setNodeY(-200.0F * Globals.screenRatioFactor);

		continueTextAnim = continueToPlay
			.getOrAddComponent(AnimationPlayer.class)
			.setClip(TextStyles.animationCurves.wobble)
			.setPlaybackSpeed(0.65f * Globals.screenRatioFactor).play().setStartDelay(2.2f);

		// Tapping Watch calls the view's showCallback. Its node scale and playback speed share the
		// factor 1.15 * 0.5625 * screenRatioFactor, which is about 0.647 at factor 1.
		watchButton =
			belowRabbitLayer.addButton("blueLongButton", GameGlobals.anotherLifeView.showCallback,this)
				.setNodeScale(1.15f * (0.5625f * Globals.screenRatioFactor))
				.setNodeY(-280F * Globals.screenRatioFactor);

		watchButton.addTextNode("Watch", Globals.defaultFont);

		// Attaches a pointer indicator to the watch button at half scale.
		watchPointer = Features.indicatorFor(watchButton).setNodeScale(0.5f);
		watchButtonAnim = watchButton.getOrAddComponent(AnimationPlayer.class)
			.setClip(TextStyles.animationCurves.wobble)
			.setPlaybackSpeed(1.15f * (0.5625f * Globals.screenRatioFactor))
			.play().setStartDelay(2.4f);

		// Stored under the name cancelButton, but its player is the repeatButtonAnim field;
		// tapping it runs the view's hideAction.
		Button cancelButton =
			belowRabbitLayer.addButton("repeatButton", GameGlobals.anotherLifeView.hideAction,this)
				.setNodeScale(0.8f * Globals.screenRatioFactor)
				.setNodeY(-410F* Globals.screenRatioFactor);

		repeatButtonAnim = cancelButton
			.getOrAddComponent(AnimationPlayer.class)
			.setClip(TextStyles.animationCurves.wobble)
			.setPlaybackSpeed(0.8f * Globals.screenRatioFactor).play().setStartDelay(2.6f);

	}

	@Override
	public void onEnterScreen () {
		// The layer starts at scale 0 and grows to 1 over 0.5 seconds after a 1.5 second delay,
		// which equals the rabbit's enter clip, so the layer grows only once the drop is done.
		belowRabbitLayer.setScale(0.0f).clearActions().scaleTo(1.f, 0.50f).setInitialDelay(1.5f).updateNow();

		// Applying time 0 first sets the rabbit to its opening pose before restart, so no stale
		// idle pose shows for a frame.
		rabbitHangingAnim.apply(0);
		rabbitHangingAnim.restart();
		rabbitEarLeftAnim.restart();
		rabbitEarRightAnim.restart();
		failedTextAnim.restart();
		scoreTextAnim.restart();
		continueTextAnim.restart();
		watchButtonAnim.restart();
		repeatButtonAnim.restart();
	}

	/**
	 * Formats the score with defaultBoundsBuilder and colours only the number, replacing the whole
	 * label text.
	 */
	public void updateScore(long score) {
		scoreText.setText("Your score: " + ColorPalette.formatTyped(Features.parseColor("ff6784"), TextStyles.defaultBoundsBuilder.format(score)));
	}

	/**
	 * Each frame runs the another-life view's update.
	 */
	@Override public void onUpdate() {
		// The rest of the per-frame work is left to the shared AnotherLifeView instance in
		// GameGlobals.
		GameGlobals.anotherLifeView.onScreenUpdate();
	}
}
