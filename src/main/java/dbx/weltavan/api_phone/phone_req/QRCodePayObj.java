/*
 * Payment request for a QR-code flow, extending DispatchBaseReq with a transaction number, pay
 * amount, ticket flag and ticket price, and optional HappyGo, UUPON and CTBC bank info. It also
 * carries a QR order number, an IVENO value and a job ID. Every member is a getter and setter pair
 * with no validation, so nothing checks that the amount, ticket price or optional info objects fit
 * together.
 */
package dbx.weltavan.api_phone.phone_req;

import dbx.weltavan.api_dispatch.dispatch_obj.CtbcBankInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

import java.io.Serializable;

public class QRCodePayObj extends DispatchBaseReq implements Serializable {
    /**
     * TransactionNo and JobID start as empty strings rather than null; the other reference fields
     * start as null.
     */
    private String TransactionNo = "";
    private Integer PayAmt;
    /**
     * A primitive boolean behind Boolean accessors: the getter autoboxes, and setUseTik(null)
     * throws NullPointerException when Java unboxes the argument.
     */
    private boolean UseTik = false;
    private Integer TikPrice;
    private HappyGoInfoObj UseHappyGo;
    private UUPONInfoObj UseUUPON;

    private String QROrderNo;
    private String IVENO;

    private String JobID = "";

    private CtbcBankInfoObj CtbcBankInfo;

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public String getIVENO() {
        return IVENO;
    }

    public void setIVENO(String IVENO) {
        this.IVENO = IVENO;
    }

    public Integer getPayAmt() {
        return PayAmt;
    }

    public void setPayAmt(Integer payAmt) {
        PayAmt = payAmt;
    }

    public String getTransactionNo() {
        return TransactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        TransactionNo = transactionNo;
    }

    public Boolean getUseTik() {
        return UseTik;
    }

    public void setUseTik(Boolean useTik) {
        UseTik = useTik;
    }

    public Integer getTikPrice() {
        return TikPrice;
    }

    public void setTikPrice(Integer tikPrice) {
        TikPrice = tikPrice;
    }

    public String getQROrderNo() {
        return QROrderNo;
    }

    public void setQROrderNo(String QROrderNo) {
        this.QROrderNo = QROrderNo;
    }

    public HappyGoInfoObj getUseHappyGo() {
        return UseHappyGo;
    }

    public void setUseHappyGo(HappyGoInfoObj useHappyGo) {
        UseHappyGo = useHappyGo;
    }

    public UUPONInfoObj getUseUUPON() {
        return UseUUPON;
    }

    public void setUseUUPON(UUPONInfoObj useUUPON) {
        UseUUPON = useUUPON;
    }

    /**
     * The accessor names differ from the field name. Code that serializes by field, as Gson does,
     * uses the key CtbcBankInfo; code that goes by bean getters sees a property named useCtbcBp.
     */
    public CtbcBankInfoObj getUseCtbcBp() {
        return CtbcBankInfo;
    }

    public void setUseCtbcBp(CtbcBankInfoObj ctbcBankInfo) {
        this.CtbcBankInfo = ctbcBankInfo;
    }
}
