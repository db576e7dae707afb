package app.scene3;

import com.badlogic.gdx.utils.Array;

import q5.i_2;
import q5.m_2;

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
    public Array<Keyframe<m_2>> translations =null;
    /**
     * The rotation keyframes, or null.
     */
    public Array<Keyframe<i_2>> rotations =null;
    /**
     * The scaling keyframes, or null.
     */
    public Array<Keyframe<m_2>> scales =null;
}
