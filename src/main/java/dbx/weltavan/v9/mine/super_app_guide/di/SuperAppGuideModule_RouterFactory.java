/*
 * Turns the guide activity into a SuperAppGuideContract.Router through the module. The instance
 * form reads the activity from a provider on each get. The static router method takes the activity
 * directly, calls the module, and throws if the result is null.
 */
package dbx.weltavan.v9.mine.super_app_guide.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideActivity;
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideContract;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuperAppGuideModule_RouterFactory implements Factory<SuperAppGuideContract.Router> {
  private final SuperAppGuideModule module;

  private final Provider<SuperAppGuideActivity> activityProvider;

  public SuperAppGuideModule_RouterFactory(SuperAppGuideModule module,
      Provider<SuperAppGuideActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SuperAppGuideContract.Router get() {
    // The activity is fetched again on each call, so the router is built from whatever instance
    // the provider returns at that moment.
    return router(module, activityProvider.get());
  }

  public static SuperAppGuideModule_RouterFactory create(SuperAppGuideModule module,
      Provider<SuperAppGuideActivity> activityProvider) {
    return new SuperAppGuideModule_RouterFactory(module, activityProvider);
  }

  public static SuperAppGuideContract.Router router(SuperAppGuideModule instance,
      SuperAppGuideActivity activity) {
    // A null router from the module makes this throw, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.router(activity));
  }
}
