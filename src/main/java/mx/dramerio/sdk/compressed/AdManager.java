package mx.dramerio.sdk.compressed;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Getters pair with setters for the ad listener, app event listener, config and size; the other
 * setters have no getter here.
 */
public interface AdManager extends IInterface {
    void setAdSizeProvider(AdSizeProvider provider);

    void pause();

    void setStateFlag(boolean value);

    void destroy();

    boolean isReady();

    void resume();

    void setAdConfig(AdConfig config);

    void setModeFlag(boolean value);

    String getAdName();

    void setAdListener(AdListener listener);

    void setSpecificParams(AdSpecificParams adSpecificParams);

    AdConfig getAdConfig();

    AdSize getAdSize();

    void stop();

    boolean loadAd(AdRequest request);

    void setAppEventListener(AppEventListener listener);

    void setAdSize(AdSize adSize);

    void setFormatListener(AdFormatListener listener);

    String getPrimaryLabel();

    void setExtraText(String text);

    void reset();

    boolean isActive();

    AdListener getAdListener();

    AppEventListener getAppEventListener();

    void setTrackingListener(AdTrackingListener listener);

    void loadAdWithInfo(AdRequest request, AdRequestInfo info);

    void setEventHandler(AdEventHandler handler);

    VideoController getVideoController();

    void setCallbackHandler(AdCallbackHandler handler);

    ResponseInfo getResponseInfo();

    void setCustomText(String text);

    void setTestListener(AdTestListener listener);

    Bundle getExtras();

    void setInitialAdInfo(InitialAdInfo initialAdInfo, String text);

    void setRewardListener(AdRewardListener rewardListener);

    void setVideoOptions(VideoOptions options);

    void setPlaybackCallback(AdPlaybackCallback callback);

    void setStateCallback(AdStateCallback stateCallback);

    void setMediaListener(AdMediaListener listener);

    String getSecondaryLabel();
}
