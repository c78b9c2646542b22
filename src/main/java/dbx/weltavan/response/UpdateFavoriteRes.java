/*
 * Response holding a status string and a nested data object whose only value is a version string,
 * exposed through getters only.
 */
package dbx.weltavan.response;

public class UpdateFavoriteRes {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public class Data{

        private String Version;

        public String getVersion() {
            return Version;
        }
    }
}
