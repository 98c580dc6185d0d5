package mx.dramerio.sdk.compressed;

/**
 * Carries no fields or methods.
 */
public class LoadError {
}
