/*
 * Supplies an NCPMApiContract.Body from NCPMApiModule.body, which takes a CommonBean and a Context
 * but no NCPMApi or Retrofit. The NCPMApiContract helper factory in this package takes a Provider
 * of this same Body type. A null body from the module throws a NullPointerException.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;

public final class NCPMApiModule_BodyFactory implements Factory<NCPMApiContract.Body> {
  private final NCPMApiModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<Context> contextProvider;

  private NCPMApiModule_BodyFactory(NCPMApiModule module,
      Provider<CommonBean> commonBeanProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NCPMApiContract.Body get() {
    // The common bean is requested before the context, the reverse of the login and member helper
    // factories, which take both.
    return body(module, commonBeanProvider.get(), contextProvider.get());
  }

  public static NCPMApiModule_BodyFactory create(NCPMApiModule module,
      Provider<CommonBean> commonBeanProvider, Provider<Context> contextProvider) {
    return new NCPMApiModule_BodyFactory(module, commonBeanProvider, contextProvider);
  }

  public static NCPMApiContract.Body body(NCPMApiModule instance, CommonBean commonBean,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.body(commonBean, context));
  }
}
