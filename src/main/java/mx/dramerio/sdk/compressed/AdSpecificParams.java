package mx.dramerio.sdk.compressed;

import android.os.Bundle;

/**
 * The parameters live in the Bundle handed to AdParcel.
 */
public final class AdSpecificParams extends AdParcel {
    public AdSpecificParams(Bundle values) {
        super(values);
    }
}
