/*
 * Returns the value currently held by the wrapped JsonHolder each time get is called.
 */
package mx.dramerio.sdk.compressed;

public final class JsonValueSupplier implements ValueSupplier {
    public final JsonHolder record;

    @Override
    public final Object get() {
        return record.value;
    }

    public JsonValueSupplier(JsonHolder record) {
        this.record = record;
    }
}
