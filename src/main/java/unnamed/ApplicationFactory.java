/*
 * Provider that wraps the Application from another provider in a new ApplicationHolder on every
 * get call. create and newInstance offer the same construction as static helpers.
 */
package unnamed;

import android.app.Application;

public final class ApplicationFactory implements InstanceProvider {
    private final InstanceProvider provider;

    public ApplicationFactory(InstanceProvider provider) {
        this.provider = provider;
    }

    public static ApplicationFactory create(InstanceProvider instanceProvider) {
        return new ApplicationFactory(instanceProvider);
    }

    public static ApplicationHolder newInstance(Application application) {
        return new ApplicationHolder(application);
    }

    @Override
    public ApplicationHolder get() {
        // The inner provider must yield an Application, or this cast throws ClassCastException.
        return newInstance((Application) this.provider.get());
    }
}
