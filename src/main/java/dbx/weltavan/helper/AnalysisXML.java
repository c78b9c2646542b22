/*
 * Interprets a parsed XML reply: the root element's name selects a ResType, and its ReturnCode
 * child decides success. On success, fields specific to each type are copied into a String array
 * and passed to the caller's Result callback. Failures and rejected states become an error text
 * posted through VmdsManager.handler, unless the instance was built for cancelling. The nested
 * enums map codes from the reply to constants and fall back to Unknown.
 */
package dbx.weltavan.helper;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Element;

public class AnalysisXML {
    private Context context;
    /**
     * When true, error texts are dropped instead of posted, though the CancelJobRes failure toast
     * is still shown.
     */
    private boolean isCancel;

    public AnalysisXML(Context context, boolean isCancel) {
        this.context = context;
        this.isCancel = isCancel;
    }

    /**
     * Requires a ReturnCode child on root. Result.success is called only when listData ends up
     * non-empty, so rejected states, a non-"Y" confirm and unknown root names produce no callback.
     */
    public void analysis(Element root, Result result) {
        String code = root.element("ReturnCode").getStringValue();

        ResType resType = ResType.getResType(root.getName());
        if (ReturnCode.SUCCESS.code.equals(code)) {
            String[] listData = {};
            // An unknown root name maps to ResType.Unknown, which has no case here and so leaves
            // listData empty.
            switch (resType) {
                case CoordinateAsyncDispatchRes:
                    listData = new String[]{root.element("SN").getStringValue()};
                    break;
                case DispatchResultRes:
                    String resState = root.element("TRASTATE").getStringValue();
                    TraState state = TraState.getState(resState);
                    switch (state) {
                        case SEARCH_IN:
                            // SEARCH_IN yields just "true", with no job or vehicle data yet.
                            listData = new String[]{"true"};
                            break;
                        case WAITING_CONFIRM:
                            Element confirm = root.element("Vehicles").element("Vehicle");
                            // Index 0 holds "true", 1 the TRASTATE code and 2 JobID, followed by
                            // the Vehicle attributes CarNo, ETA, Union, UnionPilot and CancelYN.
                            // SEARCH_SUCCESS below builds the same eight entries. Only the first
                            // Vehicle element is read.
                            listData = new String[]{"true", resState, root.element("JobID").getStringValue(),
                                    confirm.attributeValue("CarNo"),
                                    confirm.attributeValue("ETA"),
                                    confirm.attributeValue("Union"),
                                    confirm.attributeValue("UnionPilot"),
                                    confirm.attributeValue("CancelYN")};
                            break;
                        case SEARCH_SUCCESS:
                            Element succees = root.element("Vehicles").element("Vehicle");
                            listData = new String[]{"true", resState, root.element("JobID").getStringValue(),
                                    succees.attributeValue("CarNo"),
                                    succees.attributeValue("ETA"),
                                    succees.attributeValue("Union"),
                                    succees.attributeValue("UnionPilot"),
                                    succees.attributeValue("CancelYN")};
                            break;
                        case ORDERS_RECEIVED:
                        case MANUAL_CANCEL:
                        case Unknown:
                            // Reported with the state code appended: a DispatchResultRes in state
                            // "00" with code "0000" yields "叫車失敗(3-0000-00".
                            sendErrorMessage(resType, code, resState);
                            break;
                        case NO_CAR:
                            sendErrorMessage("附近沒有可承接的車輛");
                            break;
                    }
                    break;
                case JobConfirmRes:
                    String extea = root.element("ConfirmResult").getStringValue();
                    // Only the exact text "Y" counts as confirmed; any other value, including
                    // empty, is reported with that value appended.
                    if ("Y".equals(extea)) {
                        listData = new String[]{"true"};
                    } else {
                        sendErrorMessage(resType, code, extea);
                    }
                    break;
                case CancelJobRes:
                    listData = new String[]{"true"};
                    break;
                case VehLocationRes:
                    // Longitude first, then latitude, both as raw strings.
                    listData = new String[]{
                            root.element("Lng_X").getStringValue(),
                            root.element("Lat_Y").getStringValue()
                    };
                    break;
                case PushCarRes:
                    listData = new String[]{"true"};
                    break;
            }

            if (listData.length > 0) {
                result.success(listData);
            }
        } else {
            // On a non-success code no callback runs. The three dispatch types post an error
            // carrying only the code, CancelJobRes shows a toast, and the other types are ignored.
            switch (resType) {
                case CoordinateAsyncDispatchRes:
                case DispatchResultRes:
                case JobConfirmRes:
                    sendErrorMessage(resType, code, "");
                    break;
                case CancelJobRes:
                    Toast.makeText(context, "取消失敗請再試一次", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Builds "叫車失敗(", a type prefix (1-, 3- or 5- for the three dispatch types, none otherwise),
     * the return code, and "-" plus resState when resState is non-empty. JobConfirmRes with code
     * "0007" and an empty state gives "叫車失敗(5-0007".
     */
    private void sendErrorMessage(ResType resType, String code, String resState) {
        String str = "叫車失敗(";
        switch (resType) {
            case CoordinateAsyncDispatchRes:
                str += "1-";
                break;
            case DispatchResultRes:
                str += "3-";
                break;
            case JobConfirmRes:
                str += "5-";
                break;
        }
        str += code;
        if (!resState.isEmpty())
            str += "-" + resState;
        sendErrorMessage(str);
    }

    /**
     * Posts a new Message with what = 2 and the text under the key "MESSAGE" to the shared
     * VmdsManager.handler. A cancelling instance skips this entirely.
     */
    private void sendErrorMessage(String errormessage) {
        if (!isCancel) {
            Message ErrorMessage = new Message();
            ErrorMessage.what = 2;
            Bundle bundle = new Bundle();
            bundle.putString("MESSAGE", errormessage);
            ErrorMessage.setData(bundle);
            VmdsManager.handler.sendMessage(ErrorMessage);
        }
    }

    enum ResType {
        CoordinateAsyncDispatchRes, DispatchResultRes, JobConfirmRes, CancelJobRes, VehLocationRes, PushCarRes, Unknown;

        public static Map<String, ResType> map = new HashMap<>();

        static {
            for (ResType res : ResType.values()) {
                map.put(res.name(), res);
            }
        }

        /**
         * Matches by constant name; an unmatched name gives Unknown, so callers can switch on the
         * result without a null check.
         */
        public static ResType getResType(String resType) {
            return ResType.map.get(resType) != null ? ResType.map.get(resType) : ResType.Unknown;
        }
    }

    /**
     * Four-digit return codes from the reply, keyed in map by code; analysis treats only "0000" as
     * success.
     */
    enum ReturnCode {
        SUCCESS("0000", "發送成功"),
        NO_ACCOUNT("0001", "無此帳號"),
        NO_PERMISSIONS("0002", "此帳號已失效或不可使用該API"),
        SERVER_ERROR("0003", "後端伺服器連線失敗"),
        OVER_MAX("0004", "訂車數量大於限制數量，最大值為4"),
        NO_POINT_CODE("0005", "無此地點代碼"),
        IP_NOT_ALLOWED("0006", "不允許該IP連線"),
        ORDER_CAR_FAIL("0007", "訂車失敗，無法建立任務"),
        TIMEOUT("0008", "連線逾時，無法派車或取消"),
        TASK_NOT_EXIST("0009", "該任務不存在"),
        REPEAT_CODE("0010", "訂車代號重複"),
        TASK_NOT_CANCELED("0011", "該任務已取消或不可取消"),
        PHONE_NOT_MEET("0012", "該任務訂車電話不符，不可取消"),
        QUERY_TOO_OFTEN("0013", "查詢週期過於頻繁"),
        PUSH_CAR_FAIL("0014", "催車失敗"),
        INCOMPLETE_DATA("0015", "乘客無未完成的訂車資料"),
        INFO_ERROR("0016", "資訊錯誤"),
        PASSENGER_NO_ORDER("0017", "乘客無訂車，或該車輛非乘客所叫"),
        NO_PASSENGER_INFO("0018", "無此乘客資料"),
        OTHER("9999", "其他錯誤");

        public static Map<String, ReturnCode> map = new HashMap<>();

        static {
            for (ReturnCode rc : ReturnCode.values())
                map.put(rc.code, rc);
        }

        private String code;

        private ReturnCode(String code, String errorText) {
            this.code = code;
        }
    }

    /**
     * Two-digit TRASTATE values. getState returns Unknown for any unlisted value, which analysis
     * reports as an error.
     */
    enum TraState {
        ORDERS_RECEIVED("00"), SEARCH_IN("01"), SEARCH_SUCCESS("02"), NO_CAR("03"), MANUAL_CANCEL("10"), WAITING_CONFIRM(
                "11"), Unknown("99");

        public static Map<String, TraState> map = new HashMap<>();

        static {
            for (TraState state : TraState.values()) {
                map.put(state.id, state);
            }
        }

        private String id;

        private TraState(String id) {
            this.id = id;
        }

        public static TraState getState(String id) {
            return map.get(id) != null ? map.get(id) : Unknown;
        }
    }

    /**
     * Receives listData, whose entries depend on the reply type: a one-entry "true" array, the SN
     * value, the eight-entry dispatch array, or longitude and latitude.
     */
    public interface Result {
        void success(String[] s);
    }
}
