package mx.dramerio.sdk.compressed;

public interface Provider<T> {
    T fetch();
}
