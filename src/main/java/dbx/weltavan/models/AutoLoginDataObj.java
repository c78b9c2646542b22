/*
 * Serializable holder for a login result: a status from UserStatus plus one VehicleRes and two
 * VehicleRes lists, each set independently with no checks between them.
 */
package dbx.weltavan.models;

import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;

import java.io.Serializable;
import java.util.List;

public class AutoLoginDataObj implements Serializable {

    /**
     * The numbers in the first four comments match each constant's ordinal, so reordering or
     * inserting constants changes the ordinal() values.
     */
    public enum UserStatus {
        //正常登入 0
        NONE,
        //等待車輛 1
        To_WAIT_CAR,
        //已搭車 2
        TO_GET_CAR,
        //已預約 3
        TO_BOOKING,
        //已搭乘 to search more car
        TO_MORE_CAR,
        //顯示預約提醒
        SHOW_BOOKING_HINT,

    }

    /**
     * Starts as NONE, so a fresh instance reports a normal login until a status is set.
     */
    private UserStatus userStatus = UserStatus.NONE;

    /**
     * Serializing this object succeeds only if these fields, when non-null, are serializable too.
     */
    private VehicleRes vehicleRes;
    private List<VehicleRes> vehicleResList;
    private List<VehicleRes> needRatingList;

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public VehicleRes getVehicleRes() {
        return vehicleRes;
    }

    public void setVehicleRes(VehicleRes vehicleRes) {
        this.vehicleRes = vehicleRes;
    }

    public List<VehicleRes> getVehicleResList() {
        return vehicleResList;
    }

    public void setVehicleResList(List<VehicleRes> vehicleResList) {
        this.vehicleResList = vehicleResList;
    }

    public List<VehicleRes> getNeedRatingList() {
        return needRatingList;
    }

    public void setNeedRatingList(List<VehicleRes> needRatingList) {
        this.needRatingList = needRatingList;
    }
}
