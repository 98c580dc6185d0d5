package mx.dramerio.sdk.compressed;

/**
 * Adds nothing to LoadError.
 */
public class InterstitialLoadError extends LoadError {
}
