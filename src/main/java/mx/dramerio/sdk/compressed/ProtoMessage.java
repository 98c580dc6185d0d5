package mx.dramerio.sdk.compressed;

public final class ProtoMessage {
    public static final ProtoMessage defaultInstance = new ProtoMessage();
}
