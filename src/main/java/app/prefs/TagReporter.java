/*
 * Sets one custom tag on the server and reports the outcome through an ISetTagCallback code.
 * setTag validates the arguments, skips the request when the store already holds the same value,
 * and checks for a network before anything is sent. reportTag then sends a CustomTagRequest as
 * shark command 1200. handleResponse maps transport and server results to callback codes. On
 * success it also writes a TagRecord to the store and reports an event.
 */
package app.prefs;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.profile.api.ISetTagCallback;
import com.tencent.tmf.shark.api.ESharkCode;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.ISharkCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TagReporter {

    private ProfileKvStore store;
    private IShark shark;

    public TagReporter(IShark iShark, ProfileKvStore profileKvStore) {
        this.store = profileKvStore;
        this.shark = iShark;
    }

    /**
     * A null callback is logged and the call is dropped, since results have no other route back.
     * An empty key or a null value gives -998, while an empty value is allowed and means delete.
     */
    public void setTag(final String tagKey, final String tagValue, ISetTagCallback iSetTagCallback) {
        if (iSetTagCallback == null) {
            AppLog.error("TMF_ProfileLog", "iSetTagCallback is not allow to be null when setTagWithCallback");
            return;
        }
        if (TextUtils.isEmpty(tagKey) || null == tagValue) {
            iSetTagCallback.onResult(-998);
            return;
        }

        // the same value is already stored, nothing to report
        TagRecord record = store.getRecord(tagKey);
        // A stored "vip" and a new "vip", for example, give 0 at once with no network traffic.
        if (record != null && record.tagValue != null && record.tagValue.equals(tagValue)) {
            iSetTagCallback.onResult(0);
            return;
        }

        // With no active network, -999 is returned before any request is built.
        if (!NetworkUtil.isNetworkAvailable()) {
            AppLog.warn("TMF_Profile_CSReporter", "report customTag but no network");
            iSetTagCallback.onResult(-999);
            return;
        }
        reportTag(tagKey, tagValue, iSetTagCallback);
    }

    private void reportTag(final String tayKey, final String tagValue, final ISetTagCallback iSetTagCallback) {
        AppLog.debug("TMF_Profile_CSReporter", "ready to report customTag, tayKey=" + tayKey + ",tagValue=" + tagValue);
        CustomTagRequest request = new CustomTagRequest();
        // An empty value becomes type 2 and any other value type 1.
        request.type = "".equals(tagValue) ? 2 : 1;//标签put或标签delete
        Map<String, String> map = new HashMap<String, String>();
        map.put(tayKey, tagValue);
        request.extras = map;
        if (shark != null) {
            CustomTagResponse response = new CustomTagResponse();
            // The request carries exactly one entry, and the result arrives later through
            // onFinish.
            shark.sendShark(1200, request, response, 0, new ISharkCallBack() {

                @Override
                public void onFinish(int seqNo, int cmdId, int returnCode, int dataRetCode, JceStruct rspMsg) {
                    AppLog.info("TMF_Profile_CSReporter", "onFinish seqNo=" + seqNo + " cmdId=" + cmdId + " retCode=" + returnCode + " dataRetCode=" + dataRetCode + " resp=" + rspMsg);
                    handleResponse(returnCode, rspMsg, tayKey, tagValue, iSetTagCallback);
                }

            }, 3000L);
        } else {
            AppLog.error("TMF_Profile_CSReporter", "ready to report customTag, but iShark is null !!");
            // With no shark instance, -997 is returned at once.
            notifyResult(iSetTagCallback, -997);
        }
    }

    private void handleResponse(int code, JceStruct jceStruct, String tayKey, String tagValue, ISetTagCallback iSetTagCallback) {
        // Any struct that is not a CustomTagResponse, including null, counts as a failed call.
        CustomTagResponse customTagResponse = jceStruct instanceof CustomTagResponse ? (CustomTagResponse) jceStruct : null;

        if (code != 0 || customTagResponse == null) {
            // A positive transport code gives -1001. Other codes go through
            // ESharkCode.filterNormalCode, where -2 gives -999 and anything else -1001. A code of
            // 0 with a missing response takes that second path.
            if (code > 0) {
                notifyResult(iSetTagCallback, -1001);
            } else {
                if (ESharkCode.filterNormalCode(code) != -2) {
                    notifyResult(iSetTagCallback, -1001);
                } else {
                    notifyResult(iSetTagCallback, -999);
                }
            }
            return;
        }
        int reportRetCode = customTagResponse.retCode;
        AppLog.info("TMF_Profile_CSReporter", "tayKey=" + tayKey + ",tagValue=" + tagValue + ",reportRetCode=" + reportRetCode);

        switch (reportRetCode) {
            case 0:
                // The callback is told of success before the store write, so it sees 0 even if
                // replaceRecords returns false.
                notifyResult(iSetTagCallback, reportRetCode);
                TagRecord record = new TagRecord();
                record.tagName = tayKey;
                record.op = 3;
                record.tagValue = tagValue;
                record.kind = 3;
                // Stored in seconds, so 1700000000123 ms becomes 1700000000.
                record.time = System.currentTimeMillis() / 1000;
                record.state = reportRetCode;
                ArrayList<TagRecord> records = new ArrayList<>();
                records.add(record);
                // The record has op 3, kind 3 and state 0, and replaceRecords receives it as a
                // one-element list.
                boolean replaceResult = store.replaceRecords(records);
                AppLog.debug("TMF_Profile_CSReporter", "CustomTagQuickReporter update result = " + replaceResult);
                EventReporter.report("update single custom tag", store);
                break;
            case -1002:
            case -1001:
                // Server codes -1001 and -1002 are forwarded unchanged.
                notifyResult(iSetTagCallback, reportRetCode);
                break;
            case -1003:
                // Forwards the first item's code. If the list is empty or its first item is null,
                // the response code itself is forwarded.
                ArrayList<ResultItem> items = customTagResponse.items;
                if (items != null && items.size() > 0 && items.get(0) != null) {
                    int itemCode = items.get(0).code;
                    notifyResult(iSetTagCallback, itemCode);
                } else {
                    notifyResult(iSetTagCallback, reportRetCode);
                }
                break;
            // Any other server code, such as 7, is reported as -1002.
            default:
                AppLog.info("TMF_Profile_CSReporter", "---onSharkUnknown");
                AppLog.warn("TMF_Profile_CSReporter", "Unknown:" + code + " reportRetCode:" + reportRetCode);
                notifyResult(iSetTagCallback, -1002);
                break;
        }
    }

    /**
     * Exceptions thrown by the callback are caught and logged so they never reach the caller,
     * including shark's onFinish. A null callback is ignored.
     */
    private void notifyResult(ISetTagCallback iSetTagCallback, int code) {
        try {
            if (iSetTagCallback != null) {
                iSetTagCallback.onResult(code);
            }
        } catch (Throwable throwable) {
            AppLog.error("TMF_Profile_CSReporter", "crash when mTagCallback.onError, ignore");
            throwable.printStackTrace();
        }
    }
}
