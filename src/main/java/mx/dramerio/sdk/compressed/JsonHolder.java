package mx.dramerio.sdk.compressed;

public class JsonHolder {
    /**
     * Starts as null.
     */
    public Object value;
}
