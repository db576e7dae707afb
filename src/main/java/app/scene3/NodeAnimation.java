package app.scene3;

import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/**
 * Stores animation data for a specific node.
 *
 * @see Animation
 * @see SceneNode
 */
public class NodeAnimation {
    /** The node this animation transforms. */
    public SceneNode node;

    /**
     * The translation keyframes, or null.
     */
    public Array<Keyframe<Vector3>> translations =null;
    /**
     * The rotation keyframes, or null.
     */
    public Array<Keyframe<Quaternion>> rotations =null;
    /**
     * The scaling keyframes, or null.
     */
    public Array<Keyframe<Vector3>> scales =null;
}
