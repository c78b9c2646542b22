/*
 * Callback for a dispatch request whose success, fail and error handlers all do nothing, so the
 * request's outcome brings no visible change.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;

class HuaweiLocationPickerActivity$2
    implements DispatchPostCallBack<BaseRep>
{

    final HuaweiLocationPickerActivity this$0;

    HuaweiLocationPickerActivity$2(HuaweiLocationPickerActivity activity)
    {
        super();
        this$0 = activity;
    }

    public void error(Throwable throwable)
    {
    }

    public void fail(Integer integer, String s, BaseRep baserep)
    {
    }

    public void success(BaseRep baserep)
    {
    }
}
