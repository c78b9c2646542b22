/*
 * Fills the injectable fields of a ChooseCompanyFragment that already exists rather than
 * constructing one. The injectMembers method first sets the inherited CommonBean through
 * BaseV9Fragment_MembersInjector, then assigns the presenter taken from its provider.
 */
package dbx.weltavan.v9.mine.signing.choose;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class ChooseCompanyFragment_MembersInjector
    implements MembersInjector<ChooseCompanyFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<ChooseCompanyPresenter> presenterProvider;

  private ChooseCompanyFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<ChooseCompanyPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChooseCompanyFragment instance) {
    // The base-class field is set before the subclass field, so the inherited bean is already in
    // place when the presenter is assigned.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ChooseCompanyFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<ChooseCompanyPresenter> presenterProvider) {
    return new ChooseCompanyFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  public static void injectPresenter(
      ChooseCompanyFragment instance, ChooseCompanyPresenter presenter) {
    // This writes the field directly, so presenter must stay visible to this package; making it
    // private would stop this line compiling.
    instance.presenter = presenter;
  }
}
