/*
 * Serializable record of a transaction result: pay type, status, a code and transaction number, an
 * amount, and a list of PaymentDetailObj entries. Every member is a plain getter and setter pair
 * except getAmount, which substitutes zero for a missing amount.
 */
package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 通知交易結果
public class PaymentStatusObj implements Serializable {
    private Integer PayType;            //支付型態
    private Integer Status;             //支付結果
    private Integer AASCode;
    private String AASTranNo;
    private Integer Amount;
    /**
     * Starts as an empty ArrayList, so getDetail on a fresh object returns a list, but setDetail
     * can replace it with null or with a list the caller still holds.
     */
    private List<PaymentDetailObj> Detail = new ArrayList<PaymentDetailObj>();

    public Integer getPayType() {
        return PayType;
    }

    public void setPayType(Integer payType) {
        PayType = payType;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Integer getAASCode() {
        return AASCode;
    }

    public void setAASCode(Integer AASCode) {
        this.AASCode = AASCode;
    }

    public String getAASTranNo() {
        return AASTranNo;
    }

    public void setAASTranNo(String AASTranNo) {
        this.AASTranNo = AASTranNo;
    }

    public Integer getAmount() {
        // Maps a missing amount to 0 so callers can unbox without a null check; the field itself
        // stays null, so this getter cannot tell an unset amount from a real zero.
        return (Amount == null) ? new Integer(0) : Amount;
    }

    public void setAmount(Integer amount) {
        Amount = amount;
    }

    public List<PaymentDetailObj> getDetail() {
        return Detail;
    }

    public void setDetail(List<PaymentDetailObj> detail) {
        Detail = detail;
    }
}
