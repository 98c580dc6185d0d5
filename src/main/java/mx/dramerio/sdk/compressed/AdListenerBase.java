package mx.dramerio.sdk.compressed;

// Told how an ad load ended.
public abstract class AdListenerBase {
    public abstract void onFailure(LoadError adError);

    /**
     * The ad arrives as Object; receivers cast it to the type they expect.
     */
    public abstract void onSuccess(Object ad);
}
