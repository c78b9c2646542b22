package dbx.weltavan.api_signing.signing_rep;

import dbx.weltavan.v9.base.model.api_object.Cl;

import java.io.Serializable;
import java.util.List;

public class CreateOrderRep extends SigningBaseRep implements Serializable {

    /**
     * oi	String		訂單號碼
     dn	String		courtesy name(尊榮/蓬威計程車行)
     di	String		交易代碼
     tf	String		TF 欄位代表使用者授權請款的金額。不適合再單位換算，可能是小數點第一位的值等等
     cl	List		請參照前次提供的cl格式定義
     */

    private String oi;//	String		訂單號碼
    private String dn;//	String		courtesy name(尊榮/蓬威計程車行)
    private String di;//	String		交易代碼
    /**
     * Unlike the int tf in ConfirmOrderRep and CancelOrderRep, this stays a String. Any numeric
     * parse must accept non-integer text.
     */
    private String tf;//	String		TF 欄位代表使用者授權請款的金額。不適合再單位換算，可能是小數點第一位的值等等
    /**
     * Gson leaves cl null when absent. Other fields are also null if their keys are missing.
     */
    private List<Cl> cl;//	List		請參照前次提供的cl格式定義

    public String getOi() {
        return oi;
    }

    public void setOi(String oi) {
        this.oi = oi;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getDi() {
        return di;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public String getTf() {
        return tf;
    }

    public void setTf(String tf) {
        this.tf = tf;
    }

    public List<Cl> getCl() {
        return cl;
    }

    public void setCl(List<Cl> cl) {
        this.cl = cl;
    }
}
