/*
 * Builds the ProfileContract.Router from a ProfileFragment, a MainPageIntent and an
 * AlertDialogBuilder through ProfileModule.router. The create method captures the three providers.
 * Then get pulls one value from each and delegates to the static router method, which can also be
 * called directly with values already in hand. No router is retained between calls, so each get
 * builds through the module again.
 */
package dbx.weltavan.v9.mine.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.mine.profile.ProfileContract;
import dbx.weltavan.v9.mine.profile.ProfileFragment;
import dbx.weltavan.v9.payment.MainPageIntent;

public final class ProfileModule_RouterFactory implements Factory<ProfileContract.Router> {
  private final ProfileModule module;

  private final Provider<ProfileFragment> fragmentProvider;

  private final Provider<MainPageIntent> intentUtilsProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private ProfileModule_RouterFactory(
      ProfileModule module,
      Provider<ProfileFragment> fragmentProvider,
      Provider<MainPageIntent> intentUtilsProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.intentUtilsProvider = intentUtilsProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public ProfileContract.Router get() {
    // The fragment provider is resolved first, so if it throws, the intent and dialog builder
    // providers are never called.
    return router(
        module, fragmentProvider.get(), intentUtilsProvider.get(), alertDialogBuilderProvider.get());
  }

  public static ProfileModule_RouterFactory create(
      ProfileModule module,
      Provider<ProfileFragment> fragmentProvider,
      Provider<MainPageIntent> intentUtilsProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new ProfileModule_RouterFactory(
        module, fragmentProvider, intentUtilsProvider, alertDialogBuilderProvider);
  }

  public static ProfileContract.Router router(
      ProfileModule instance,
      ProfileFragment fragment,
      MainPageIntent intentUtils,
      AlertDialogBuilder alertDialogBuilder) {
    // A null router from the module fails here with NullPointerException rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(
        instance.router(fragment, intentUtils, alertDialogBuilder));
  }
}
