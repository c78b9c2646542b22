/*
 * Receives the result of an address lookup through one of five methods. Every method except
 * ConnectError is tagged with its GetAddressUtil query type. The outcomes are one matched
 * location, a location plus a candidate list, a failed address, a connection error with no
 * details, or another error for the given address.
 */
package dbx.weltavan.taxi_interface;

import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.util.GetAddressUtil;

import java.util.List;

public interface GetAddressInterface {
    void rightAddress(GetAddressUtil.QueryType queryType,
                      LocationInfo locationInfo);

    void selectAddress(GetAddressUtil.QueryType queryType,
                       LocationInfo locationInfo,
                       List<LocationInfo> ListInfo);
    void failAddress(GetAddressUtil.QueryType queryType,
                     LocationInfo errorAddress);
    void ConnectError();
    void otherError(GetAddressUtil.QueryType queryType,
                    LocationInfo errorAddress);
}
