/*
 * Builder that collects modules through chained setters and, in build, assembles an
 * AdComponentImpl from them, the app component given at construction, four freshly created default
 * modules and an executor from ExecutorModules. The data source, event sink, listener and owner
 * modules must be set before build, while identity and config are optional and are passed on as
 * null when unset.
 */
package unnamed;

final class ModuleBuilder implements AdComponentBuilder {
    private IdentityModule identity;
    private ConfigModule config;
    private DataSourceModule dataSource;
    private EventSinkModule eventSink;
    private ListenerModule listener;
    private OwnerModule owner;
    private final AdsComponent appComponent;

    ModuleBuilder(AdsComponent appComponent, ModuleBuilderToken token) {
        this.appComponent = appComponent;
    }

    @Override
    public final AdComponentBuilder withOwner(OwnerModule ownerModule) {
        this.owner = ownerModule;
        return this;
    }

    @Override
    public final AdComponentBuilder withListener(ListenerModule listenerModule) {
        this.listener = listenerModule;
        return this;
    }

    @Override
    public final AdComponent build() {
        BuilderChecks.requireSet(this.dataSource, DataSourceModule.class);
        BuilderChecks.requireSet(this.eventSink, EventSinkModule.class);
        BuilderChecks.requireSet(this.listener, ListenerModule.class);
        BuilderChecks.requireSet(this.owner, OwnerModule.class);
        OwnerModule ownerModule = this.owner;
        ListenerModule listenerModule = this.listener;
        // New options, params, handler and adapter modules are made on each build call, so two
        // components built by one builder never receive the same instances of these four.
        OptionsModule optionsModule = new OptionsModule();
        ParamsModule paramsModule = new ParamsModule();
        HandlerModule handlerModule = new HandlerModule();
        AdapterModule adapterModule = new AdapterModule();
        DataSourceModule dataSourceModule = this.dataSource;
        EventSinkModule eventSinkModule = this.eventSink;
        // The executor is fetched from the static provider on each build call rather than stored
        // in the builder.
        ExecutorHolder executor = ExecutorModules.provideExecutor();
        IdentityModule identityModule = this.identity;
        ConfigModule configModule = this.config;
        AdsComponent component = this.appComponent;
        // The arguments follow the AdComponentImpl constructor order, with null passed in two
        // fixed positions.
        return new AdComponentImpl(component, ownerModule, listenerModule, optionsModule, paramsModule, handlerModule, adapterModule, dataSourceModule, eventSinkModule, executor, null, identityModule, configModule, null);
    }

    @Override
    public final BaseComponentBuilder withConfig(ConfigModule configModule) {
        this.config = configModule;
        return this;
    }

    @Override
    public final AdComponentBuilder withEventSink(EventSinkModule eventSinkModule) {
        this.eventSink = eventSinkModule;
        return this;
    }

    @Override
    public final AdComponentBuilder withDataSource(DataSourceModule dataSourceModule) {
        this.dataSource = dataSourceModule;
        return this;
    }

    @Override
    public final BaseComponentBuilder withIdentity(IdentityModule identityModule) {
        this.identity = identityModule;
        return this;
    }
}
