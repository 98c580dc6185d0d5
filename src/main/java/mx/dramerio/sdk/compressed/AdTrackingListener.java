package mx.dramerio.sdk.compressed;

import android.os.IInterface;

/**
 * A binder interface that adds no methods to IInterface.
 */
public interface AdTrackingListener extends IInterface {
}
