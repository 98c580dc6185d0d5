package mx.dramerio.sdk.compressed;

import android.os.Bundle;

public final class VideoOptions extends AdParcel {
    public VideoOptions(Bundle values) {
        super(values);
    }
}
