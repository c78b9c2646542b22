/*
 * Creates CommonBean objects that need no dependencies. The factory itself is a lazily created
 * singleton held in InstanceHolder, while each get() still returns a new CommonBean.
 */
package dbx.weltavan.v9.base.common;

import dagger.internal.Factory;

@SuppressWarnings("PMD")
public final class CommonBean_Factory implements Factory<CommonBean> {
  @Override
  public CommonBean get() {
    return newInstance();
  }

  public static CommonBean_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommonBean newInstance() {
    return new CommonBean();
  }

  private static final class InstanceHolder {
    private static final CommonBean_Factory INSTANCE = new CommonBean_Factory();
  }
}
