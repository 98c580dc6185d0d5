package mx.dramerio.sdk.compressed;

import com.google.android.gms.cast.MediaInfo;

public class MediaStatus {
    /**
     * Each status owns one writer, bound to it for the status's whole life.
     */
    public final Writer state = new Writer(this);
    public MediaInfo mediaInfo;
    public boolean playing;

    // Writes the status fields the receiver's messages do not carry.
    public static final class Writer {
        public final MediaStatus owner;

        Writer(MediaStatus owner) {
            this.owner = owner;
        }
    }
}
