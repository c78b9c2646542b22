/*
 * Wraps one EstimatedInfo holding distance, duration, two integer fares, a rate and an additional
 * flag, each set and read through its own accessor pair; estimatedInfo stays null until set.
 */
package dbx.weltavan.api_phone.phone_rep;

public class EstimatedRes extends PhoneNewBaseRes {
    private EstimatedInfo estimatedInfo;

    public EstimatedInfo getEstimatedInfo() {
        return estimatedInfo;
    }

    public void setEstimatedInfo(EstimatedInfo estimatedInfo) {
        this.estimatedInfo = estimatedInfo;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing EstimatedRes, as in
     * res.new EstimatedInfo(), and each instance keeps a hidden reference to that outer object.
     */
    public class EstimatedInfo {
        private double Distance;
        private double Duration;
        /**
         * FareA and FareB are ints, so any fractional amount is lost when stored here, whereas
         * Distance, Duration and Rate are doubles.
         */
        private int FareA;
        private int FareB;
        private double Rate;
        private boolean IsAdditional;

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double distance) {
            Distance = distance;
        }

        public double getDuration() {
            return Duration;
        }

        public void setDuration(double duration) {
            Duration = duration;
        }

        public int getFareA() {
            return FareA;
        }

        public void setFareA(int fareA) {
            FareA = fareA;
        }

        public int getFareB() {
            return FareB;
        }

        public void setFareB(int fareB) {
            FareB = fareB;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double rate) {
            Rate = rate;
        }

        public boolean isAdditional() {
            return IsAdditional;
        }

        public void setAdditional(boolean additional) {
            IsAdditional = additional;
        }
    }
}
