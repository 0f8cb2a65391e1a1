/*
 * Exposes one view resource id as a constant, assigned in a static initializer.
 */
package app.resources;

import com.aldetra.captaindokanjomla.R;

public final class ResourceIds {
    public static final int viewId;

    static {
        viewId = R.id.idTxtId;
    }
}
