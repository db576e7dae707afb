/*
 * Tests SceneNode in three areas: transform math, tree editing with lookup by name, and skin
 * bindings. The first test composes position, rotation and scale into world transforms. It then
 * turns inheritance off, and then sets the local transform by hand with transformDirty set. The
 * second test builds a small tree, checks cycle rejection and findNode's two flags, and checks
 * that re-adding a child moves it. The third test checks that a binding's bone matrix combines a
 * node's world transform with its bind transform.
 */
package app.scene3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.junit.Test;

public class SceneNodeTest {

    static SceneNode node(String name) {
        SceneNode node = new SceneNode();
        node.name = name;
        return node;
    }

    static void assertPoint(float x, float y, float z, Vector3 actual) {
        assertEquals(x, actual.x, 1e-4f);
        assertEquals(y, actual.y, 1e-4f);
        assertEquals(z, actual.z, 1e-4f);
    }

    @Test
    public void computesTransformsFromTranslationRotationAndScale() {
        SceneNode root = node("root");
        root.position.set(10, 0, 0);
        // Traced: arm's (1, 0, 0) is scaled by 2 to (2, 0, 0), rotated 90 degrees about Z to (0,
        // 2, 0), and moved by the root's 10 on x, giving (10, 2, 0).
        root.rotation.setFromAxis(Vector3.Z, 90);
        root.scale.set(2, 2, 2);
        SceneNode arm = node("arm");
        arm.position.set(1, 0, 0);
        root.addChild(arm);

        root.updateTransforms(true);
        assertPoint(10, 2, 0, arm.worldTransform.getTranslation(new Vector3()));

        // Without inheritance the world transform is just the arm's own local one, so its
        // translation is (1, 0, 0).
        arm.inheritsTransform = false;
        arm.updateTransforms(false);
        assertPoint(1, 0, 0, arm.worldTransform.getTranslation(new Vector3()));

        // The expected (10, 10, 0) is the parent applied to the hand-set (5, 0, 0): scaled to 10,
        // rotated to (0, 10, 0), then moved by 10 on x. The position (9, 9, 9) plays no part.
        arm.transformDirty = true;
        arm.localTransform.setToTranslation(5, 0, 0);
        arm.position.set(9, 9, 9);
        arm.inheritsTransform = true;
        arm.updateTransforms(false);
        assertPoint(10, 10, 0, arm.worldTransform.getTranslation(new Vector3()));
    }

    @Test
    public void keepsATreeWithoutCyclesAndFindsNodesByName() {
        SceneNode root = node("Root");
        SceneNode a = node("a");
        SceneNode b = node("b");
        SceneNode leaf = node("Leaf");
        // addChild and insertChild return the new child's index, and inserting b at 0 puts it
        // ahead of a.
        assertEquals(0, root.addChild(a));
        assertEquals(0, root.insertChild(0, b));
        assertEquals(0, a.addChild(leaf));
        // Adding an ancestor as a child would close a cycle, so it throws.
        assertThrows(GdxRuntimeException.class, () -> leaf.addChild(root));

        Array<SceneNode> top = new Array<>();
        top.add(root);
        // With both flags true the lowercase name finds Leaf two levels down. Clearing the last
        // flag makes that name miss, and clearing both makes even the exact name miss at this
        // depth.
        assertSame(leaf, SceneNode.findNode(top, "leaf", true, true));
        assertNull(SceneNode.findNode(top, "leaf", true, false));
        assertNull(SceneNode.findNode(top, "Leaf", false, false));

        // Adding leaf to b moves it: b becomes its parent and a is left with no children.
        assertEquals(0, b.addChild(leaf));
        assertSame(b, leaf.getParent());
        assertEquals(0, a.children.size);
    }

    @Test
    public void bonesFollowTheWorldTransformsOfTheirNodes() {
        SceneNode bone = node("bone");
        bone.position.set(0, 3, 0);
        // The bone has no parent, so this call alone puts its translation (0, 3, 0) into the world
        // transform that the binding reads.
        bone.updateTransforms(false);
        SkinBinding binding = new SkinBinding();
        binding.bindTransforms = new ArrayMap<>(true, 1, SceneNode.class, Matrix4.class);
        binding.bindTransforms.put(bone, new Matrix4().setToTranslation(1, 0, 0));
        binding.leafBones = new Matrix4[] {new Matrix4()};
        SceneNode skin = node("skin");
        skin.bindings.add(binding);

        skin.applyBindings(false);
        // The bone's world translation (0, 3, 0) combined with the bind translation (1, 0, 0)
        // gives (1, 3, 0).
        assertPoint(1, 3, 0, binding.leafBones[0].getTranslation(new Vector3()));
    }
}
