package dbx.weltavan.v9.callcar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallCarV9Module_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final CallCarV9Module module;

  public CallCarV9Module_AlertDialogBuilderFactory(CallCarV9Module module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static CallCarV9Module_AlertDialogBuilderFactory create(CallCarV9Module module) {
    return new CallCarV9Module_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(CallCarV9Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
