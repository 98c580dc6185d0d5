package mx.dramerio.sdk.compressed;

import android.graphics.Rect;

public final class ViewportChangeListener implements ViewportCallback {
    public final HostActivity host;

    /**
     * Only the top-left corner of the visible rect is forwarded. Either receiver may be absent,
     * and each is skipped when null.
     */
    @Override
    public final void onViewportChanged(ViewportInfo viewPort) {
        HostView hostView = host.getHostView();
        Rect visibleRect = viewPort.visibleRect;
        int left = visibleRect.left;
        int top = visibleRect.top;
        HostImpl hostImpl = (HostImpl) hostView;
        ViewPositionListener positionListener = hostImpl.positionListener;
        if (positionListener != null) {
            positionListener.onPositionChanged(left, top);
        }
        ViewPositionHandler positionHandler = hostImpl.positionHandler;
        if (positionHandler != null) {
            // The third argument is always false from this path.
            positionHandler.updatePosition(left, top, false);
        }
    }

    public ViewportChangeListener(HostActivity host) {
        this.host = host;
    }
}
