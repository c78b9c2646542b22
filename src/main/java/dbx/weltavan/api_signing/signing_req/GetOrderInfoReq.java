package dbx.weltavan.api_signing.signing_req;

import java.io.Serializable;

//GetOrderInfo: the signing account's orders; the shared fields (cpn, cid, rd, cs) say whose.
public class GetOrderInfoReq extends SigningBaseReq implements Serializable {
}
