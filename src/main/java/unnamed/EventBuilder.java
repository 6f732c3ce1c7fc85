/*
 * Builder that gathers an event name and timestamp, then builds an EventComponentImpl with the app
 * and session components it was created with; build requires both values to have been set.
 */
package unnamed;

final class EventBuilder implements EventComponentBuilder {
    private Long timestamp;
    private String name;
    private final AdsComponent appComponent;
    private final SessionComponent session;

    EventBuilder(AdsComponent appComponent, SessionComponent session, EventBuilderToken token) {
        this.appComponent = appComponent;
        this.session = session;
    }

    @Override
    public final EventComponentBuilder setName(String name) {
        // Calling getClass on a null name throws NullPointerException here, before the field is
        // assigned.
        name.getClass();
        this.name = name;
        return this;
    }

    @Override
    public final EventComponentBuilder setTimestampMillis(long timestampMillis) {
        // The timestamp is kept boxed so that an unset value stays null for the check in build.
        this.timestamp = Long.valueOf(timestampMillis);
        return this;
    }

    @Override
    public final EventComponent build() {
        BuilderChecks.requireSet(this.timestamp, Long.class);
        BuilderChecks.requireSet(this.name, String.class);
        return new EventComponentImpl(this.appComponent, this.session, this.timestamp, this.name, null);
    }
}
