package app.scene3;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.ArrayMap;

import com.badlogic.gdx.graphics.g3d.Material;

/**
 * Binds a {@link Joint} and an attachment to a node, together with the node transforms used for its bones.
 * @see SceneNode#applyBindings(boolean)
 */

public class SkinBinding {
    /**
     * applyBindings skips this binding unless bindTransforms and leafBones are both set and have
     * the same length.
     */
    public Joint bone;
    public Material attachment;
    public boolean valid = true;
    /** Bound nodes, each paired with the transform multiplied onto its world transform. */
    public ArrayMap<SceneNode, Matrix4> bindTransforms;

    /**
     * Bone transform matrices, one per entry of {@link #bindTransforms}, recalculated by
     * {@link SceneNode#applyBindings(boolean)}.
     */
    public Matrix4[] leafBones;

}
