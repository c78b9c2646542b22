/*
 * Builds the Dagger component for the schedule screen. Its only injection sets the base CommonBean
 * field on a ScheduleFragment through BaseV9Fragment_MembersInjector. The Builder requires a
 * fragment and a MainComponent before build succeeds. Each inject call reads the CommonBean afresh
 * from the MainComponent.
 */
package dbx.weltavan.v9.schedule.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.schedule.ScheduleFragment;

public final class DaggerScheduleComponent {
  private DaggerScheduleComponent() {
  }

  public static ScheduleComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ScheduleComponent.Builder {
    private MainComponent mainComponent;

    private ScheduleFragment fragment;

    @Override
    public Builder fragment(ScheduleFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public Builder plus(ScheduleModule module) {
      // The module is null-checked but not stored. build does not need it, and nothing in this
      // component reads it.
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ScheduleComponent build() {
      // Missing fragment or MainComponent makes build throw IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, ScheduleFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
            return new ScheduleComponentImpl(mainComponent, fragment);
    }
  }

  private static final class ScheduleComponentImpl implements ScheduleComponent {
    private final ScheduleComponentImpl scheduleComponentImpl = this;

    private final MainComponent mainComponent;

    ScheduleComponentImpl(MainComponent mainComponentParam, ScheduleFragment fragmentParam) {
      this.mainComponent = mainComponentParam;

    }

    @Override
    public void inject(ScheduleFragment fragment) {
      injectScheduleFragment(fragment);
    }

    private ScheduleFragment injectScheduleFragment(ScheduleFragment instance) {
      // Throws NullPointerException if the MainComponent returns a null CommonBean.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      return instance;
    }

  }
}
