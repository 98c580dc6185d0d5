/*
 * Builder that starts from ProtoMessage.defaultInstance; both constructors pass the same default
 * to the base class.
 */
package mx.dramerio.sdk.compressed;

public final class ProtoBuilder extends ProtoMessageBase<ProtoMessage, ProtoBuilder> implements ProtoBuilderInterface {
    public ProtoBuilder() {
        super(ProtoMessage.defaultInstance);
    }

    public ProtoBuilder(ProtoStreamReader reader) {
        super(ProtoMessage.defaultInstance);
    }
}
