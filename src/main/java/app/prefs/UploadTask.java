/*
 * Carries one uploadProfile request (profile id, action id and structs) to the upload handler
 * thread as a message object.
 */
package app.prefs;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

class UploadTask {
    public int profileId;
    public int actionId;
    public ArrayList<JceStruct> structs;

    public UploadTask(int profileId, int actionId, ArrayList<JceStruct> structs) {
        this.profileId = profileId;
        this.actionId = actionId;
        this.structs = structs;
    }
}
