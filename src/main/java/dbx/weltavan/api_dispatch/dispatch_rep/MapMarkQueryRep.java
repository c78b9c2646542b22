/*
 * Serializable BaseRep response with a list of GISMapMarkTileObj tiles and a separate list of
 * strings named DrawGeohash.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkTileObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapMarkQueryRep extends BaseRep implements Serializable {

    private List<GISMapMarkTileObj> Data = new ArrayList<GISMapMarkTileObj>();

    /**
     * Both lists start empty, and nothing here ties their sizes or order to each other.
     */
    private List<String> DrawGeohash = new ArrayList<>();

    public List<GISMapMarkTileObj> getData() {
        return Data;
    }

    public void setData(List<GISMapMarkTileObj> data) {
        Data = data;
    }

    public List<String> getDrawGeohash() {
        return DrawGeohash;
    }

    public void setDrawGeohash(List<String> drawGeohash) {
        DrawGeohash = drawGeohash;
    }
}
