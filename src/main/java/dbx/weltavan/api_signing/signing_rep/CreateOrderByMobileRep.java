/*
 * Adds no fields, so only the inherited SigningBaseRep fields carry the result.
 */
package dbx.weltavan.api_signing.signing_rep;

import java.io.Serializable;

public class CreateOrderByMobileRep extends SigningBaseRep implements Serializable  {

    //不回值
}
