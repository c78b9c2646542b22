/*
 * Declares twenty-two enum constants with no fields or methods; each constant's name and ordinal
 * are its only data.
 */
package dbx.weltavan.helper;

public enum PrefsKey {
    pushToken,
    UserInfo,
    CarInfo,
    Option,
    WeltaVanVmds,
    WeltaVanApi,
    BonusUrl,
    CityTaxiApi,
    CityTaxiVmds,
    MemberInfo,
    MemberVer,
    TaxiInfo,
    PhoneVer,
    PackagePic,
    LeaderPic,
    ETCVER,
    AppParam,
    PackagePicVer,
    LeaderPicVer,
    FreewayDontShwo,
    UseMvpn,
    Mvpn,
}
