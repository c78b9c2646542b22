/*
 * Adds no fields or behavior, so it holds exactly what DispatchEstimatedReq defines.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class DispatchEstimatedTaxiReq extends DispatchEstimatedReq {

}
