/*
 * Supplies a ManualPayEditDispatchQueryData to Dagger by calling manualPayEditJobIdData() on the
 * held module; get() routes through the static helper, so instance and static callers share one
 * null-checked path.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.payinfo.data.ManualPayEditDispatchQueryData;

public final class ManualPayEditModule_ManualPayEditJobIdDataFactory implements Factory<ManualPayEditDispatchQueryData> {
  private final ManualPayEditModule module;

  public ManualPayEditModule_ManualPayEditJobIdDataFactory(ManualPayEditModule module) {
    this.module = module;
  }

  @Override
  public ManualPayEditDispatchQueryData get() {
    return manualPayEditJobIdData(module);
  }

  public static ManualPayEditModule_ManualPayEditJobIdDataFactory create(ManualPayEditModule module) {
    return new ManualPayEditModule_ManualPayEditJobIdDataFactory(module);
  }

  public static ManualPayEditDispatchQueryData manualPayEditJobIdData(ManualPayEditModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // injection sites never receive null.
    return Preconditions.checkNotNullFromProvides(instance.manualPayEditJobIdData());
  }
}
