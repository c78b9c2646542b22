/*
 * Groups CReasonRes entries into three separate lists, CancelReason1 to CancelReason3, each read
 * and replaced through its own accessor pair.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.util.List;

public class GetCancelReasonRes extends PhoneNewBaseRes {

    /**
     * None of the three lists has an initializer, so any one of them may be null when not set.
     */
    private List<CReasonRes> CancelReason1;
    private List<CReasonRes> CancelReason2;
    private List<CReasonRes> CancelReason3;

    public List<CReasonRes> getCancelReason1() {
        return CancelReason1;
    }

    public void setCancelReason1(List<CReasonRes> CancelReason1) {
        this.CancelReason1 = CancelReason1;
    }

    public List<CReasonRes> getCancelReason2() {
        return CancelReason2;
    }

    public void setCancelReason2(List<CReasonRes> CancelReason2) {
        this.CancelReason2 = CancelReason2;
    }

    public List<CReasonRes> getCancelReason3() {
        return CancelReason3;
    }

    public void setCancelReason3(List<CReasonRes> CancelReason3) {
        this.CancelReason3 = CancelReason3;
    }
}
