/*
 * Request holder that adds tax number, employee number and transaction number strings to the base
 * signing fields, for a check of a transaction code.
 */
package dbx.weltavan.api_signing.signing_req;

import java.io.Serializable;

//ChkTransNo
public class ChkTransNoReq extends SigningBaseReq implements Serializable{
    //⽤戶于第1⽅式註冊驗證完企業後，因續輸入⼯工號取得交易通⾏行碼後，丟置本API提供給平台檢驗資料正確性，以判定是否成功⾃自動輸入企業帳號，解除綁定。
    //Action = ChkTransNo
    private String TaxNumber;
    private String EmpNumber;
    /**
     * Kept as a string, so any leading zeros in the code survive; the accessors do no validation.
     */
    private String TransNumber;

    public String getTaxNumber() {
        return TaxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        TaxNumber = taxNumber;
    }

    public String getEmpNumber() {
        return EmpNumber;
    }

    public void setEmpNumber(String empNumber) {
        EmpNumber = empNumber;
    }

    public String getTransNumber() {
        return TransNumber;
    }

    public void setTransNumber(String transNumber) {
        TransNumber = transNumber;
    }


}
