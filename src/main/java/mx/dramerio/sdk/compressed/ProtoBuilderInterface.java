package mx.dramerio.sdk.compressed;

public interface ProtoBuilderInterface {
}
