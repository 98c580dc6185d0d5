package mx.dramerio.sdk.compressed;

public class ResponseData {
    public boolean immersive;
    public String json;
}
