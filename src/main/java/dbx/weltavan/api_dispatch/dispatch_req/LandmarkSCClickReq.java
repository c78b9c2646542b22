/*
 * Records a CSID and a CType as ints. The nested ClickType enum maps five names to the codes 1
 * through 5, but the class stores CType only as a raw int.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class LandmarkSCClickReq extends DispatchBaseReq {
    private int CSID;

    /**
     * For example, setCType(ClickType.CLICK_TYPE_SHOP_CALL_CAR_CLICK.getValue()) stores 4.
     * setCType takes any int, so values outside 1 to 5 are not rejected here.
     */
    private int CType;

    /**
     * 1 => Logo checking.
     * 2 => Checking store information.
     * 3 => Checking store offers.
     * 4 => Calling a car from the store.
     * 5 => Using store offers.
     */
    public enum ClickType
    {
        CLICK_TYPE_LOGO_CLICK       (1),
        CLICK_TYPE_SHOP_INFO_CLICK  (2),
        CLICK_TYPE_SHOP_OFFERS_CLICK(3),
        CLICK_TYPE_SHOP_CALL_CAR_CLICK(4),
        CLICK_TYPE_SHOP_USE_OFFERS_CLICK(5);
        /**
         * Set once in the constructor and read only through getValue, so each constant keeps its
         * code.
         */
        private int mVal;

        ClickType(int mVal) {
            this.mVal = mVal;
        }
        public int getValue() {
            return mVal;
        }
    }

    public int getCSID() {
        return CSID;
    }

    public void setCSID(int csid) {
        CSID = csid;
    }

    public int getCType() {
        return CType;
    }

    public void setCType(int cType) {
        CType = cType;
    }

}
