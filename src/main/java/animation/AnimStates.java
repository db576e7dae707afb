package animation;

import scene.AnimationClip;

/**
 * The clips of a widget's states, taken from the preset curves: it appears (scales in with an
 * overshoot), idles (a looping sway), reacts to a press (a short pulse), is shown (grows from
 * nothing) and is hidden (drops to nothing).
 */
public class AnimStates {
    public final AnimationClip appear;
    public final AnimationClip idle;
    public final AnimationClip press;
    public final AnimationClip show;
    public final AnimationClip hide;

    public AnimStates(AnimationCurves curves) {
        appear = curves.enterScale;
        idle = curves.exitScale;
        press = curves.pulse;
        show = curves.wobble;
        hide = curves.drop;
    }
}
