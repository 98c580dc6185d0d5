package mx.dramerio.sdk.compressed;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaInfo;

import java.util.List;

public final class RemoteMediaStatusHandler implements MediaStatusCallback {
    public final RemoteMediaClient remoteMediaClient;

    public RemoteMediaStatusHandler(RemoteMediaClient remoteMediaClient) {
        this.remoteMediaClient = remoteMediaClient;
    }

    /**
     * Every listener receives the same array instance, in list order.
     */
    public final void notifyListeners(int[] changeTypes) {
        for (RemoteMediaClient.Listener cl : this.remoteMediaClient.listeners) {
            cl.onStatusUpdated(changeTypes);
        }
    }

    /**
     * Does nothing when there is no statusResolver or no current media status.
     */
    public final void updateMediaState() {
        if (this.remoteMediaClient.statusResolver != null) {
            MediaStatus mediaStatus = this.remoteMediaClient.getMediaStatus();
            if (mediaStatus != null) {
                mediaStatus
                        .state
                        .owner
                        .playing = this.remoteMediaClient.statusResolver.isPlaying(mediaStatus);
                List<AdBreakInfo> items = this.remoteMediaClient
                        .statusResolver
                        .getItems(mediaStatus);
                MediaInfo mediaInfo = this.remoteMediaClient.getMediaInfo();
                // Ad breaks are written only when media info is present. The playing flag above
                // is updated either way.
                if (mediaInfo != null) {
                    mediaInfo.setAdBreaks(items);
                }
            }
        }
    }
}
