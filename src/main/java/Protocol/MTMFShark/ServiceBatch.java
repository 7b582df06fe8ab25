/*
 * Carries a code, a page number, a list of ServiceRequest items and a message as JCE tags 0 to 3.
 * Zero numbers and null references are left out of the output. readFrom reads the tags back in
 * order with the current numbers as fallbacks, and each list element is decoded by
 * ServiceRequest.readFrom.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ServiceBatch
        extends JceStruct {
    public int code = 0;
    public int pageNo = 0;
    public ArrayList<Protocol.MTMFShark.ServiceRequest> items = null;
    public String message = "";

    public ServiceBatch() {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        this.code = paramJceInputStream.read(this.code, 0, false);
        this.pageNo = paramJceInputStream.read(this.pageNo, 1, false);
        // Each element read demands ServiceRequest's required version tag, so one item without it
        // fails the whole batch.
        this.items = ((ArrayList) paramJceInputStream.read(defaultList, 2, false));
        this.message = paramJceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.code != 0) {
            paramJceOutputStream.write(this.code, 0);
        }
        if (this.pageNo != 0) {
            paramJceOutputStream.write(this.pageNo, 1);
        }
        if (this.items != null) {
            paramJceOutputStream.write(this.items, 2);
        }
        if (this.message != null) {
            paramJceOutputStream.write(this.message, 3);
        }
    }

    @Override
    public JceStruct newInit() {
        return new ServiceBatch();
    }

    /**
     * The single ServiceRequest in this sample gives the reader the element type for tag 2.
     */
    static ArrayList<Protocol.MTMFShark.ServiceRequest> defaultList = new ArrayList<Protocol.MTMFShark.ServiceRequest>();

    static {
        defaultList.add(new Protocol.MTMFShark.ServiceRequest());
    }
}
