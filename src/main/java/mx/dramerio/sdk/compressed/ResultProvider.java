package mx.dramerio.sdk.compressed;

public interface ResultProvider {
    Object resolve();
}
