package dbx.weltavan.api_signing.signing_req;

import java.io.Serializable;

//CheckAccountStatus
public class CheckAccountStatusReq extends SigningBaseReq implements Serializable{
    //檢查用戶帳號時效
}
