package shark.tcp;

import Protocol.MShark.CSRegist;

import com.tencent.tmf.shark.api.ISharkOutlet;

/**
 * The registration info this client reports now, as the outlet gives it.
 */
public class RegistrationHelper {
    public static CSRegist getRegistInfo(ISharkOutlet outlet) {
        return outlet.onGetRealInfoOfGuid();
    }
}
