package mx.dramerio.sdk.compressed;

public interface ViewPositionHandler {
    void updatePosition(int left, int top, boolean animate);
}
