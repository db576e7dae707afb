package animation;

import scene.Group;

/**
 * The clips of a widget's states, taken from the preset curves: it appears (scales in with an
 * overshoot), idles (a looping sway), reacts to a press (a short pulse), is shown (grows from
 * nothing) and is hidden (drops to nothing).
 */
public class AnimStates {
    public final Group appear;
    public final Group idle;
    public final Group press;
    public final Group show;
    public final Group hide;

    public AnimStates(AnimationCurves curves) {
        appear = curves.enterScale;
        idle = curves.exitScale;
        press = curves.pulse;
        show = curves.wobble;
        hide = curves.drop;
    }
}
