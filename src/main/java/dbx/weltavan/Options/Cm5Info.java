/*
 * Read-only model of the CM5 query reply, filled by deserialisation because it has no setters or
 * constructors. ROWS is both the inner row type and the name of the array field that holds the
 * rows.
 */
package dbx.weltavan.Options;

/**
 * The member's CM5 address list as the CM5 query returns it: the list version and its rows, each
 * an address number and its parts (ADDRMORE: the remark).
 */
public class Cm5Info {
    private String VER;
    /**
     * Stays null unless the reply supplies rows, so callers must check it before iterating.
     */
    private ROWS[] ROWS;

    public String getVER() { return VER; }
    public ROWS[] getROWS() { return ROWS; }

    public class ROWS {
        private String ADDRNO;
        private String ADDRCITY;
        private String ADDRDIST;
        private String ADDRSTREET;
        private String ADDRSEG;
        private String ADDRLANE;
        private String ADDRALLEY;
        private String ADDRBLK;
        private String ADDRMORE;

        public String getADDRNO() { return ADDRNO; }
        public String getADDRCITY() { return ADDRCITY; }
        public String getADDRDIST() { return ADDRDIST; }
        public String getADDRSTREET() { return ADDRSTREET; }
        public String getADDRSEG() { return ADDRSEG; }
        public String getADDRLANE() { return ADDRLANE; }
        public String getADDRALLEY() { return ADDRALLEY; }
        public String getADDRBLK() { return ADDRBLK; }
        public String getADDRMORE() { return ADDRMORE; }

        /**
         * Unlike AddressInfo.unit, part always appends the unit word and never checks whether it
         * is already present. City, district and street get no word; for example, ADDRSEG "2" with
         * ADDRLANE null gives "2段" and no 巷.
         */
        public String getAddress() {
            return part(ADDRCITY, "") + part(ADDRDIST, "") + part(ADDRSTREET, "") + part(ADDRSEG, "段")
                    + part(ADDRLANE, "巷") + part(ADDRALLEY, "弄") + part(ADDRBLK, "號");
        }

        private String part(String value, String unit) {
            return value == null || value.isEmpty() ? "" : value + unit;
        }
    }
}
