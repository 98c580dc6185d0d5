package mx.dramerio.sdk.compressed;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
}
