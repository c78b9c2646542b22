/*
 * Adds no fields, so callers see only the inherited SigningBaseRep fields.
 */
package dbx.weltavan.api_signing.signing_rep;

import java.io.Serializable;

public class ShowCompanyInfoRep extends SigningBaseRep implements Serializable {
}
