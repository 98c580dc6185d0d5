package mx.dramerio.sdk.compressed;

public final class ProtoStreamReader {
}
