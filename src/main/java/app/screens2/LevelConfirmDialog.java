/*
 * Confirmation dialog that wobbles its frame player on entering and drops it on close. It also
 * shows a question and a title built from two zero-based level numbers.
 */
package app.screens2;

import anim.timeline.AnimationPlayer;
import app.core.TextStyles;
import app.screen.ModularScreen;
import app.ui.screen.ContinueView;
import graphic.TextLabel;
import runtime.Bootstrap;

public class LevelConfirmDialog extends ModularScreen<LevelConfirmDialog, ContinueView> {
    public AnimationPlayer frameAnim;

    static {
        Bootstrap.init();
    }

    @Override
    public void layout() {
    }

    @Override
    public void onEnterScreen() {
        frameAnim.start(TextStyles.animationCurves.wobble);

    }

    public TextLabel levelLabel, questionLabel;

    /**
     * Both numbers are zero-based and shown plus one: setLevelText(2, 3) writes "level 3" in the
     * question and "Level 4" in the title.
     */
    public void setLevelText(int passedLevel, int nextLevel) {
        questionLabel.setText("You are playing at level "+(passedLevel+1)+", do you want to continue ?");
        levelLabel.setText("Level "+(nextLevel+1));
    }


    public void refreshLevelText(int passedLevel, int nextLevel) {
        setLevelText(passedLevel, nextLevel);
    }

    @Override
    public void onClose() {


        frameAnim.start(TextStyles.animationCurves.drop);

    }
}
