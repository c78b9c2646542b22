/*
 * Keeps a set of named special-order flags in two places at once: the HashMap it extends, keyed by
 * the flag's name, and a private Boolean field of the same name. Each setter writes the field and
 * puts the value under its string key. Each getter reads the map through getValueByKey and copies
 * the result back into the field, so the map holds the effective value and the fields only echo
 * the last read or write. A flag that was never set is absent from the map and reads as false.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;
import java.util.HashMap;

/**
 * SpecOrder spec
 */
public class SpecOrdRes extends HashMap<String, Boolean> implements Serializable {
    /**
     * These false initial values are never what a getter returns; the first getter call overwrites
     * them with the map's value, or with false from getValueByKey.
     */
    private Boolean Trunk = false;//行李箱
    private Boolean Pet = false;//攜帶寵物
    private Boolean WheelChair = false;
    private Boolean VIP = false;
    private Boolean DeliverGoods = false;//傳送貨物
    private Boolean MoveHouse = false;//搬家
    private Boolean DriveAgent = false;//司機代用
    private Boolean WomenDriver = false;//婦女駕駛
    private Boolean ElectricalConn = false;
    private Boolean Coupon = false;//有優惠券
    private Boolean AirportDropOff = false;
    private Boolean BabyTeam = false;//兒童安全座椅
    private Boolean ResponseNoCar = false;//回應無車訊息
    private Boolean PhoneCharging = false; //手機充電器
    private Boolean AirCleaner = false; //空氣清淨機

    /**
     * The Memo flags are ordinary entries too; their keys keep the Memo prefix, so MemoNoChat is
     * stored under "MemoNoChat".
     */
    private Boolean MemoNeedAssist = false;
    private Boolean MemoNoRouteSpecified = false; //不要指定路線
    private Boolean MemoUseNavigation = false; //請使用衛星導航系統
    private Boolean MemoNoChat = false; //不要和我聊天
    private Boolean MemoNoMusic = false; //不要聽音樂

    private Boolean NoRV = false;

    /**
     * Leaves the map empty: the field initializers are not copied in, so a new object has size()
     * 0. Only flags passed through a setter, or put directly, appear as entries.
     */
    public SpecOrdRes() {
    }

    // A key that was never put counts as false
    private boolean getValueByKey(String key) {
        // If a key is present with a null value, as after setTrunk(null), the conditional unboxes
        // that null and throws NullPointerException instead of returning false.
        return containsKey(key) ? get(key) : false;
    }

    public Boolean getTrunk() {
        // Assigning inside the return keeps the field in step with the map, so entries changed
        // through inherited Map methods such as put, remove or clear show up in the field after
        // the next read.
        return Trunk = getValueByKey("Trunk");
    }

    public void setTrunk(Boolean trunk) {
        Trunk = trunk;
        // Getters read this entry, not the field; updating only the field would leave getTrunk
        // returning the old map value. The key literal must match the one in getTrunk exactly.
        put("Trunk", Trunk);
    }

    public Boolean getPet() {
        return Pet = getValueByKey("Pet");
    }

    public void setPet(Boolean pet) {
        Pet = pet;
        put("Pet", Pet);
    }

    public Boolean getWheelChair() {
        return WheelChair = getValueByKey("WheelChair");
    }

    public void setWheelChair(Boolean wheelChair) {
        WheelChair = wheelChair;
        put("WheelChair", WheelChair);
    }

    public Boolean getVIP() {
        return VIP = getValueByKey("VIP");
    }

    public void setVIP(Boolean VIP) {
        this.VIP = VIP;
        put("VIP", VIP);
    }

    public Boolean getDeliverGoods() {
        return DeliverGoods = getValueByKey("DeliverGoods");
    }

    public void setDeliverGoods(Boolean deliverGoods) {
        DeliverGoods = deliverGoods;
        put("DeliverGoods", DeliverGoods);
    }

    public Boolean getMoveHouse() {
        return MoveHouse = getValueByKey("MoveHouse");
    }

    public void setMoveHouse(Boolean moveHouse) {
        MoveHouse = moveHouse;
        put("MoveHouse", MoveHouse);
    }

    public Boolean getDriveAgent() {
        return DriveAgent = getValueByKey("DriveAgent");
    }

    public void setDriveAgent(Boolean driveAgent) {
        DriveAgent = driveAgent;
        put("DriveAgent", DriveAgent);
    }

    public Boolean getWomenDriver() {
        return WomenDriver = getValueByKey("WomenDriver");
    }

    public void setWomenDriver(Boolean womenDriver) {
        WomenDriver = womenDriver;
        put("WomenDriver", WomenDriver);
    }

    public Boolean getElectricalConn() {
        return ElectricalConn = getValueByKey("ElectricalConn");
    }

    public void setElectricalConn(Boolean electricalConn) {
        ElectricalConn = electricalConn;
        put("ElectricalConn", ElectricalConn);
    }

    public Boolean getCoupon() {
        return Coupon = getValueByKey("Coupon");
    }

    public void setCoupon(Boolean coupon) {
        Coupon = coupon;
        put("Coupon", Coupon);
    }

    public Boolean getAirportDropOff() {
        return AirportDropOff = getValueByKey("AirportDropOff");
    }

    public void setAirportDropOff(Boolean airportDropOff) {
        AirportDropOff = airportDropOff;
        put("AirportDropOff", AirportDropOff);
    }

    public Boolean getBabyTeam() {
        return BabyTeam = getValueByKey("BabyTeam");
    }

    public void setBabyTeam(Boolean babyTeam) {
        BabyTeam = babyTeam;
        put("BabyTeam", BabyTeam);
    }

    public Boolean getResponseNoCar() {
        return ResponseNoCar = getValueByKey("ResponseNoCar");
    }

    public void setResponseNoCar(Boolean responseNoCar) {
        ResponseNoCar = responseNoCar;
        put("ResponseNoCar", ResponseNoCar);
    }

    public Boolean getPhoneCharging() {
        return PhoneCharging = getValueByKey("PhoneCharging");
    }

    public void setPhoneCharging(Boolean phoneCharging) {
        PhoneCharging = phoneCharging;
        put("PhoneCharging", PhoneCharging);
    }

    public Boolean getAirCleaner() {
        return AirCleaner = getValueByKey("AirCleaner");
    }

    public void setAirCleaner(Boolean airCleaner) {
        AirCleaner = airCleaner;
        put("AirCleaner", AirCleaner);
    }

    public Boolean getMemoNeedAssist() {
        return MemoNeedAssist = getValueByKey("MemoNeedAssist");
    }

    public void setMemoNeedAssist(Boolean memoNeedAssist) {
        MemoNeedAssist = memoNeedAssist;
        put("MemoNeedAssist", MemoNeedAssist);
    }

    public Boolean getMemoNoRouteSpecified() {
        return MemoNoRouteSpecified = getValueByKey("MemoNoRouteSpecified");
    }

    public void setMemoNoRouteSpecified(Boolean memoNoRouteSpecified) {
        MemoNoRouteSpecified = memoNoRouteSpecified;
        put("MemoNoRouteSpecified", MemoNoRouteSpecified);
    }

    public Boolean getMemoUseNavigation() {
        return MemoUseNavigation = getValueByKey("MemoUseNavigation");
    }

    public void setMemoUseNavigation(Boolean memoUseNavigation) {
        MemoUseNavigation = memoUseNavigation;
        put("MemoUseNavigation", MemoUseNavigation);
    }

    public Boolean getMemoNoChat() {
        return MemoNoChat = getValueByKey("MemoNoChat");
    }

    public void setMemoNoChat(Boolean memoNoChat) {
        MemoNoChat = memoNoChat;
        put("MemoNoChat", MemoNoChat);
    }

    public Boolean getMemoNoMusic() {
        return MemoNoMusic = getValueByKey("MemoNoMusic");
    }

    public void setMemoNoMusic(Boolean memoNoMusic) {
        MemoNoMusic = memoNoMusic;
        put("MemoNoMusic", MemoNoMusic);
    }

    public Boolean getNoRV() {
        return NoRV = getValueByKey("NoRV");
    }

    public void setNoRV(Boolean NoRV) {
        // The parameter shadows the field, hence this.NoRV; the put uses the parameter, which
        // holds the same value.
        this.NoRV = NoRV;
        put("NoRV", NoRV);
    }
}
