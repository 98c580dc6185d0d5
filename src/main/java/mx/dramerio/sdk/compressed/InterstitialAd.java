package mx.dramerio.sdk.compressed;

/**
 * A marker interface with no methods.
 */
public interface InterstitialAd {
}
