package dbx.weltavan.api_signing.signing_req;

import java.io.Serializable;

//ChkMultiCompany
public class ChkMultiCompanyReq extends SigningBaseReq implements Serializable {
    //取得使⽤用用者的企業帳號
}
