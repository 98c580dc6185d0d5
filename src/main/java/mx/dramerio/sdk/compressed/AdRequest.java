package mx.dramerio.sdk.compressed;

import android.os.Bundle;

/**
 * The request's values live in the Bundle handed to AdParcel.
 */
public final class AdRequest extends AdParcel {
    public AdRequest(Bundle values) {
        super(values);
    }
}
