package mx.dramerio.sdk.compressed;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CompressedHelpersTest {
    private final List<Object> calls = new ArrayList<>();
    private final HostImpl view = new HostImpl();
    private final HostActivity host = new HostActivity() {
        public void releaseSurface() { calls.add("release"); }
        public void detachView() { calls.add("detach"); }
        public void onPause() { calls.add("pause"); }
        public HostView getHostView() { return view; }
    };

    @Test
    public void c1_proxyForwardsEachCallWithItsCode() {
        // Answers as the ads service would: token checked, exception header, then the result.
        AdManagerProxy proxy = new AdManagerProxy(new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.client.IAdManager");
                calls.add(code + ":" + data.dataAvail());
                if (code == 41) {
                    reply.writeException(new IllegalStateException());
                    return true;
                }
                reply.writeNoException();
                if (code == 23) reply.writeInt(1);
                if (code == 33) reply.writeStrongBinder(this);
                return true;
            }
        });
        proxy.pause();
        proxy.setStateFlag(true);
        assertTrue(proxy.isReady());
        assertTrue(proxy.getAdListener() instanceof AdListenerProxy);
        assertEquals(List.of("6:0", "34:4", "23:0", "33:0"), calls);
        assertThrows(IllegalStateException.class, proxy::getResponseInfo);
    }

    @Test
    public void c2_loadedAfterListenerWiredEvenIfRemoteFails() {
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {};
        AdMobInterstitialListener listener = new AdMobInterstitialListener(adapter, new MediationListenerImpl() {
            public void onAdLoaded(AbstractAdViewAdapter a) { calls.add("loaded"); }
            public void onAdFailedToLoad(MediationInterstitialAdapter a, InterstitialLoadError e) { calls.add(e); }
        });
        InterstitialAd ad = new InterstitialAdImpl(proxy -> calls.add(proxy.bridge.adapter));
        listener.onSuccess(ad);
        assertSame(ad, adapter.mInterstitialAd);
        listener.onSuccess(new InterstitialAdImpl(proxy -> { throw new RemoteException(); }));
        InterstitialLoadError error = new InterstitialLoadError();
        listener.onFailure(error);
        assertEquals(List.of(adapter, "loaded", "loaded", error), calls);
    }

    @Test
    public void c3_pauseReleasesSurfaceOnlyWhenImmersive() {
        ResponseData config = new ResponseData();
        AdPauseFunction function = new AdPauseFunction(null, host, config, () -> "done");
        assertEquals("done", function.apply(null));
        config.immersive = true;
        function.apply(null);
        assertEquals(List.of("detach", "pause", "release", "detach", "pause"), calls);
    }

    @Test
    public void c5_creatorReadsFieldsSkipsUnknownAndRejectsTruncated() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "app", false);
        SafeParcelWriter.writeParcelable(parcel, 4, new ParcelableInfo("level"), 0, false);
        SafeParcelWriter.writeInt(parcel, 40, 3);
        SafeParcelWriter.writeLong(parcel, 5, 7L);
        SafeParcelWriter.writeBoolean(parcel, 6, true);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        ParcelableResult result = (ParcelableResult) new ResultParcelCreator().createFromParcel(parcel);
        assertEquals("app level 7 true null", result.packageName + " " + result.userProperty.name + " "
                + result.creationTimestamp + " " + result.active + " " + result.origin);
        // A size past the parcel's data, as a truncated parcel gives.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(1000);
        parcel.setDataPosition(0);
        assertThrows(ParseException.class, () -> new ResultParcelCreator().createFromParcel(parcel));
    }

    @Test
    public void c6_statusUpdateSetsPlayingAndAdBreaks() {
        RemoteMediaClient client = new RemoteMediaClient();
        List<AdBreakInfo> breaks = List.of(new AdBreakInfo.Builder(0L).setId("pre").build());
        client.statusResolver = new RemoteMediaClient.StatusResolver() {
            public boolean isPlaying(MediaStatus status) { return true; }
            public List<AdBreakInfo> getItems(MediaStatus status) { return breaks; }
        };
        RemoteMediaStatusHandler handler = new RemoteMediaStatusHandler(client);
        handler.updateMediaState();
        client.mediaStatus = new MediaStatus();
        client.mediaStatus.mediaInfo = new MediaInfo.Builder("channel").build();
        handler.updateMediaState();
        assertTrue(client.mediaStatus.playing);
        assertEquals(breaks, client.getMediaInfo().getAdBreaks());
        client.listeners.add(calls::add);
        client.listeners.add(calls::add);
        int[] changes = {1};
        handler.notifyListeners(changes);
        assertEquals(List.of(changes, changes), calls);
    }

    @Test
    public void c7_viewportTopLeftReachesPresentReceivers() {
        view.positionHandler = (left, top, animate) -> calls.add(left + "," + top + "," + animate);
        new ViewportChangeListener(host).onViewportChanged(new ViewportInfo(new Rect(3, 4, 50, 60)));
        assertEquals(List.of("3,4,false"), calls);
    }

    @Test
    public void c8_suppliersGiveValueAndParsedJson() throws Exception {
        JsonHolder holder = new JsonHolder();
        holder.value = "v";
        assertEquals("v", new JsonValueSupplier(holder).get());
        ResponseDataProvider provider = new ResponseDataProvider();
        provider.current = new ResponseData();
        provider.current.json = "{\"a\":1}";
        assertEquals(1, ((JSONObject) new ResponseJsonSupplier(provider).get()).getInt("a"));
        provider.current.json = "{";
        assertNull(new ResponseJsonSupplier(provider).get());
    }

    @Test
    public void c9_builderStartsFromDefaultInstance() {
        assertSame(ProtoMessage.defaultInstance, new ProtoBuilder(new ProtoStreamReader()).defaultInstance);
    }
}
