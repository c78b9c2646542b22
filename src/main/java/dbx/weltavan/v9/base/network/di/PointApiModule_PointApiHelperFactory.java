/*
 * Supplies a PointApiContract from PointApiModule.pointApiHelper, whose only input is a PointApi;
 * it needs no Context or CommonBean.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PointApi;
import dbx.weltavan.v9.base.network.helper.point.PointApiContract;

public final class PointApiModule_PointApiHelperFactory implements Factory<PointApiContract> {
  private final PointApiModule module;

  private final Provider<PointApi> pointApiProvider;

  private PointApiModule_PointApiHelperFactory(PointApiModule module,
      Provider<PointApi> pointApiProvider) {
    this.module = module;
    this.pointApiProvider = pointApiProvider;
  }

  @Override
  public PointApiContract get() {
    // Whether the same PointApi comes back on each call depends on that provider, not on this
    // class.
    return pointApiHelper(module, pointApiProvider.get());
  }

  public static PointApiModule_PointApiHelperFactory create(PointApiModule module,
      Provider<PointApi> pointApiProvider) {
    return new PointApiModule_PointApiHelperFactory(module, pointApiProvider);
  }

  public static PointApiContract pointApiHelper(PointApiModule instance, PointApi pointApi) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.pointApiHelper(pointApi));
  }
}
