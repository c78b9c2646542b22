/*
 * Serializable holder for airport trip details: airport code, passenger and baggage counts, flight
 * number and time, and fare figures. Several wrapper fields start as null but are read through int
 * getters, so each must be set before it is read.
 */
package dbx.weltavan.api_dispatch;

import java.io.Serializable;

public class AirportInfoObj implements Serializable {
    /**
     * An int code, not a name string.
     */
    private int AirportName;
    private int People;
    private int Baggage;
    private String FlightNo;
    private String FlightTime;
    private Integer SP;
    /**
     * Starts as false rather than null, so getBigCar returns false until it is changed.
     */
    private Boolean BigCar = false;
    private String OneMsg;
    private Integer FareA;
    private Integer FareB;



    public int getAirportName() {
        return AirportName;
    }

    public void setAirportName(int airportName) {
        AirportName = airportName;
    }

    public int getPeople() {
        return People;
    }

    public void setPeople(int people) {
        People = people;
    }

    public int getBaggage() {
        return Baggage;
    }

    public void setBaggage(int baggage) {
        Baggage = baggage;
    }

    public String getFlightNo() {
        return FlightNo;
    }

    public void setFlightNo(String flightNo) {
        FlightNo = flightNo;
    }

    public String getFlightTime() {
        return FlightTime;
    }

    public void setFlightTime(String flightTime) {
        FlightTime = flightTime;
    }

    public Boolean getBigCar() {
        return BigCar;
    }

    public void setBigCar(Boolean bigCar) {
        BigCar = bigCar;
    }

    public String getOneMsg() {
        return OneMsg;
    }

    public void setOneMsg(String oneMsg) {
        OneMsg = oneMsg;
    }

    /**
     * FareA is an Integer that starts as null, so this unboxing throws NullPointerException unless
     * setFareA was called first; the same holds for getFareB.
     */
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

    /**
     * Unlike the fare getters, this returns the wrapper, so an unset value comes back as null.
     */
    public Integer getSP() {
        return SP;
    }

    public void setSP(int SP) {
        this.SP = SP;
    }
}
