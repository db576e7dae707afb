package app.scene3;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/**
 * A node in a transform hierarchy. It holds a local transform built from position, rotation and scale, a world
 * transform combined with its parent's, a list of {@link SkinBinding} instances and any number of child nodes.
 * @see SkinBinding
 */
public class SceneNode {
    /** The name of the node, matched by {@link #findNode}. */
    public String name;
    /**
     * The parent of this node, if any. If no parent exists, the parent is null. Do not modify this directly.
     */
    public SceneNode parent;
    /**
     * Whether the world transform includes the parent's world transform.
     */
    public boolean inheritsTransform = true;


    /**
     * Translation used to build the local transform.
     */
    public final Vector3 position = new Vector3();
    /**
     * Rotation used to build the local transform; identity by default.
     */
    public final Quaternion rotation = new Quaternion(0, 0, 0, 1);

    /**
     * Scale used to build the local transform.
     */
    public final Vector3 scale = new Vector3(1, 1, 1);
    /**
     * The local transformation of the node, built from position, rotation and scale by
     * {@link #getLocalTransform()}.
     */
    public final Matrix4 localTransform = new Matrix4();
    /**
     * The world transformation of the node, calculated by {@link #getWorldTransform()}.
     */
    public final Matrix4 worldTransform = new Matrix4();
    /** When set, {@link #getLocalTransform()} leaves the local transform as it is. **/
    public boolean transformDirty;
    /**
     * The {@link SkinBinding} instances of this node.
     */
    public Array<SkinBinding> bindings = new Array<SkinBinding>(2);
    /** An array with child nodes. Can be empty. */
    public final Array<SceneNode> children = new Array<SceneNode>(2);


    /** Finds a node by name in the given array, optionally searching the children of each node too. */
    public static SceneNode findNode(Array<SceneNode> nodes, String id, boolean recursive, boolean ignoreCase) {
        // Every node name must be non-null. All nodes at one level are checked before any
        // children, so a shallower match wins over a deeper one earlier in the array.
        int n = nodes.size;
        SceneNode node;
        if (ignoreCase) {
            for (int i = 0; i < n; i++) {
                if ((node = nodes.get(i)).name.equalsIgnoreCase(id)) return node;
            }
        } else {
            for (int i = 0; i < n; i++) {
                if ((node = nodes.get(i)).name.equals(id)) return node;
            }
        }
        if (recursive) {
            for (int i = 0; i < n; i++) {
                node = findNode(nodes.get(i).children, id, true, ignoreCase);
                if (node != null) return node;
            }
        }
        return null;
    }

    /**
     * Recalculate the bone transforms of each {@link SkinBinding} of this node from the world transforms of the
     * bound nodes.
     *
     * @param recursive false to only calculate the bind matrices of this node's bones, true to do all
     * descendants.
     */
    public void applyBindings(final boolean recursive) {
        for (SkinBinding binding : bindings) {
            // Bindings missing either array, or whose sizes differ, are skipped without notice.
            if (binding.bindTransforms == null || binding.leafBones == null) continue;
            Matrix4[] boneTransforms = binding.leafBones;
            if (boneTransforms.length != binding.bindTransforms.size) continue;
            for (int i = 0; i < binding.bindTransforms.size; i++) {
                // Reads each bound node's stored worldTransform, so those nodes must be updated
                // before this runs.
                boneTransforms[i].set(binding.bindTransforms.keys[i].worldTransform).mul(binding.bindTransforms.values[i]);
            }

        }
        if (recursive) for (SceneNode child : children) child.applyBindings(true);
    }

    /** Calculates the local transform of this node. */
    public Matrix4 getLocalTransform() {
        // When transformDirty is true the stored localTransform is kept, so a matrix set by hand
        // survives updateTransforms.
        if (!transformDirty)
            localTransform.set(position, rotation, scale);

        return localTransform;
    }


    /** Recalculates the local and world transforms, optionally for all descendants too. */
    public void updateTransforms( boolean updateChildren) {
        // Order matters: the local transform must be built before the world transform reads it,
        // and this node's world transform must be done before children read it as their parent's.
        getLocalTransform();
        getWorldTransform();

        if (updateChildren)
            for(SceneNode child : children)
                child.updateTransforms( true);
    }

    /**
     * Calculates the world transform of this node from its local transform and, if inherited, the parent's world
     * transform.
     */
    public Matrix4 getWorldTransform() {

        // Uses parent.worldTransform as stored without recomputing it, so the parent must be
        // updated first.
        if (inheritsTransform && parent != null)
            worldTransform.set(parent.worldTransform).mul(
                    localTransform);
        else
            worldTransform.set(localTransform);

        return worldTransform;
    }

    /**
     * Inserts the specified child at the specified index.
     *
     * @param index the position at which the child must be inserted
     * @return the insert index of the child
     */
    public <T extends SceneNode> int insertChild(int index, T child) {
        // Walks up from this node; if child is this node or one of its ancestors, inserting it
        // would form a cycle.
        SceneNode p = this;
        while (p != null) {
            if (p == child) throw new GdxRuntimeException("Cannot add a parent as a child");
            p = p.getParent();
        }
        p = child.getParent();
        // Detaches from the old parent first. When this node already is the parent, the child is
        // removed and reinserted, which shifts the indices after it.
        if (p != null && !p.removeChild(child)) throw new GdxRuntimeException("Could not remove child from its current parent");
        // An out-of-range index, including the -1 from addChild, appends; the returned index is
        // where the child actually went.
        if (index >= 0 && index < children.size)
            children.insert(index, child);
        else {
            index = children.size;
            children.add(child);
        }
        child.parent = this;

        return index;
    }

    /**
     * Removes a child node.
     */
    public <T extends SceneNode> boolean removeChild(T child) {
        // Matches by identity; parent is cleared only when the child was found.
        if (children.removeValue(child, true)) {
            child.parent = null;
            return true;
        }
        return false;
    }

    /**
     * Adds a child at the end of this node.
     *
     * @return the insert index of the child
     */
    public  <T extends SceneNode> int addChild(T child) {
        return insertChild(-1, child);
    }

    /** @return the parent tree node. */
    public SceneNode getParent() {
        return parent;
    }
}
