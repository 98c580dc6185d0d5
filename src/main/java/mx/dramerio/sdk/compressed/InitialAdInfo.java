package mx.dramerio.sdk.compressed;

import android.os.Bundle;

/**
 * The values live in the Bundle handed to AdParcel.
 */
public final class InitialAdInfo extends AdParcel {
    public InitialAdInfo(Bundle values) {
        super(values);
    }
}
