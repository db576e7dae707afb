package app.compat;

import android.annotation.SuppressLint;
import android.graphics.Insets;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An immutable class for describing insets in pixels. */
@SuppressLint("NewApi")
public final class InsetsCompat {
    /** Empty insets instance. */
    public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** Returns insets with the larger value of each side. */
    public static InsetsCompat union(@NonNull InsetsCompat a, @NonNull InsetsCompat b) {
        // Each side is taken independently, so the result can match neither input: (1,5,0,0) and
        // (4,2,0,0) give (4,5,0,0).
        return of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }            
    /**
     * Returns an Insets instance with the appropriate values.
     *
     * @param left Left inset in pixels.
     * @param top Top inset in pixels.
     * @param right Right inset in pixels.
     * @param bottom Bottom inset in pixels.
     * @return Insets instance with the appropriate values.
     */
    @NonNull
    public static InsetsCompat of(int left, int top, int right, int bottom) {
        // All-zero values return the shared EMPTY instance. The public constructor still makes
        // distinct zero instances, so compare with equals, not ==.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new InsetsCompat(left, top, right, bottom);
    }

    /**
     * Compares this Insets object to another object. If the other object is an Insets, the method
     * returns true if and only if all four dimensions of both Insets are equals.
     *
     * @return true if the two Insets are equal; false otherwise.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof; the class is final, so both behave the
        // same.
        if (o == null || getClass() != o.getClass()) return false;

        InsetsCompat insets = (InsetsCompat) o;

        if (bottom != insets.bottom) return false;
        if (left != insets.left) return false;
        if (right != insets.right) return false;
        if (top != insets.top) return false;

        return true;
    }

    /** Returns the hashcode for this Insets. */
    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal insets always hash equally.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    /**
     * Create a compat Insets instance from given frameworks Insets.
     *
     * @param insets The frameworks Insets.
     * @return The compat Insets.
     * @see #toInsets()
     */
    @NonNull
    public static InsetsCompat fromInsets(@NonNull android.graphics.Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Create a compat Insets instance from given framework Rect.
     *
     * @param rect The Rect.
     * @return The compat Insets.
     */
    @NonNull
    public static InsetsCompat fromRect(@NonNull Rect rect) {
        // The Rect's right and bottom are taken directly as inset values, not converted from edge
        // coordinates: Rect(0, 0, 100, 50) gives right 100 and bottom 50.
        return of(rect.left, rect.top, rect.right, rect.bottom);
    }
    
    /** Returns the framework Insets with the same values. */
     @NonNull
     public android.graphics.Insets toInsets() {
         return InsetsApi.of(left, top, right, bottom);
     }

     

    /**
     * android.graphics.Insets exists from API level 29 on. The class-level NewApi suppression
     * means lint does not flag calls here on older levels.
     */
    public static class InsetsApi {
         public static android.graphics.Insets of(
           int left, int top, int right, int bottom) {
             return android.graphics.Insets.of(left, top, right, bottom);
        }
    }

    /** Returns a string representation of this Insets. */
    @Override
    public String toString() {
        return "Insets{" + "left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom
                + '}';
    }    
}
