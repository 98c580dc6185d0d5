package mx.dramerio.sdk.compressed;

// A conditional user property: set once its trigger event happens, dropped on time-out or expiry.
public final class ParcelableResult {
    public final String packageName;
    public final String origin;
    public final ParcelableInfo userProperty;
    public final long creationTimestamp;
    public final boolean active;
    public final String triggerEventName;
    public final ParcelableItem timedOutEvent;
    public final long triggerTimeout;
    public final ParcelableItem triggeredEvent;
    public final long timeToLive;
    public final ParcelableItem expiredEvent;

    public ParcelableResult(String packageName, String origin, ParcelableInfo userProperty, long creationTimestamp,
            boolean active, String triggerEventName, ParcelableItem timedOutEvent, long triggerTimeout,
            ParcelableItem triggeredEvent, long timeToLive, ParcelableItem expiredEvent) {
        this.packageName = packageName;
        this.origin = origin;
        this.userProperty = userProperty;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
