/*
 * On each get, fetches ResponseData through the source, which must be a ResponseDataProvider, and
 * parses its json text into a JSONObject. Text that is not valid JSON gives null.
 */
package mx.dramerio.sdk.compressed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseJsonSupplier implements ValueSupplier {
    public final Provider<ResponseData> source;

    @Override
    public final Object get() {
        String json = ((ResponseDataProvider) source).fetch().json;
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public ResponseJsonSupplier(Provider<ResponseData> source) {
        this.source = source;
    }
}
