package mx.dramerio.sdk.compressed;

public interface MediaStatusCallback {
    void notifyListeners(int[] changeTypes);

    void updateMediaState();
}
