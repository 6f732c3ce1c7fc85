/*
 * Builds a new AdRequestHandler on every get call from the current values of its providers, a
 * fresh SignalCollector and the shared ClockSource instance. The Context comes from appProvider,
 * and each other provider supplies one constructor argument through a cast, so each must yield the
 * type its cast expects or get throws ClassCastException. Because the providers are asked again on
 * each call, whether a dependency is shared or recreated is decided by those providers, not by
 * this factory.
 */
package unnamed;

import android.content.Context;

public final class AppModuleFactory implements ProviderFactory {
    private final ValueProvider networkProvider;
    private final ValueProvider versionInfoProvider;
    private final ValueProvider schedulerProvider;
    private final ValueProvider consentProvider;
    private final ValueProvider contextProvider;
    private final ValueProvider loggerProvider;
    private final ValueProvider sessionProvider;
    private final ValueProvider appProvider;
    private final ValueProvider configurationProvider;

    public AppModuleFactory(ValueProvider contextProvider, ValueProvider appProvider, ValueProvider networkProvider, ValueProvider loggerProvider, ValueProvider versionInfoProvider, ValueProvider sessionProvider, ValueProvider schedulerProvider, ValueProvider consentProvider, ValueProvider configurationProvider) {
        this.contextProvider = contextProvider;
        this.appProvider = appProvider;
        this.networkProvider = networkProvider;
        this.loggerProvider = loggerProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerProvider = schedulerProvider;
        this.consentProvider = consentProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public final Object get() {
        // A new SignalCollector is made per call, so no two handlers built here share one.
        SignalCollector signalCollector = new SignalCollector();
        Context context = (Context) this.appProvider.get();
        NetworkMonitor networkMonitor = (NetworkMonitor) this.networkProvider.get();
        EventLogger eventLogger = (EventLogger) this.loggerProvider.get();
        // versionInfoProvider is cast to VersionInfoModule and read through provideVersionInfo
        // instead of get, so only that module type works here.
        VersionInfo versionInfo = ((VersionInfoModule) this.versionInfoProvider).provideVersionInfo();
        ClockSource clockSource = ClockSource.getInstance();
        TaskScheduler taskScheduler = (TaskScheduler) this.schedulerProvider.get();
        ConsentManager consentManager = (ConsentManager) this.consentProvider.get();
        return new AdRequestHandler(signalCollector, context, networkMonitor, eventLogger, versionInfo, clockSource, taskScheduler, consentManager, (AdConfiguration) this.configurationProvider.get());
    }
}
