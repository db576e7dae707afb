/*
 * Exposes the generated view tree lifecycle owner resource id as a constant.
 */
package app.res2;

import com.dpig.onetfruit.R;

public final class ViewTreeIds {

    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
}
