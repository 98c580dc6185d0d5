package mx.dramerio.sdk.compressed;

public interface ViewPositionListener {
    void onPositionChanged(int left, int top);
}
