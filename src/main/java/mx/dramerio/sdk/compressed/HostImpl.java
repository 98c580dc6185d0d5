package mx.dramerio.sdk.compressed;

public class HostImpl implements HostView {
    /**
     * Both fields start null and are set from outside.
     */
    public ViewPositionListener positionListener;
    public ViewPositionHandler positionHandler;
}
