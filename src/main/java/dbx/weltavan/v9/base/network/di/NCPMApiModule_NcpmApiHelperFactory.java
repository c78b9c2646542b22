/*
 * Supplies an NCPMApiContract by combining a Body, a Context and an NCPMApi in
 * NCPMApiModule.ncpmApiHelper. It depends on a Body binding as well as on the api. Each get reads
 * all three providers in that order, passes the values to the module, and keeps nothing between
 * calls.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;

public final class NCPMApiModule_NcpmApiHelperFactory implements Factory<NCPMApiContract> {
  private final NCPMApiModule module;

  private final Provider<NCPMApiContract.Body> bodyProvider;

  private final Provider<Context> contextProvider;

  /**
   * This field holds the NCPMApi provider. Its name differs from the static method's parameter
   * api, but both carry the same NCPMApi value.
   */
  private final Provider<NCPMApi> repositoryProvider;

  private NCPMApiModule_NcpmApiHelperFactory(NCPMApiModule module,
      Provider<NCPMApiContract.Body> bodyProvider, Provider<Context> contextProvider,
      Provider<NCPMApi> repositoryProvider) {
    this.module = module;
    this.bodyProvider = bodyProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NCPMApiContract get() {
    return ncpmApiHelper(module, bodyProvider.get(), contextProvider.get(), repositoryProvider.get());
  }

  public static NCPMApiModule_NcpmApiHelperFactory create(NCPMApiModule module,
      Provider<NCPMApiContract.Body> bodyProvider, Provider<Context> contextProvider,
      Provider<NCPMApi> repositoryProvider) {
    return new NCPMApiModule_NcpmApiHelperFactory(module, bodyProvider, contextProvider, repositoryProvider);
  }

  public static NCPMApiContract ncpmApiHelper(NCPMApiModule instance, NCPMApiContract.Body body,
      Context context, NCPMApi api) {
    return Preconditions.checkNotNullFromProvides(instance.ncpmApiHelper(body, context, api));
  }
}
