/*
 * Maps between airport codes, display names from string resources, street addresses and default
 * map coordinates. The enum gives seventeen airports fixed codes 1 to 17, but only codes 1, 2, 3
 * and 5 have a name, an address and coordinates here. Lookups for any other code return null. The
 * reverse lookups match a name or an address against those four airports.
 */
package dbx.weltavan.api_dispatch;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import dbx.weltavan.R;
import dbx.weltavan.util.StringUtil;

public class AirportNa {

	//桃園機場地址
	public static final String TPE = "桃園市大園區航站南路9號";

	//松山機場地址
	public static final String TSA = "台北市松山區敦化北路340-9號";

	//台中機場地址
	public static final String TXG = "台中市沙鹿區中航路一段168號";

	//高雄小港機場地址
	public static final String KHH = "高雄市小港區中山四路2號";


	//定義機場
	public enum AirportValue {
		TSA(1), TPE(2), TXG(3), TNN(4), KHH(5), HUN(6), CYI(7), PIF(8), TTT(9), KYD(10),
		GNI(11), MZG(12), CMJ(13), WOT(14), KNH(15), MFK(16), LZN(17);

		int value;

		AirportValue(int value) {
			this.value = value;
		}

		/**
		 * Overloads the enum's built-in valueOf(String). An unknown code such as 0 or 18 falls
		 * back to TPE instead of failing, and 4 maps to TNN even though getAirport(ctx, 4) returns
		 * null.
		 */
		public static AirportValue valueOf(int value) {
			switch (value) {
				case 1:
					return TSA;
				case 2:
					return TPE;
				case 3:
					return TXG;
				case 4:
					return TNN;
				case 5:
					return KHH;
				case 6:
					return HUN;
				case 7:
					return CYI;
				case 8:
					return PIF;
				case 9:
					return TTT;
				case 10:
					return KYD;
				case 11:
					return GNI;
				case 12:
					return MZG;
				case 13:
					return CMJ;
				case 14:
					return WOT;
				case 15:
					return KNH;
				case 16:
					return MFK;
				case 17:
					return LZN;
				default:
					return TPE;
			}
		}
		public int getValue(){
			return value;
		}

		public static String getAirport(Context mCtx, int value) {
			switch (value) {
				case 1:
					return mCtx.getString(R.string.airport_TSA);
				case 2:
					return mCtx.getString(R.string.airport_TPE);
				case 3:
					return mCtx.getString(R.string.airport_TXG);
				case 5:
					return mCtx.getString(R.string.airport_KHH);
				default:
					return null;
			}
		}

		//機場預設座標
		public static LatLng getAirportLatLngHardCode(int value) {
			switch (value) {
				case 1:
					return new LatLng(25.063681, 121.551848);
				case 2:
					return new LatLng(25.077012, 121.231976);
				case 3:
					return new LatLng(24.255187, 120.599713);
				case 5:
					return new LatLng(22.569378, 120.347965);
				default:
					return null;
			}
		}

		public static AirportValue equalsAirport(Activity activity, String airportNa){
			// Returns null before touching resources when either input is missing, so callers must
			// handle null for a missing, empty or unmatched name.
			if (activity==null || StringUtil.isStrNullOrEmpty(airportNa)){
				return null;
			}
			//比對機場名稱
			if (activity.getString(R.string.airport_TSA).equals(airportNa)){
				return TSA;
			}
			else if (activity.getString(R.string.airport_TPE).equals(airportNa)){
				return TPE;
			}
			else if (activity.getString(R.string.airport_KHH).equals(airportNa)){
				return KHH;
			}
			else if (activity.getString(R.string.airport_TXG).equals(airportNa)){
				return TXG;
			}else{
				return null;
			}
		}

		//比對機場地址
		public static String equalsAirportAddress(Context mCtx, String address){
			if (StringUtil.isStrNullOrEmpty(address)) {
				return null;
			}
			// The comparison is exact String equality, so an address with extra spaces or a
			// different spelling of the same place gives null; a match returns the display name,
			// not the enum constant.
			if (AirportNa.TSA.equals(address)){
				return mCtx.getString(R.string.airport_TSA);
			}
			else if (AirportNa.TPE.equals(address)){
				return mCtx.getString(R.string.airport_TPE);
			}
			else if (AirportNa.KHH.equals(address)){
				return mCtx.getString(R.string.airport_KHH);
			}
			else if (AirportNa.TXG.equals(address)){
				return mCtx.getString(R.string.airport_TXG);
			}else{
				return null;
			}
		}

		//取得機場地址(HardCode)
		public static String getAirportAddressHardCode(int value) {
			switch (value) {
				case 1:
					return AirportNa.TSA;
				case 2:
					return AirportNa.TPE;
				case 3:
					return AirportNa.TXG;
				case 5:
					return AirportNa.KHH;
				default:
					return null;
			}
		}
	}

}
