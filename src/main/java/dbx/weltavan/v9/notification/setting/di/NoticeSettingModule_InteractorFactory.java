/*
 * Creates the notice settings interactor by passing a DataKeeperApiContract helper to
 * NoticeSettingModule.interactor. The component wraps this factory in DoubleCheck, so the helper
 * is pulled and the interactor built only once per component; the factory itself caches nothing.
 */
package dbx.weltavan.v9.notification.setting.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiContract;
import dbx.weltavan.v9.notification.setting.NoticeSettingContract;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NoticeSettingModule_InteractorFactory implements Factory<NoticeSettingContract.Interactor> {
  private final NoticeSettingModule module;

  private final Provider<DataKeeperApiContract> dataKeeperApiHelperProvider;

  public NoticeSettingModule_InteractorFactory(NoticeSettingModule module,
      Provider<DataKeeperApiContract> dataKeeperApiHelperProvider) {
    this.module = module;
    this.dataKeeperApiHelperProvider = dataKeeperApiHelperProvider;
  }

  @Override
  public NoticeSettingContract.Interactor get() {
    // The helper provider is resolved at call time, so the helper and its own dependencies are
    // built here rather than when the factory is constructed.
    return interactor(module, dataKeeperApiHelperProvider.get());
  }

  public static NoticeSettingModule_InteractorFactory create(NoticeSettingModule module,
      Provider<DataKeeperApiContract> dataKeeperApiHelperProvider) {
    return new NoticeSettingModule_InteractorFactory(module, dataKeeperApiHelperProvider);
  }

  public static NoticeSettingContract.Interactor interactor(NoticeSettingModule instance,
      DataKeeperApiContract dataKeeperApiHelper) {
    // A null from the module method becomes a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.interactor(dataKeeperApiHelper));
  }
}
