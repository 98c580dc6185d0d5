package mx.dramerio.sdk.compressed;

public interface ValueSupplier {
    Object get();
}
