/*
 * Holds airport trip details as a serializable bean: counts, flight text, a size flag, a message
 * and a car type code. Setters store values unchecked and getters return them unchanged.
 */
package dbx.weltavan.api_dispatch.call_taxi_data;

import java.io.Serializable;

public class AirportExtObj implements Serializable
{
    /**
     * Stored as an int code, not as text. An unset value reads as 0, as do People, Baggage and
     * CarType.
     */
    private int AirportName;//機場名稱
    private int People;
    private int Baggage;
    private String FlightNo;
    private String FlightTime;
    /**
     * Primitive boolean, so it defaults to false. Its getter is named isBigCar, which bean tools
     * map to a property called bigCar.
     */
    private boolean BigCar;
    private String OneMsg;
    private int CarType;//指定車型

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }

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

    public boolean isBigCar() {
        return BigCar;
    }

    public void setBigCar(boolean bigCar) {
        BigCar = bigCar;
    }

    public String getOneMsg() {
        return OneMsg;
    }

    public void setOneMsg(String oneMsg) {
        OneMsg = oneMsg;
    }
}
