package mx.dramerio.sdk.compressed;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    public final List<Listener> listeners = new ArrayList<>();
    public StatusResolver statusResolver;
    public MediaStatus mediaStatus;

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    public MediaInfo getMediaInfo() {
        return mediaStatus == null ? null : mediaStatus.mediaInfo;
    }

    public interface Listener {
        void onStatusUpdated(int[] changeTypes);
    }

    // Reads the ad state out of a status sent by a receiver app.
    public interface StatusResolver {
        boolean isPlaying(MediaStatus status);

        List<AdBreakInfo> getItems(MediaStatus status);
    }
}
