/*
 * On apply, ignores its input and releases the host surface only when the response is marked
 * immersive. It then detaches the view and pauses the host before returning the resolver's result.
 */
package mx.dramerio.sdk.compressed;

public final class AdPauseFunction implements ResultFunction {
    public final HostActivity host;
    public final ResponseData config;
    public final ResultProvider resolver;

    @Override
    public final Object apply(Object input) {
        if (config.immersive) {
            host.releaseSurface();
        }
        host.detachView();
        host.onPause();
        return resolver.resolve();
    }

    public AdPauseFunction(ContextHolder holder, HostActivity host, ResponseData config, ResultProvider resolver) {
        this.host = host;
        this.config = config;
        this.resolver = resolver;
    }
}
