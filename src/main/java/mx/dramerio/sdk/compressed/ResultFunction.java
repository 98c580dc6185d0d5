package mx.dramerio.sdk.compressed;

public interface ResultFunction {
    Object apply(Object input);
}
