package app.resources;

import com.aldetra.captaindokanjomla.R;

/**
 * Holds a resource id read once in the static initializer.
 */
public final class ResourceIds {
    public static final int stringId;

    static {
        stringId = R.id.idTxtId;
    }
}
