/*
 * Creates the notice-list interactor by passing the push-list preferences helper from its provider
 * to the module's interactor method. In DaggerNoticeListComponent the helper provider is itself
 * DoubleCheck-wrapped, so interactors made there share one helper, while this factory on its own
 * makes a new interactor on every get call.
 */
package dbx.weltavan.v9.notification.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.notification.list.NoticeListInteractor;
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;

public final class NoticeListModule_InteractorFactory implements Factory<NoticeListInteractor> {
  private final NoticeListModule module;

  private final Provider<PushListPrefsHelper> pushListPrefsHelperProvider;

  private NoticeListModule_InteractorFactory(NoticeListModule module,
      Provider<PushListPrefsHelper> pushListPrefsHelperProvider) {
    this.module = module;
    this.pushListPrefsHelperProvider = pushListPrefsHelperProvider;
  }

  @Override
  public NoticeListInteractor get() {
    // The helper is fetched before the module method runs, so any failure while building the
    // helper surfaces here first.
    return interactor(module, pushListPrefsHelperProvider.get());
  }

  public static NoticeListModule_InteractorFactory create(NoticeListModule module,
      Provider<PushListPrefsHelper> pushListPrefsHelperProvider) {
    return new NoticeListModule_InteractorFactory(module, pushListPrefsHelperProvider);
  }

  public static NoticeListInteractor interactor(NoticeListModule instance,
      PushListPrefsHelper pushListPrefsHelper) {
    // A null interactor from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.interactor(pushListPrefsHelper));
  }
}
