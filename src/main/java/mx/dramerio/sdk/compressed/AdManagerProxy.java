/*
 * Forwards AdManager calls across a Binder to a remote object. Each method takes a fresh Parcel
 * from obtainParcel, writes its arguments in a fixed order, and sends it under a fixed transaction
 * code. Calls that expect nothing back go through transact, while calls that expect data use
 * transactForResult and decode the reply Parcel. Getters that return interfaces read a strong
 * binder from the reply. They either reuse an in-process object found by queryLocalInterface or
 * wrap the binder in the matching proxy class. Most readers recycle the reply once the value has
 * been taken out.
 */
package mx.dramerio.sdk.compressed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

// Binder proxy that forwards ad manager calls to the remote service.
public final class AdManagerProxy extends RemoteServiceBase implements AdManager {
    /**
     * The binder is the remote end that every call is sent to, and the descriptor names the
     * interface whose transaction codes the methods below use; both are handed to
     * RemoteServiceBase.
     */
    public AdManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManager");
    }

    /**
     * Sends the provider under code 29 and reads no reply; the remote side must read it back the
     * same way ParcelHelper.writeParcelable wrote it.
     */
    @Override
    public final void setAdSizeProvider(AdSizeProvider provider) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeParcelable(data, provider);
        this.transact(29, data);
    }

    /**
     * Pause, resume, stop and destroy send only the Parcel from obtainParcel, so the transaction
     * code alone (6, 2, 5 and 11) tells the remote which action to take.
     */
    @Override
    public final void pause() {
        Parcel data = this.obtainParcel();
        transact(6, data);
    }

    /**
     * setStateFlag and setModeFlag both send one boolean but under different codes, 34 and 22, so
     * swapping the codes would set the wrong flag remotely.
     */
    @Override
    public final void setStateFlag(boolean value) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeBoolean(data, value);
        transact(34, data);
    }

    @Override
    public final void destroy() {
        Parcel data = obtainParcel();
        transact(11, data);
    }

    /**
     * The remote writes one boolean into the reply, which ParcelHelper.readBoolean takes out; the
     * reply is recycled only after that read, since a recycled Parcel may be reused.
     */
    @Override
    public final boolean isReady() {
        Parcel data = obtainParcel();
        Parcel reply = transactForResult(23, data);
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void resume() {
        Parcel data = obtainParcel();
        transact(2, data);
    }

    @Override
    public final void setAdConfig(AdConfig config) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeParcelable(data, config);
        this.transact(44, data);
    }

    @Override
    public final void setModeFlag(boolean value) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeBoolean(data, value);
        this.transact(22, data);
    }

    /**
     * The reply carries a single string, which readString returns as null if the remote wrote a
     * null string.
     */
    @Override
    public final String getAdName() {
        Parcel data = this.obtainParcel();
        Parcel reply = this.transactForResult(31, data);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void setAdListener(AdListener listener) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeParcelable(data, listener);
        this.transact(7, data);
    }

    @Override
    public final void setSpecificParams(AdSpecificParams adSpecificParams) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeParcelable(data, adSpecificParams);
        this.transact(39, data);
    }

    /**
     * Decoding of the reply under code 1 is left to AdConfigReader.readAdConfig, which receives
     * the reply Parcel directly.
     */
    @Override
    public final AdConfig getAdConfig() {
        Parcel data = this.obtainParcel();
        Parcel reply = this.transactForResult(1, data);
        return AdConfigReader.readAdConfig(reply);
    }

    @Override
    public final AdSize getAdSize() {
        Parcel data = this.obtainParcel();
        Parcel reply = this.transactForResult(12, data);
        // AdSize.CREATOR rebuilds the size object from the reply before the reply is recycled.
        AdSize adSize = ParcelHelper.readParcelable(reply, AdSize.CREATOR);
        reply.recycle();
        return adSize;
    }

    @Override
    public final void stop() {
        Parcel data = this.obtainParcel();
        transact(5, data);
    }

    /**
     * Writes the request and then returns the boolean the remote puts in its reply under code 4,
     * so unlike the setters this call waits for an answer.
     */
    @Override
    public final boolean loadAd(AdRequest request) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeParcelable(data, request);
        Parcel reply = this.transactForResult(4, data);
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setAppEventListener(AppEventListener listener) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeParcelable(data, listener);
        this.transact(8, data);
    }

    @Override
    public final void setAdSize(AdSize adSize) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeParcelable(data, adSize);
        this.transact(13, data);
    }

    @Override
    public final void setFormatListener(AdFormatListener listener) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeParcelable(data, listener);
        this.transact(20, data);
    }

    @Override
    public final String getPrimaryLabel() {
        throw null;
    }

    @Override
    public final void setExtraText(String text) {
        throw null;
    }

    @Override
    public final void reset() {
        throw null;
    }

    @Override
    public final boolean isActive() {
        throw null;
    }

    /**
     * Resolves the listener from a binder in the reply. A null binder gives null. A binder whose
     * queryLocalInterface yields an AdListener in this process is returned as is, and any other
     * binder, such as one from another process, is wrapped in AdListenerProxy.
     */
    @Override
    public final AdListener getAdListener() {
        Parcel reply = transactForResult(33, obtainParcel());
        IBinder binder = reply.readStrongBinder();
        AdListener adListener;
        if (binder == null) {
            adListener = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdListener");
            if (local instanceof AdListener) {
                adListener = (AdListener) local;
            } else {
                adListener = new AdListenerProxy(binder);
            }
        }
        // The binder has already been read out, so the reply can be recycled before the listener
        // is returned.
        reply.recycle();
        return adListener;
    }

    /**
     * Follows the same binder-to-interface steps as getAdListener, under code 32, with the
     * IAppEventListener descriptor and AppEventListenerProxy as the fallback.
     */
    @Override
    public final AppEventListener getAppEventListener() {
        Parcel reply = transactForResult(32, obtainParcel());
        IBinder binder = reply.readStrongBinder();
        AppEventListener appEventListener;
        if (binder == null) {
            appEventListener = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if (local instanceof AppEventListener) {
                appEventListener = (AppEventListener) local;
            } else {
                appEventListener = new AppEventListenerProxy(binder);
            }
        }
        reply.recycle();
        return appEventListener;
    }


    @Override
    public final void setTrackingListener(AdTrackingListener listener) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeParcelable(data, listener);
        this.transact(40, data);
    }

    /**
     * The request is written before the info, and the remote must read them in this same order, or
     * each would be decoded as the other type.
     */
    @Override
    public final void loadAdWithInfo(AdRequest request, AdRequestInfo info) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeParcelable(data, info);
        this.transact(43, data);
    }

    @Override
    public final void setEventHandler(AdEventHandler handler) {
        Parcel data = this.obtainParcel();
        ParcelHelper.writeParcelable(data, handler);
        this.transact(45, data);
    }

    /**
     * Resolves the controller the same way getAdListener resolves its listener, here for code 26;
     * getResponseInfo below repeats this with code 41 and ResponseInfoProxy.
     */
    @Override
    public final VideoController getVideoController() {
        Parcel data = this.obtainParcel();
        Parcel reply = this.transactForResult(26, data);
        IBinder binder = reply.readStrongBinder();
        VideoController videoController;
        if (binder == null) {
            videoController = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
            if (local instanceof VideoController) {
                videoController = (VideoController) local;
            } else {
                videoController = new VideoControllerProxy(binder);
            }
        }
        reply.recycle();
        return videoController;
    }

    @Override
    public final void setCallbackHandler(AdCallbackHandler handler) {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, handler);
        this.transact(42, data);
    }

    @Override
    public final ResponseInfo getResponseInfo() {
        Parcel data = this.obtainParcel();
        Parcel reply = this.transactForResult(41, data);
        IBinder binder = reply.readStrongBinder();
        ResponseInfo responseInfo;
        if (binder == null) {
            responseInfo = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (local instanceof ResponseInfo) {
                responseInfo = (ResponseInfo) local;
            } else {
                responseInfo = new ResponseInfoProxy(binder);
            }
        }
        reply.recycle();
        return responseInfo;
    }

    @Override
    public final void setCustomText(String text) {
        throw null;
    }

    @Override
    public final void setTestListener(AdTestListener listener) {
        throw null;
    }

    @Override
    public final Bundle getExtras() {
        throw null;
    }

    @Override
    public final void setInitialAdInfo(InitialAdInfo initialAdInfo, String text) {
        throw null;
    }

    @Override
    public final void setRewardListener(AdRewardListener rewardListener) {
        throw null;
    }

    @Override
    public final void setVideoOptions(VideoOptions options) {
        throw null;
    }

    @Override
    public final void setPlaybackCallback(AdPlaybackCallback callback) {
        throw null;
    }

    @Override
    public final void setStateCallback(AdStateCallback stateCallback) {
        throw null;
    }

    @Override
    public final void setMediaListener(AdMediaListener listener) {
        throw null;
    }

    @Override
    public final String getSecondaryLabel() {
        throw null;
    }
}
