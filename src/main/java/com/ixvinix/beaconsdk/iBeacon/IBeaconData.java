/*
 * Turns raw Bluetooth LE advertisement bytes into a beacon record. isiBeaconData accepts data
 * whose six-byte header sits at the start or right after a 02 01 06 block. generateIBeacon runs
 * that check, picks field offsets for the layout that matched, reads UUID, major, minor and
 * one-meter RSSI, and derives a distance from that RSSI and the received one.
 */
package com.ixvinix.beaconsdk.iBeacon;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public class IBeaconData {

  /**
   * Matched byte for byte; its length also fixes how many bytes isiBeaconData copies for the
   * comparison.
   */
  static final byte[] iBeaconPrefix = {
      (byte) 0x1a, (byte) 0xff, (byte) 0x4c, (byte) 0x00,
      (byte) 0x02, (byte) 0x15 };

  private String macAddress = "";
  private String beaconUuid = "00000000-0000-0000-0000-000000000000";
  private int major = 0;
  private int minor = 0;
  private byte oneMeterRssi = 0;
  private int rssi = 0;
  private double distance;
  private float powerData;

  private String name;



  public double getDistance() {
    return distance;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  public String getMacAddress() {
    return this.macAddress;
  }

  public void setMacAddress(String address) {
    this.macAddress = address;
  }

  public String getBeaconUuid() {
    return this.beaconUuid;
  }

  public void setBeaconUuid(String beaconUuid) {
    this.beaconUuid = beaconUuid;
  }

  public int getMajor() {
    return this.major;
  }

  public void setMajor(int major) {
    this.major = major;
  }

  public int getMinor() {
    return this.minor;
  }

  public void setMinor(int minor) {
    this.minor = minor;
  }

  public byte getOneMeterRssi() {
    return this.oneMeterRssi;
  }

  public void setOneMeterRssi(byte oneMeterRssi) {
    this.oneMeterRssi = oneMeterRssi;
  }

  public int getRssi() {
    return this.rssi;
  }

  public void setRssi(int rssi) {
    this.rssi = rssi;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public float getPowerData() {
    return powerData;
  }

  public void setPowerData(float powerData) {
    this.powerData = powerData;
  }

  /**
   * Short input returns false rather than throwing: copyOf and copyOfRange pad missing bytes with
   * zeros, and the header ends in a non-zero byte, so a padded copy cannot match.
   */
  public static boolean isiBeaconData(byte[] advertisedData) {
    byte[] prefixBytes;
    if (advertisedData == null) {
      return false;
    }
    if ((advertisedData.length >= 3) &&
        (advertisedData[0] == (byte) 0x02) &&
        (advertisedData[1] == (byte) 0x01) &&
        (advertisedData[2] == (byte) 0x06) ) {
      prefixBytes = Arrays.copyOfRange(advertisedData, 3, iBeaconPrefix.length + 3);
    } else {
      prefixBytes = Arrays.copyOf(advertisedData, iBeaconPrefix.length);
    }
    return Arrays.equals(prefixBytes, iBeaconPrefix);
  }

  public static IBeaconData generateIBeacon(byte[] advertisedData, String deviceAddress, int rssi) {
    if (!isiBeaconData(advertisedData)) {
      // Not a iBeacon;
      return null;
    }

    // Defaults for the flags-first layout: UUID 9..24, major 25..26, minor 27..28, one-meter RSSI
    // at 29.
    int uuidStartByte = 9;
    int majorStartByte = 25;
    int oneMeterRssiStartByte = 29;

    // A header at offset 0 moves every field back by three, e.g. UUID 6..21 and one-meter RSSI at
    // 26.
    if (advertisedData[0] == (byte) 0x1a) {
      uuidStartByte = 6;
      majorStartByte = 22;
      oneMeterRssiStartByte = 26;
    }

    // The one-meter RSSI is the highest index read, so this single check covers every read below;
    // a header-first array needs at least 27 bytes.
    if (advertisedData.length <= oneMeterRssiStartByte) {
      return null;
    }

    IBeaconData iBeaconData = new IBeaconData();
    byte[] uuidBytes = Arrays.copyOfRange(advertisedData, uuidStartByte, uuidStartByte + 16);
    String uuid = bytesToUuid(uuidBytes);
    iBeaconData.setBeaconUuid(uuid.toUpperCase());
    // Big-endian 16-bit value; the masks drop sign extension, so bytes 0x01, 0x2C give 256 + 44 =
    // 300 and 0xFF, 0xFF give 65535.
    iBeaconData.setMajor((advertisedData[majorStartByte] << 8 & 0x0000ff00) + (advertisedData[majorStartByte + 1] & 0x000000ff));
    iBeaconData.setMinor((advertisedData[majorStartByte + 2] << 8 & 0x0000ff00) + (advertisedData[majorStartByte + 3] & 0x000000ff));
    iBeaconData.setOneMeterRssi(advertisedData[oneMeterRssiStartByte]);
    // Low minor byte divided by ten, so 0x2C (44) yields 4.4.
    iBeaconData.setPowerData((float)(advertisedData[majorStartByte+3] & 0x000000ff)/(float)10);
    iBeaconData.setMacAddress(deviceAddress);
    iBeaconData.setRssi(rssi);
    iBeaconData.setDistance(calculateDistance(iBeaconData.getOneMeterRssi(),
        iBeaconData.getRssi()));
    return iBeaconData;
  }


  /**
   * Returns 10^((oneMeterRssi - rssi) / 32.5): oneMeterRssi -59 and rssi -75 give 10^(16/32.5) ≈
   * 3.1. An rssi of 0 returns -1.0.
   */
  private static double calculateDistance(double oneMeterRssi, int rssi) {
    if (rssi == 0) {
      return -1.0;
    }
    return Math.pow(10d, ((double) rssi  - oneMeterRssi) / (-10 * 3.25 ));

  }


  /**
   * ByteBuffer reads big-endian, so the first eight bytes form the high half; UUID.toString gives
   * lowercase hex, which the caller uppercases.
   */
  private static String bytesToUuid(byte[] bytes){
    ByteBuffer bb = ByteBuffer.wrap(bytes);
    UUID uuid = new UUID(bb.getLong(), bb.getLong());
    return uuid.toString();
  }


}
