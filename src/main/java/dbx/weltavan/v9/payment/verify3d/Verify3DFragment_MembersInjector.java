/*
 * Fills the injectable fields of a Verify3DFragment: the shared CommonBean is set through the base
 * fragment's injector, then the presenter is written straight into the fragment's presenter field.
 */
package dbx.weltavan.v9.payment.verify3d;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class Verify3DFragment_MembersInjector implements MembersInjector<Verify3DFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<Verify3DPresenter> presenterProvider;

  private Verify3DFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<Verify3DPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Verify3DFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<Verify3DPresenter> presenterProvider) {
    return new Verify3DFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(Verify3DFragment instance) {
    // The base-class field is set before the presenter, the same order DaggerVerify3DComponent
    // uses when it injects without providers.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a component can set the presenter without holding providers; it assigns the field
   * directly, so that field must stay visible to this package.
   */
  public static void injectPresenter(Verify3DFragment instance, Verify3DPresenter presenter) {
    instance.presenter = presenter;
  }
}
