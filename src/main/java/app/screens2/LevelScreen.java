/*
 * Builds and drives the level-complete screen. layout places a background, four animated animal
 * sprites, a headline, three text labels, a coin line with a watch button and a pulsing next
 * button, and stores the players and labels in fields. showResult fills the labels from a
 * FinishView.BattleResult, picks one of three progress branches and restarts every animation so
 * the entry clips play again. The progressBar field is created with the screen and rewrites
 * coinCounter when its value changes, and showDailyReward hands a bonus to it through runAction.
 * layout must run before showResult, showDailyReward or any progress update, since they use fields
 * it assigns.
 */
package app.screens2;

import anim.timeline.AnimationPlayer;
import anim.timeline.TransitionMap;
import animation.KeyframeExecutor;
import animation.KeyframeTrack;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.game.TextKeys;
import app.geom.CurveKeyframe;
import com.badlogic.gdx.graphics.Color;
import app.motion.Button;
import app.option.BoolOption;
import app.option.BoolOptionList;
import app.screen.ModularScreen;
import app.scene4.ActorBuilder;
import app.ui.screen.FinishView;
import graphic.Image;
import app.widgets.LoadingIndicator;
import callback.BindingResult;
import core.ColorPalette;
import graphic.TextLabel;
import progress.ProgressBar;
import runtime.Bootstrap;
import scene.AnimationClip;
import ui.Screen;

public class LevelScreen extends ModularScreen<LevelScreen, FinishView> {
    public AnimationPlayer nextButton, frogFinish, bearFinish, catFinish, rabbitFinish;

    public TextLabel levelLabel, scoreLabel, timeLabel, coinCounter;
    /**
     * Anonymous subclass whose onValueChanged turns the new integer into coin text, formatted by
     * defaultBoundsBuilder and colored by formatCoinText. It is created with the screen, but
     * coinCounter is only assigned in layout, so value changes must come after layout has run.
     */
    public ProgressBar progressBar = new ProgressBar(this, true, 1.0f) {
        @Override
        public void onValueChanged(Integer newIntValue) {
            coinCounter.setText(formatCoinText(TextStyles.defaultBoundsBuilder.format(newIntValue)));
        }
    };
    public Button watchButton;

    public LoadingIndicator watchHint;

    static {
        Bootstrap.init();
    }

    @Override
    public void layout() {


        target.addSprite("bg_light").resetClip();

        ActorBuilder node;
        Image image;

        // Parent for the shrine, grass, animals and headline group. Every offset inside it is
        // written in design units multiplied by GameGlobals.aspectRatio, so 26 units become 26 *
        // aspectRatio.
        node = target.createChild("animals_1").setRelativeY(0.6f).setScale(Globals.screenRatioFactor);


        // clearActions empties the shrine's rigid body of actions before its top is set to 12.
        node.addSprite("radialShrine").setNodeY(26 * GameGlobals.aspectRatio).getRigidBody().clearActions()
                .setTop(12);


        image = node.addSprite("grass").setNodeY(-140.0f * GameGlobals.aspectRatio)
                .setNodeX(-21.0f * GameGlobals.aspectRatio);
        ActorBuilder animals = node.createChild("animals");

        // each animal plays an entry animation, then switches to its idle animation
        image = animals.addSprite("finishCat").setPosition(-7f * GameGlobals.aspectRatio, 175 * GameGlobals.aspectRatio)
                .setRotation(-22.616f);
        // In each CurveKeyframe the two equal numbers after the value match the local slope. For example,
        // the first X key has slope (75 - -73) / (0.6333 - 0.3833) = 592. Middle keys average the
        // slopes on either side: (592 + -290.77) / 2 ≈ 150.6.
        AnimationClip catEnter = new AnimationClip(
                1.2f,
                new KeyframeTrack(
                        new CurveKeyframe(0.3833333f,  -73.0f,  592.0f,     592.0f    ),
                        new CurveKeyframe(0.6333333f,  75.0f ,  150.6154f,  150.6154f ),
                        new CurveKeyframe(0.85f     ,  12.0f ,  -145.3846f, -145.3846f),
                        new CurveKeyframe(1.2f      ,  12.0f ,  0.0f,       0.0f      ))
                        .setExecutor(new KeyframeExecutor() {
                            @Override
                            public void execute(AnimationPlayer player, float value) {
                                // Keyframe values are design units, and the executor scales them
                                // by aspectRatio when it writes X, so the cat ends at 12 *
                                // aspectRatio.
                                player.setNodeX(value * GameGlobals.aspectRatio);
                            }
                        }),
                new KeyframeTrack(
                        new CurveKeyframe(0.3833333f,  -262.0f,  1408.0f,    1408.0f   ),
                        new CurveKeyframe(0.6333333f,  90.0f  ,  364.7693f,  364.7693f ),
                        new CurveKeyframe(0.85f     ,  -57.0f ,  -339.2307f, -339.2307f),
                        new CurveKeyframe(1.2f      ,  -57.0f ,  0.0f,       0.0f      ))
                        .setExecutor(new KeyframeExecutor() {
                            @Override
                            public void execute(AnimationPlayer player, float value) {
                                // Y uses the same scaling. The cat rises from -262 to a peak of
                                // 90, falls to -57 at 0.85 and holds there until the clip ends at
                                // 1.2.
                                player.setNodeY(value * GameGlobals.aspectRatio);
                            }
                        }),
                new KeyframeTrack(
                        new CurveKeyframe(0.3833333f,  0.428846f ,  2.973028f,   2.973028f  ),
                        new CurveKeyframe(0.6333333f,  1.172103f ,  0.9229345f,  0.9229345f ),
                        new CurveKeyframe(0.85f     ,  0.9278852f,  -0.4605584f, -0.4605584f),
                        new CurveKeyframe(1.2f      ,  1.0f      ,  0.2060423f,  0.2060423f ))
                        .setExecutor(TextStyles.defaultExecutors.scaleY),
                new BoolOptionList(new BoolOption(0, false), new BoolOption(0.3833333f, true)));
        // Looping idle clip of 2.416667 that only changes scaleY: 1.0 rises to 1.033015 at 1.0 and
        // returns to 1.0 at the end, so each loop starts where the last one ended. The entry
        // clip's scaleY track also lands on 1.0 at 1.2, so the switch to idle begins from the same
        // scale.
        AnimationClip catIdle = new AnimationClip(2.416667f, new KeyframeTrack(
                new CurveKeyframe(0.0f     , 1.0f     , 0.03301501f,  0.03301501f ),
                new CurveKeyframe(1.0f     , 1.033015f, 0.004855149f, 0.004855149f),
                new CurveKeyframe(2.416667f, 1.0f     , -0.02330471f, -0.02330471f)).setExecutor(TextStyles.defaultExecutors.scaleY)
        ).setLooping();
        // The animal starts in its entry clip, then moves to the idle clip. play begins
        // playback as soon as layout builds it.
        catFinish = image.getOrAddComponent(AnimationPlayer.class).setTransitions(
                new TransitionMap(catEnter).addTransition(catEnter, catIdle)).play();


        // This sets X at placement, but the entry clip's X track also writes X and ends at 111 *
        // aspectRatio.
        image = animals.addSprite("finishRabbit").setX(GameGlobals.aspectRatio * 110);
        // Rabbit entry has rotation, a boolean track, X, Y and scaleY. The boolean is false from 0
        // and turns true at 0.5, the time of the first motion keys, as the cat's does at
        // 0.3833333. Rotation tangents follow the slope rule: (334.3703 - 362.0151) / 0.2 =
        // -138.224, and at 0.7 the average of -138.224 and 0 gives -69.11202.
        AnimationClip rabbitEnter = new AnimationClip(1.483333f,
                new KeyframeTrack(
                        new CurveKeyframe(0.5f      ,  362.0151f, -138.224f,  -138.224f ),
                        new CurveKeyframe(0.7f      ,  334.3703f, -69.11202f, -69.11202f),
                        new CurveKeyframe(0.9f      ,  334.3703f, 0.0f,       0.0f      ),
                        new CurveKeyframe(1.233333f ,  334.3703f, 0.0f,       0.0f      ),
                        new CurveKeyframe(1.483333f ,  334.3703f, 0.0f,       0.0f      )).setExecutor(TextStyles.defaultExecutors.rotation),
                new BoolOptionList(new BoolOption(0, false),
                        new BoolOption(0.5f, true)),
                new KeyframeTrack(
                        new CurveKeyframe(0.5f      ,  81.0f , 395.0f,    395.0f   ),
                        new CurveKeyframe(0.7f      ,  160.0f, 75.00001f, 75.00001f),
                        new CurveKeyframe(0.9f      ,  111.0f, -122.5f,   -122.5f  ),
                        new CurveKeyframe(1.233333f ,  111.0f, 0.0f,      0.0f     ),
                        new CurveKeyframe(1.483333f ,  111.0f, 0.0f,      0.0f     )).setExecutor(new KeyframeExecutor() {
                    @Override
                    public void execute(AnimationPlayer player, float value) {
                        // The rabbit swings from 81 to 160 and settles at 111 by 0.9. The last
                        // three keys are equal, which holds the pose until 1.483333.
                        player.setNodeX(value * GameGlobals.aspectRatio);
                    }
                }),new KeyframeTrack(
                        new CurveKeyframe(0.5f      ,  -277.0f,  1025.0f,   1025.0f  ),
                        new CurveKeyframe(0.7f      ,  -72.0f ,  300.0001f, 300.0001f),
                        new CurveKeyframe(0.9f      ,  -157.0f,  -212.5f,   -212.5f  ),
                        new CurveKeyframe(1.233333f ,  -157.0f,  0.0f,      0.0f     ),
                        new CurveKeyframe(1.483333f ,  -157.0f,  0.0f,      0.0f     )).setExecutor(new KeyframeExecutor() {
                    @Override
                    public void execute(AnimationPlayer player, float value) {
                        // First tangent is (-72 - -277) / 0.2 = 1025. At 0.7 it is the average of
                        // 1025 and (-157 - -72) / 0.2 = -425, which gives 300.
                        player.setNodeY(value * GameGlobals.aspectRatio);
                    }
                }),

                new KeyframeTrack(
                        new CurveKeyframe(0.5f      ,  0.4252756f, 4.119838f,   4.119838f  ),
                        new CurveKeyframe(0.7f      ,  1.249243f , 1.436811f,   1.436811f  ),
                        new CurveKeyframe(0.9f      ,  1.0f      , -0.6231076f, -0.6231076f),
                        new CurveKeyframe(1.233333f ,  1.0f      , 0.0f,        0.0f       ),
                        new CurveKeyframe(1.483333f ,  1.0f      , 0.0f,        0.0f       )).setExecutor(TextStyles.defaultExecutors.scaleY)
        );
        // The rabbit's idle loop is slower: 4.6 long, peaking at 1.039105 scaleY at 1.916667.
        AnimationClip rabbitIdle = new AnimationClip(4.6f, new KeyframeTrack(
                new CurveKeyframe(0.0f     , 1.0f     , 0.02040264f,  0.02040264f ),
                new CurveKeyframe(1.916667f, 1.039105f, 0.002914663f, 0.002914663f),
                new CurveKeyframe(4.6f     , 1.0f     , -0.01457331f, -0.01457331f)).setExecutor(TextStyles.defaultExecutors.scaleY)
        ).setLooping();
        rabbitFinish = image.getOrAddComponent(AnimationPlayer.class).setTransitions(
                new TransitionMap(rabbitEnter).addTransition(rabbitEnter, rabbitIdle)).play();



        // The bear is placed at (28, 232) * aspectRatio. Its entry clip then drives X from -115 to
        // -121 and Y from -310 to -208, while rotation rises from 4.75885 to 24.30133 by 0.4.
        image = animals.addSprite("finishBear").setPosition(28 * GameGlobals.aspectRatio, 232 * GameGlobals.aspectRatio);
        // The bear's entry starts earliest: its boolean track turns true at 0.1666667, together
        // with its first motion keys.
        AnimationClip bearEnter = new AnimationClip(1.333333f,
                new KeyframeTrack(
                        new CurveKeyframe(0.1666667f,     4.75885f , 83.75349f, 83.75349f),
                        new CurveKeyframe(0.4f      ,     24.30133f, 41.87674f, 41.87674f),
                        new CurveKeyframe(0.7f      ,     24.30133f, 0.0f,      0.0f     ),
                        new CurveKeyframe(0.9666666f,     24.30133f, 0.0f,      0.0f     ),
                        new CurveKeyframe(1.333333f ,     24.30133f, 0.0f,      0.0f     )).setExecutor(TextStyles.defaultExecutors.rotation),
                new KeyframeTrack(
                        new CurveKeyframe(0.1666667f,     -115.0f, -325.7143f, -325.7143f),
                        new CurveKeyframe(0.4f      ,     -191.0f, -46.19048f, -46.19048f),
                        new CurveKeyframe(0.7f      ,     -121.0f, 116.6667f,  116.6667f ),
                        new CurveKeyframe(0.9666666f,     -121.0f, 0.0f,       0.0f      ),
                        new CurveKeyframe(1.333333f ,     -121.0f, 0.0f,       0.0f      )).setExecutor(new KeyframeExecutor() {
                    @Override
                    public void execute(AnimationPlayer player, float value) {
                        player.setNodeX(value * GameGlobals.aspectRatio);
                    }
                }),
                new KeyframeTrack(
                        new CurveKeyframe(0.1666667f,     -310.0f, 874.2857f, 874.2857f),
                        new CurveKeyframe(0.4f      ,     -106.0f, 267.1428f, 267.1428f),
                        new CurveKeyframe(0.7f      ,     -208.0f, -170.0f,   -170.0f  ),
                        new CurveKeyframe(0.9666666f,     -208.0f, 0.0f,      0.0f     ),
                        new CurveKeyframe(1.333333f ,     -208.0f, 0.0f,      0.0f     )).setExecutor(new KeyframeExecutor() {
                    @Override
                    public void execute(AnimationPlayer player, float value) {
                        // Y peaks at -106 at 0.4 before settling at -208 by 0.7. Every key from
                        // 0.7 on is equal, so the bear stays still for the last 0.633 of the clip.
                        player.setNodeY(value * GameGlobals.aspectRatio);
                    }
                }),
                new KeyframeTrack(
                        new CurveKeyframe(0.1666667f,     0.3533634f, 3.331979f,   3.331979f  ),
                        new CurveKeyframe(0.4f      ,     1.130825f , 1.447948f,   1.447948f  ),
                        new CurveKeyframe(0.7f      ,     1.0f      , -0.2180417f, -0.2180417f),
                        new CurveKeyframe(0.9666666f,     1.0f      , 0.0f,        0.0f       ),
                        new CurveKeyframe(1.333333f ,     1.0f      , 0.0f,        0.0f       )).setExecutor(TextStyles.defaultExecutors.scaleY),
                new BoolOptionList(new BoolOption(0, false),
                        new BoolOption(0.1666667f, true)));
        // The bear's idle loop runs for 4.0 and peaks at 1.038687 scaleY at 1.683333.
        AnimationClip bearIdle = new AnimationClip(4.0f, new KeyframeTrack(
                new CurveKeyframe(0.0f     , 1.0f     , 0.02298237f,  0.02298237f ),
                new CurveKeyframe(1.683333f, 1.038687f, 0.003141476f, 0.003141476f),
                new CurveKeyframe(4.0f     , 1.0f     , -0.01669942f, -0.01669942f)).setExecutor(TextStyles.defaultExecutors.scaleY)
        ).setLooping();
        bearFinish = image.getOrAddComponent(AnimationPlayer.class).setTransitions(
                new TransitionMap(bearEnter).addTransition(bearEnter, bearIdle)).play();


        // The frog's entry clip has only Y and scaleY tracks, so this X of 143 * aspectRatio stays
        // as set.
        image = animals.addSprite("finishFrog").setX(GameGlobals.aspectRatio * 143);
        AnimationClip frogEnter = new AnimationClip(1.383333f, new KeyframeTrack(
                        new CurveKeyframe(0.2833333f      ,  -242.0f ,  1255.0f,   1255.0f  ),
                        new CurveKeyframe(0.4833333f      ,  9.0f    ,  279.5001f, 279.5001f),
                        new CurveKeyframe(0.7333333f      ,  -165.0f ,  -348.0f,   -348.0f  ),
                        new CurveKeyframe(1.1f            ,  -165.0f ,  0.0f,      0.0f     ),
                        new CurveKeyframe(1.383333f       ,  -165.0f ,  0.0f,      0.0f     )).setExecutor(new KeyframeExecutor() {
                    @Override
                    public void execute(AnimationPlayer player, float value) {
                        // Unlike the other Y executors, this one subtracts 50 before scaling. The
                        // final key -165 therefore places the frog at (-165 - 50) * aspectRatio =
                        // -215 * aspectRatio.
                        player.setNodeY((value - 50) * GameGlobals.aspectRatio);
                    }
                }),
                new KeyframeTrack(
                        new CurveKeyframe(0.2833333f     ,  0.4940625f ,  3.560158f,  3.560158f ),
                        new CurveKeyframe(0.4833333f     ,  1.206094f  ,  1.317891f,  1.317891f ),
                        new CurveKeyframe(0.7333333f     ,  0.9750001f ,  -0.428097f, -0.428097f),
                        new CurveKeyframe(1.1f           ,  1.0f       ,  0.03409079f, 0.03409079f),
                        new CurveKeyframe(1.383333f      ,  1.0f       ,  0.0f,       0.0f      )).setExecutor(
                        TextStyles.defaultExecutors.scaleY),
                new BoolOptionList(
                        new BoolOption(0,          false),
                        new BoolOption(0.2833333f, true)));
        // The frog's idle runs the other way: scaleY dips from 1.0 to 0.9500006 at 2.433333 and
        // comes back by 5.166667.
        AnimationClip frogIdle = new AnimationClip(5.166667f, new KeyframeTrack(
                new CurveKeyframe(0.0f      , 1.0f       , -0.0205477f,   -0.0205477f  ),
                new CurveKeyframe(2.433333f , 0.9500006f , -0.001127617f, -0.001127617f),
                new CurveKeyframe(5.166667f , 1.0f       , 0.01829247f,   0.01829247f  )).setExecutor(TextStyles.defaultExecutors.scaleY)
        ).setLooping();
        frogFinish = image.getOrAddComponent(AnimationPlayer.class).setTransitions(
                new TransitionMap(frogEnter).addTransition(frogEnter, frogIdle)).play();

        // node is reassigned to a child of animals_1, so the headline group sits inside that
        // scaled node at (-11, -255) * aspectRatio rather than directly on target.
        node = node.createChild("headlines").setX(GameGlobals.aspectRatio * -11).setY(GameGlobals.aspectRatio * -255);
        // The text node is added onto the bow sprite, so "Completed!" belongs to the bow.
        node.addSprite("finishBow").setNodeY(28 * GameGlobals.aspectRatio).addTextNode("Completed!", Globals.defaultFont);

        // The three labels are children of target, not of the scaled group, and sit 50 apart at
        // -90, -140 and -190. showResult fills their text; the level label is larger at 0.8 and
        // tinted white.
        levelLabel = target.addTextChild().setNodeY(-90).setTint(TextStyles.white).setFontScale(0.8f);
        scoreLabel = target.addTextChild().setNodeY(-140).setFontScale(0.65f);
        timeLabel = target.addTextChild().setNodeY(-190).setFontScale(0.65f);

        // The coin line at -250 holds the coin text on the left at -130 and the watch button on
        // the right at 130. showResult later moves both.
        node = target.createChild("coinLine").setY(-250);

        coinCounter = node.addTextChild().setFontScale(0.65f).setNodeX(-130);

        watchButton = node.addButton("blueLongButton", GameGlobals.finishView.promptAction).setNodeX(130).setNodeY(0);

        // The reward multiplier is read once, during layout: if watchRewardKey holds 2, the button
        // reads "Watch for x2".
        watchButton.addTextNode("Watch for x"+ Globals.readInt(TextKeys.watchRewardKey), Screen.registry.getFont()).setFontScale(0.9f);
        watchHint = Features.indicatorFor(watchButton);

        // The next button sits at -370 and is wired to refreshAction with this screen.
        Button button = target.addButton("pinkNextButton", GameGlobals.finishView.refreshAction, this).setNodeY(-370);
        // The next button moves from enterScale to exitScale, which loops.
        nextButton = button.getOrAddComponent(AnimationPlayer.class).setTransitions(new TransitionMap(
                TextStyles.animationCurves.enterScale).addTransition(TextStyles.animationCurves.enterScale, TextStyles.animationCurves.exitScale));

        // Playback speed is 0.6 of screenRatioFactor, so a factor of 1.0 plays at 0.6.
        nextButton.setPlaybackSpeed(Globals.screenRatioFactor * 0.6f);

        // Pressing the button plays enterMove through the same player that runs the scale
        // animation.
        button.pressCallback = nextButton.startCallback(TextStyles.animationCurves.enterMove);
    }

    /**
     * Static accessor for a screen's progressBar. showDailyReward calls it with LevelScreen.this
     * from inside its anonymous action.
     */
    public static ProgressBar getProgressBar(LevelScreen launchScreen) {
        return launchScreen.progressBar;
    }

    /**
     * formatCoinText("250") gives "Coin: " colored by getLabelColor followed by "250" colored by
     * getValueColor.
     */
    public final String formatCoinText(String currentValue) {
        return ColorPalette.formatTyped(getLabelColor(), "Coin: ") + ColorPalette.formatTyped(getValueColor(), currentValue);
    }



    /**
     * Value color for the coin, score and time texts. getLabelColor supplies the matching prefix
     * color.
     */
    public final Color getValueColor() {

        return Features.parseColor("70ff9c");
    }

    public final Color getLabelColor() {

        return Features.parseColor("49dffd");
    }


    /**
     * Fills the result labels, passes result.progress to progressBar and chooses a progress
     * branch. It then plays two sounds, restarts the animations and repositions the coin line.
     */
    public void showResult(FinishView.BattleResult result) {
        this.target.createChild("tempChild");

        int totalLevels = result.misses;
        int firstLevel = result.combo;


        // result.score is zero-based, so level 0 shows as "Level 1".
        String levelTitle = "Level " + (result.score + 1);

        // The cast drops the fractional part of result.multiplier before it is formatted as a clock.
        String timeString = TextStyles.formatClock((int) result.multiplier);
        levelLabel.setText(levelTitle);

        // The score text shows result.endTime, formatted by defaultBoundsBuilder as the coin
        // counter is.
        scoreLabel.setText(ColorPalette.formatTyped(getLabelColor(), "Your score: ")+
                ColorPalette.formatTyped(getValueColor(),
                        TextStyles.defaultBoundsBuilder.format(result.endTime)));


        timeLabel.setText( ColorPalette.formatTyped(getLabelColor(), "Time: ")+
                ColorPalette.formatTyped(getValueColor(), timeString));

        // result.progress goes to progressBar, whose onValueChanged override redraws coinCounter
        // when the bar reports a change.
        progressBar.setValue(result.progress);

        // Denominator for both ratios. With misses 10 and combo 2, count is 7. A score of 5 then
        // gives (5 - 2 - 1) / 7 ≈ 0.286 in the kills branch, and in the hits branch a range from
        // 0.286 to (5 - 2) / 7 ≈ 0.429. Both divisions are done in float, so a count of 0 gives an
        // infinite or NaN ratio rather than an exception.
        int count = totalLevels - firstLevel - 1;

        float value;

        // -1 marks an absent value. kills is checked first, so when kills and hits are both set
        // only animateStep runs, and resetBonus runs only when both are -1.
        if(result.kills != -1) {
            // The cast on the numerator makes this a float division; without it, 2 / 7 would be 0.
            value = (float)(result.score - firstLevel - 1) / count ;

            animateStep(result.kills, value);
        }
        else if(result.hits != -1) {
            value = (result.score - firstLevel) / (float) count ;
            animateRange((result.score - firstLevel - 1) / (float) count, value);
        }
        else {
            resetBonus();

        }

        Globals.playSound("Special & Powerup (6)");
        Globals.playSound("Star Collect");

        // Restarting the four animal players and the next button replays their animations for each
        // result shown.
        frogFinish.restart();
        bearFinish.restart();
        catFinish.restart();
        rabbitFinish.restart();


        nextButton.restart();


        // Moves the counter left by half its text width, measured after its text was set above; a
        // width of 200 gives x = -100. This replaces the -130 set in layout.
        coinCounter.setNodeX(-coinCounter.getTextWidth() / 2.0f);

        // The watch button moves from the 130 set in layout to 110.
        watchButton.setNodeX(110);

    }

    public final void resetBonus() {
    }

    public final void animateRange(float x, float y) {
    }

    public final void animateStep(int firstEnder, float progress) {
    }

    /**
     * currentCoins is captured by an anonymous action queued through runAction with 0.5f. Java
     * allows the capture because the parameter is never reassigned.
     */
    public void showDailyReward(int extra, int level, int currentCoins, int showBonus) {
        runAction(new BindingResult() {
            @Override
            public void run() {
                // The bonus goes through the static accessor, since this inside the anonymous
                // class refers to the action, not the screen.
                getProgressBar(LevelScreen.this).setBonus(currentCoins);
                // The "qiandaolibao" effect plays on the counter at scale 3.
                coinCounter.addChildTimedAction("qiandaolibao").begin().setScale(3);

                // minibuy and the power-up sound play together; the same power-up sound also plays
                // in showResult.
                Globals.playSound("minibuy");
                Globals.playSound("Special & Powerup (6)");

            }
        }, 0.5f);
    }


}
