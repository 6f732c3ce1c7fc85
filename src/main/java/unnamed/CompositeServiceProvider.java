package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class CompositeServiceProvider implements InstanceFactory {
  private final InstanceProvider primaryProvider;
  private final InstanceProvider fallbackProvider;
  private final InstanceProvider executorProvider;

  public CompositeServiceProvider(
      InstanceProvider context, InstanceProvider toastUtils, InstanceProvider scheduledExecutor) {
    this.primaryProvider = context;
    this.fallbackProvider = toastUtils;
    this.executorProvider = scheduledExecutor;
  }

  @Override
  public final Object get() {
    // Both providers are wrapped lazily, so only the branch the flag picks creates its instance.
    // The executor is fetched every time.
    LazyInstance context = LazyProviders.lazy(this.primaryProvider);
    LazyInstance toastUtils = LazyProviders.lazy(this.fallbackProvider);
    ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) this.executorProvider.get();

    ServicesApi fledgeAdServicesApi;
    // The flag is read on each get(), so a changed flag takes effect on the next call.
    if (((Boolean) FlagStore.getInstance().getValue(FeatureFlags.WRAPPER_ENABLED))) {
      fledgeAdServicesApi = new ScheduledServicesApi((ServicesApi) context.get(), scheduledExecutor);
    } else {
      fledgeAdServicesApi = (ServicesApi) toastUtils.get();
    }
    // Neither branch may yield null.
    ProvisionChecks.checkNotNull(fledgeAdServicesApi);
    return fledgeAdServicesApi;
  }
}
