/*
 * Supplies CallCarMapRepo objects to Dagger. create() stores a GpsAPI provider, and each get()
 * resolves one GpsAPI and passes it to newInstance, which constructs a new repository every time.
 */
package dbx.weltavan.v9.car;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.GpsAPI;

public final class CallCarMapRepo_Factory implements Factory<CallCarMapRepo> {
    private final Provider<GpsAPI> apiProvider;

    private CallCarMapRepo_Factory(Provider<GpsAPI> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public CallCarMapRepo get() {
        return newInstance(apiProvider.get());
    }

    public static CallCarMapRepo_Factory create(Provider<GpsAPI> apiProvider) {
        return new CallCarMapRepo_Factory(apiProvider);
    }

    public static CallCarMapRepo newInstance(GpsAPI api) {
        return new CallCarMapRepo(api);
    }
}
