package dbx.weltavan.api_signing.signing_rep;

import java.io.Serializable;

/**
 * 「cs」欄位回傳的是處理後的內容，例如登入時會回傳認證參數(算是保留欄位
 * */
public class SigningBaseRep implements Serializable {

    /**
     * S is a primitive int. A response without it reads as 0, the same value the table lists for
     * ExceptionError. The capital S is the JSON key Gson matches, so do not rename it.
     */
    private int S;//	Int		處理結果狀態
    /**
     {Success = -1,            //失敗
     ExceptionError = 0,             //例外
     TM sign err = 1,                       //認證失敗 (帳號或是密碼，沒有驗證成功)
     InValidInfo = 2,                    //輸入資料驗證失敗
     Attemp = 3                      //失敗超過0次
     PwdExpired = 4,             //密碼失效(使用初始密碼登入系統或是超過可使用天數)
     AlreadySave = 5,            //已儲存故不可再儲存
     CompanyNotExists = 6,       //公司不存在
     NotMatchCompAcct = 7,       //公司編號與商務卡號不符
     NotAlterByTM = 8,           //不可被Tm修改資料
     Initial = 99                    //未有帳號密碼初始狀態*/
    private String rd;//	String		狀態訊息，呼叫createOrder 第 2 次才有的機制。只有成功的時候才會變(與原先的會相反，從 +-全改為 - 0 +
    private String rmsg;//	String		錯誤訊息(主動發現的錯誤訊息 rmsg，對方回報的錯誤訊息 errorMessage)
    /**
     * The subclasses inherit this field. Gson leaves it null when the key is missing.
     */
    private String cs;//	String		認證，使用變數名稱為 Client Sign，核對簽章後 report

    public int getS() {
        return S;
    }

    public void setS(int s) {
        S = s;
    }

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    public String getRmsg() {
        return rmsg;
    }

    public void setRmsg(String rmsg) {
        this.rmsg = rmsg;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }
}
