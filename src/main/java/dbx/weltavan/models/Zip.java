/*
 * Mutable holder of a city name and its list of Area objects, each carrying just a name; the list
 * is null until setAreaList is called.
 */
package dbx.weltavan.models;

import java.util.List;

/**
 * A city with its areas (districts), from the city-to-areas table of the resources.
 */
public class Zip {

    private String cityName;
    /**
     * Kept as given, not copied, so later changes to the caller's list show here.
     */
    private List<Area> areaList;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<Area> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Area> areaList) {
        this.areaList = areaList;
    }

    public static class Area {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
