/*
 * Each constant carries a fixed int through getCode. Brand codes and request codes share one enum,
 * so ordinal and code differ: WeltaVan has ordinal 0 and code 1.
 */
package dbx.weltavan.Options;

/**
 * Codes of the old generation: the brand (its code is the CarID integer of the build: 1 for
 * WeltaVan, 2 for the city-taxi brand) and the request codes of the portrait picker.
 */
public enum Constants {
    WeltaVan(1), CityTaxi(2), SelectPic(101), TakeAPic(102), CROPPHOTO(103);

    private final int code;

    Constants(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
