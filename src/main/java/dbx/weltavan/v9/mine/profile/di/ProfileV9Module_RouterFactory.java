/*
 * Builds the ProfileV9Contract.Router from the module using the fragment, a MainPageIntent and an
 * AlertDialogBuilder drawn from providers. get() fetches all three at call time and passes them to
 * the static router method, which calls the module and rejects a null result. In the component,
 * the fragment comes from an InstanceFactory, so the router always receives the fragment handed to
 * the builder.
 */
package dbx.weltavan.v9.mine.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.mine.profile.ProfileV9Contract;
import dbx.weltavan.v9.mine.profile.ProfileV9Fragment;
import dbx.weltavan.v9.payment.MainPageIntent;

import javax.inject.Provider;

public final class ProfileV9Module_RouterFactory implements Factory<ProfileV9Contract.Router> {
  private final ProfileV9Module module;

  private final Provider<ProfileV9Fragment> fragmentProvider;

  private final Provider<MainPageIntent> intentUtilsProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  public ProfileV9Module_RouterFactory(ProfileV9Module module,
      Provider<ProfileV9Fragment> fragmentProvider,
      Provider<MainPageIntent> intentUtilsProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.intentUtilsProvider = intentUtilsProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public ProfileV9Contract.Router get() {
    // Fetches each dependency again on every call. Only the component's DoubleCheck wrapper keeps
    // the router, and so these inputs, to a single build.
    return router(module, fragmentProvider.get(), intentUtilsProvider.get(), alertDialogBuilderProvider.get());
  }

  public static ProfileV9Module_RouterFactory create(ProfileV9Module module,
      Provider<ProfileV9Fragment> fragmentProvider,
      Provider<MainPageIntent> intentUtilsProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new ProfileV9Module_RouterFactory(module, fragmentProvider, intentUtilsProvider, alertDialogBuilderProvider);
  }

  public static ProfileV9Contract.Router router(ProfileV9Module instance, ProfileV9Fragment fragment,
      MainPageIntent intentUtils, AlertDialogBuilder alertDialogBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, intentUtils, alertDialogBuilder));
  }
}
