/*
 * Creates the notice settings router by calling NoticeSettingModule.router with the
 * NoticeSettingFragment. The fragment provider is resolved at get() time. In the component it is
 * an InstanceFactory holding the fragment given to the builder, and DoubleCheck memoizes the
 * result, so one router stays tied to that fragment for the component's lifetime.
 */
package dbx.weltavan.v9.notification.setting.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.notification.setting.NoticeSettingContract;
import dbx.weltavan.v9.notification.setting.NoticeSettingFragment;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NoticeSettingModule_RouterFactory implements Factory<NoticeSettingContract.Router> {
  private final NoticeSettingModule module;

  private final Provider<NoticeSettingFragment> fragmentProvider;

  public NoticeSettingModule_RouterFactory(NoticeSettingModule module,
      Provider<NoticeSettingFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NoticeSettingContract.Router get() {
    // Each call passes the provider's fragment to the module; this class stores no router itself.
    return router(module, fragmentProvider.get());
  }

  public static NoticeSettingModule_RouterFactory create(NoticeSettingModule module,
      Provider<NoticeSettingFragment> fragmentProvider) {
    return new NoticeSettingModule_RouterFactory(module, fragmentProvider);
  }

  public static NoticeSettingContract.Router router(NoticeSettingModule instance, NoticeSettingFragment fragment) {
    // A null router from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
