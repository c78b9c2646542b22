/*
 * Serializable bundle of vehicle-related strings plus a rate and a business certificate pair.
 * DriverInfoObj holds one of these as ExtensionInfo.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class DExInfoObj implements Serializable {

    private String Series;
    private String Brand;
    /**
     * It is kept as a String, so no date parsing or range check happens here.
     */
    private String ManufactureYM;
    /**
     * It is a boxed Float, so null stands for an absent rate, and unboxing a null value throws
     * NullPointerException.
     */
    private Float Rate;
    /**
     * The certificate is stored as an Integer type paired with a String of data, and nothing here
     * checks that both are set.
     */
    private Integer BusiRegCertType;
    private String BusiRegCertData;

    public String getSeries() {
        return Series;
    }

    public void setSeries(String series) {
        Series = series;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getManufactureYM() {
        return ManufactureYM;
    }

    public void setManufactureYM(String manufactureYM) {
        ManufactureYM = manufactureYM;
    }

    public Float getRate() {
        return Rate;
    }

    public void setRate(Float rate) {
        Rate = rate;
    }

    public Integer getBusiRegCertType() {
        return BusiRegCertType;
    }

    public void setBusiRegCertType(Integer busiRegCertType) {
        BusiRegCertType = busiRegCertType;
    }

    public String getBusiRegCertData() {
        return BusiRegCertData;
    }

    public void setBusiRegCertData(String busiRegCertData) {
        BusiRegCertData = busiRegCertData;
    }
}
