package mx.dramerio.sdk.compressed;

// Gives the ad response currently held.
public class ResponseDataProvider implements Provider<ResponseData> {
    public ResponseData current;

    @Override
    public ResponseData fetch() {
        return current;
    }
}
