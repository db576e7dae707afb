package app.scene3;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * Describes a part of an owner object by a layer, an offset and a count, with bounds cached by {@link #refresh()}.
 *
 * @see SkinBinding
 */
public class Joint {
    /** The name of this joint. */
    public String name;
    public int layer;


    /** The object whose bounds are read in {@link #refresh()}. */
    public Mesh owner;

    /** Shared scratch object used by {@link #refresh()}. */
    public static final BoundingBox scratchTransform = new BoundingBox();

    /** Set by {@link #refresh()}. */
    public final Vector3 center = new Vector3();
    /** Set by {@link #refresh()}, scaled by one half. */
    public final Vector3 halfExtents = new Vector3();
    /** Set from {@link #halfExtents} by {@link #refresh()}; -1 until then. */
    public float radius = -1f;

    public int offset;
    public int count;

    /**
     * Requires owner to be set. All joints share scratchTransform, so refresh must not run on two
     * joints at once.
     */
    public void refresh() {
        BoundingBox t = scratchTransform;
        owner.calculateBoundingBox(t, offset, count);
        t.getCenter(center);
        // Halving happens before radius is taken, so radius is the length of the half extents.
        t.getDimensions(halfExtents).scl(0.5f);
        radius = halfExtents.len();
    }

    /**
     * Equal to another Joint with the same owner, layer, offset and count.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof Joint)) return false;

        return isSameAs((Joint) o);
    }

    /**
     * Compares owner, layer, offset and count.
     */
    public boolean isSameAs(Joint joint) {
        // Name is not compared, and owner is compared by identity, so separate but equal owners
        // make joints differ.
        return joint == this
                || (joint != null
                        && joint.owner == owner
                        && joint.offset == offset
                        && joint.count == count
                        && joint.layer == layer);
    }
}
