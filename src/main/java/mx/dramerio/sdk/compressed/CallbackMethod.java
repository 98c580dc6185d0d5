package mx.dramerio.sdk.compressed;

public enum CallbackMethod {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

    public static CallbackMethod[] allValues() {
        return values();
    }
}
