/*
 * Adds no fields or methods to BaseRep; it only gives that base type a distinct class of its own.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.credit_api;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

public class NCPMEditRep extends BaseRep {
}
