package dbx.weltavan.v9.callcar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.callcar.v9.CallCarV9Contract;
import dbx.weltavan.v9.callcar.v9.CallCarV9Fragment;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallCarV9Module_RouterFactory implements Factory<CallCarV9Contract.Router> {
  private final CallCarV9Module module;

  private final Provider<CallCarV9Fragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  public CallCarV9Module_RouterFactory(CallCarV9Module module,
      Provider<CallCarV9Fragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public CallCarV9Contract.Router get() {
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static CallCarV9Module_RouterFactory create(CallCarV9Module module,
      Provider<CallCarV9Fragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new CallCarV9Module_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static CallCarV9Contract.Router router(CallCarV9Module instance,
      CallCarV9Fragment fragment, AlertDialogBuilder alertDialogBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
