package mx.dramerio.sdk.compressed;

// A message builder that starts from the message type's default instance.
public abstract class ProtoMessageBase<M, B extends ProtoMessageBase<M, B>> {
    public final M defaultInstance;

    protected ProtoMessageBase(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
