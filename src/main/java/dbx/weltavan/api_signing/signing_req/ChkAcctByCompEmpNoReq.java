/*
 * Request holder that adds tax number, employee number and phone strings to the base signing
 * fields. Its accessors only store and return the values, with no checks, so null or empty input
 * passes through unchanged.
 */
package dbx.weltavan.api_signing.signing_req;

import java.io.Serializable;

//ChkAcctByCompEmpNo
public class ChkAcctByCompEmpNoReq extends SigningBaseReq implements Serializable {
    //當使⽤用戶啟動企業驗證，處理相關查詢、驗證與新增⾏行行為。（⽤用戶輸入企業代號時使⽤用）
    private String TaxNumber;
    private String EmpNumber;
    private String Phone;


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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
