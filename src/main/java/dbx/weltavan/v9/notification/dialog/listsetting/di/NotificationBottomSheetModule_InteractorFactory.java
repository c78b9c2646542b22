/*
 * Builds the bottom sheet's Interactor through the module's interactor(...) method, passing it a
 * PushListPrefsHelper taken from the given provider. get() resolves the helper and then delegates
 * to the static interactor method. The component can also call that static method directly with a
 * value it already has.
 */
package dbx.weltavan.v9.notification.dialog.listsetting.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.notification.dialog.listsetting.NotificationBottomSheetContract;
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationBottomSheetModule_InteractorFactory implements Factory<NotificationBottomSheetContract.Interactor> {
  private final NotificationBottomSheetModule module;

  private final Provider<PushListPrefsHelper> pushListPrefsHelperProvider;

  private NotificationBottomSheetModule_InteractorFactory(NotificationBottomSheetModule module,
      Provider<PushListPrefsHelper> pushListPrefsHelperProvider) {
    this.module = module;
    this.pushListPrefsHelperProvider = pushListPrefsHelperProvider;
  }

  @Override
  public NotificationBottomSheetContract.Interactor get() {
    // The helper provider is queried on every get(). With the DoubleCheck-wrapped provider the
    // component uses, this yields the same PushListPrefsHelper each time.
    return interactor(module, pushListPrefsHelperProvider.get());
  }

  public static NotificationBottomSheetModule_InteractorFactory create(
      NotificationBottomSheetModule module,
      Provider<PushListPrefsHelper> pushListPrefsHelperProvider) {
    return new NotificationBottomSheetModule_InteractorFactory(module, pushListPrefsHelperProvider);
  }

  public static NotificationBottomSheetContract.Interactor interactor(
      NotificationBottomSheetModule instance, PushListPrefsHelper pushListPrefsHelper) {
    // The module receives the helper already resolved. A null interactor from the module raises
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.interactor(pushListPrefsHelper));
  }
}
