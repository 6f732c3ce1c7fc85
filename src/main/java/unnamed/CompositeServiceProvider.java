/*
 * Supplies a ServicesApi that is chosen on each get call by the WRAPPER_ENABLED flag. When the
 * flag is true, the primary provider's instance is wrapped in a ScheduledServicesApi with the
 * executor; otherwise the fallback provider's instance is returned as it is. Both providers pass
 * through LazyProviders before the choice is made.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class CompositeServiceProvider implements InstanceFactory {
  private final InstanceProvider primaryProvider;
  private final InstanceProvider fallbackProvider;
  private final InstanceProvider executorProvider;

  public CompositeServiceProvider(
      InstanceProvider primaryProvider, InstanceProvider fallbackProvider, InstanceProvider executorProvider) {
    this.primaryProvider = primaryProvider;
    this.fallbackProvider = fallbackProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    LazyInstance lazyPrimary = LazyProviders.lazy(this.primaryProvider);
    LazyInstance lazyFallback = LazyProviders.lazy(this.fallbackProvider);
    // The executor is fetched on every call, even when the flag sends the result to the fallback
    // and the executor goes unused.
    ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) this.executorProvider.get();

    ServicesApi fledgeAdServicesApi;
    if (((Boolean) FlagStore.getInstance().getValue(FeatureFlags.WRAPPER_ENABLED))) {
      fledgeAdServicesApi = new ScheduledServicesApi((ServicesApi) lazyPrimary.get(), scheduledExecutor);
    } else {
      fledgeAdServicesApi = (ServicesApi) lazyFallback.get();
    }
    ProvisionChecks.checkNotNull(fledgeAdServicesApi);
    return fledgeAdServicesApi;
  }
}
