/*
 * Exposes PayRecordDetailModule's AlertDialogBuilder as an injectable Factory; it needs only the
 * module, and get() calls the module on each request.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class PayRecordDetailModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final PayRecordDetailModule module;

  public PayRecordDetailModule_AlertDialogBuilderFactory(PayRecordDetailModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static PayRecordDetailModule_AlertDialogBuilderFactory create(PayRecordDetailModule module) {
    return new PayRecordDetailModule_AlertDialogBuilderFactory(module);
  }

  /** Proxies {@link PayRecordDetailModule#alertDialogBuilder()}. */
  public static AlertDialogBuilder alertDialogBuilder(PayRecordDetailModule instance) {
    // checkNotNullFromProvides turns a null from alertDialogBuilder() into a NullPointerException,
    // so the builder handed on is never null.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
