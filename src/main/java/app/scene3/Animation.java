package app.scene3;

import com.badlogic.gdx.utils.Array;

/**
 * Container for animation data: a name, a duration and the animations of single nodes.
 */
public class Animation {

    /** The name of this animation. */
    public String name;
    /** The duration of this animation. */
    public float duration;
    /** @see NodeAnimation */
    public Array<NodeAnimation> nodeAnimations = new Array<NodeAnimation>();
}
