/*
 * Supplies a ChangeNumberVerificationInteractor by passing a MemberApiContract.Helper to the
 * module's interactor method. get resolves the helper from its provider and then calls the static
 * interactor method. The component skips this factory object and calls interactor directly with a
 * helper it assembled itself.
 */
package dbx.weltavan.v9.mine.my_account.change_number.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.member.MemberApiContract;
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationInteractor;

import javax.inject.Provider;

public final class ChangeNumberVerificationModule_InteractorFactory implements Factory<ChangeNumberVerificationInteractor> {
  private final ChangeNumberVerificationModule module;

  private final Provider<MemberApiContract.Helper> memberApiHelperProvider;

  public ChangeNumberVerificationModule_InteractorFactory(
      ChangeNumberVerificationModule module,
      Provider<MemberApiContract.Helper> memberApiHelperProvider) {
    this.module = module;
    this.memberApiHelperProvider = memberApiHelperProvider;
  }

  @Override
  public ChangeNumberVerificationInteractor get() {
    return interactor(module, memberApiHelperProvider.get());
  }

  public static ChangeNumberVerificationModule_InteractorFactory create(
      ChangeNumberVerificationModule module,
      Provider<MemberApiContract.Helper> memberApiHelperProvider) {
    return new ChangeNumberVerificationModule_InteractorFactory(module, memberApiHelperProvider);
  }

  public static ChangeNumberVerificationInteractor interactor(
      ChangeNumberVerificationModule instance, MemberApiContract.Helper memberApiHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no caller ever receives a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.interactor(memberApiHelper));
  }
}
