/*
 * Holds an array of rows, each an inner ROWS object of eight strings with getters only. Nothing in
 * the class assigns them, so every value is null until set from outside.
 */
package dbx.weltavan.Model;

public class TaixList {

    private ROWS[] ROWS;

    /**
     * Returns the array itself rather than a copy, so changes to its elements show up here; it is
     * null when no rows were set.
     */
    public ROWS[] getROWS() {
        return ROWS;
    }

    /**
     * ROWS is a non-static inner class, so each instance is tied to an enclosing TaixList.
     */
    public class ROWS {
        private String MDSID;
        private String JobID;
        private String CarNo;
        private String Effect;
        private String ETA;
        private String BookTime;
        private String Union;
        private String UnionPilot;

        public String getJobID() {
            return JobID;
        }

        public String getBookTime() {
            return BookTime;
        }

        public String getMDSID() {
            return MDSID;
        }

        public String getEffect() {
            return Effect;
        }

        public String getCarNo() {
            return CarNo;
        }

        public String getETA() {
            return ETA;
        }

        public String getUnion() {
            return Union;
        }

        public String getUnionPilot() {
            return UnionPilot;
        }
    }
}
