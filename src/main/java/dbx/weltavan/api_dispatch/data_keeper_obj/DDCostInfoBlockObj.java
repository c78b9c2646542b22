/*
 * Describes one table: a header string, a list of column names, and rows held as lists of cell
 * strings.
 */
package dbx.weltavan.api_dispatch.data_keeper_obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DDCostInfoBlockObj implements Serializable
{
    private String Header;
    private List<String> Columns  = new ArrayList<>();
    /**
     * Both lists start empty rather than null. The class does not tie a row's length to the number
     * of Columns, so a two-column header can sit beside rows of any size.
     */
    private List<List<String>> Data = new ArrayList<>();

    public String getHeader() {
        return Header;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public List<String> getColumns() {
        return Columns;
    }

    public void setColumns(List<String> columns) {
        Columns = columns;
    }

    public List<List<String>> getData() {
        return Data;
    }

    public void setData(List<List<String>> data) {
        Data = data;
    }
}
