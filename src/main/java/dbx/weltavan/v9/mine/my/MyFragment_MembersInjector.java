/*
 * Fills the injectable fields of a MyFragment from three providers. The base-class CommonBean
 * field is set through BaseV9Fragment_MembersInjector, then the fragment's own commonBean and
 * presenter fields are set. The static inject methods let a component assign fields directly
 * without building an injector, which is how DaggerMyComponent uses them.
 */
package dbx.weltavan.v9.mine.my;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<MyPresenter> presenterProvider;

  private MyFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider, Provider<MyPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyFragment instance) {
    // Superclass fields are set before the subclass's own, and each provider's get() is called
    // once per injection in this order. The two CommonBean providers are queried separately, so
    // the two fields hold the same object only if both providers return it.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<MyFragment> create(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider, Provider<MyPresenter> presenterProvider) {
    return new MyFragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider);
  }

  public static void injectCommonBean(MyFragment instance, CommonBean commonBean) {
    // Assigns the field directly, so commonBean and presenter must stay visible to this package;
    // making either private would stop this line from compiling.
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(MyFragment instance, MyPresenter presenter) {
    instance.presenter = presenter;
  }
}
