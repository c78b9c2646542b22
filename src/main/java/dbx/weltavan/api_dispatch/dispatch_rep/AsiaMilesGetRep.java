/*
 * Response payload that adds, beside the Result from BaseRep, a list of card-info entries and a
 * separate note URL string. Both stay null until they are set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.AsiaMilesCardInfoObj;

import java.util.List;

public class AsiaMilesGetRep extends BaseRep{
    private List<AsiaMilesCardInfoObj> Data;

    public List<AsiaMilesCardInfoObj> getData() {
        return Data;
    }

    public void setData(List<AsiaMilesCardInfoObj> data) {
        Data = data;
    }

    private String NoteUrl;

    public String getNoteUrl() {
        return NoteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        NoteUrl = noteUrl;
    }
}
