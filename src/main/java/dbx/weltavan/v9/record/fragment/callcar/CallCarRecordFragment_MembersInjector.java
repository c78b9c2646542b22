/*
 * Fills the injectable fields of a CallCarRecordFragment from two providers. One is the CommonBean
 * field, which is set through the base-class injector; the other is the presenter field. Each
 * injectMembers call asks every provider for a value once, so whether instances are shared depends
 * entirely on how those providers behave.
 */
package dbx.weltavan.v9.record.fragment.callcar;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class CallCarRecordFragment_MembersInjector implements MembersInjector<CallCarRecordFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CallCarRecordPresenter> presenterProvider;

  public CallCarRecordFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CallCarRecordPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CallCarRecordFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<CallCarRecordPresenter> presenterProvider) {
    return new CallCarRecordFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CallCarRecordFragment instance) {
    // The base-class field is assigned through BaseV9Fragment_MembersInjector before the subclass
    // presenter, so the base part of the fragment is filled first.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a component can assign the presenter directly without building this injector; it
   * writes the field as given and overwrites any earlier value.
   */
  public static void injectPresenter(CallCarRecordFragment instance,
      CallCarRecordPresenter presenter) {
    instance.presenter = presenter;
  }
}
