/*
 * Exposes the CommonBean supplied by a MainModule. get() forwards to provideCommonBean, which
 * calls the module method on every use and throws a NullPointerException on a null result.
 * DaggerMainComponent caches the first value through DoubleCheck.
 */
package dbx.weltavan.v9.base.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;

@SuppressWarnings("PMD")
public final class MainModule_ProvideCommonBeanFactory implements Factory<CommonBean> {
  private final MainModule module;

  private MainModule_ProvideCommonBeanFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CommonBean get() {
    return provideCommonBean(module);
  }

  public static MainModule_ProvideCommonBeanFactory create(MainModule module) {
    return new MainModule_ProvideCommonBeanFactory(module);
  }

  public static CommonBean provideCommonBean(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommonBean());
  }
}
