/*
 * Request holder that adds only a tax-number string to the base signing fields; the accessors
 * store and return it unchanged.
 */
package dbx.weltavan.api_signing.signing_req;

import java.io.Serializable;

//ChkAcctByCompNo
public class ChkAcctByCompNoReq extends SigningBaseReq implements Serializable {
    //當使⽤用戶啟動企業驗證，處理相關查詢、驗證與新增⾏行行為。（⽤用戶輸入企業編號時使⽤用）
    private String TaxNumber;

    public String getTaxNumber() {
        return TaxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        TaxNumber = taxNumber;
    }
}
