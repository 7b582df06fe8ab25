package shark.tcp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.api.ISharkCallBack;
import com.tencent.tmf.shark.api.SharkExtra;

/**
 * 请求回包回调
 */
public abstract class SharkResultCallback implements ISharkCallBack {

    /**
     * 请求返回回调接口
     */
    abstract public void onResult(int errCode, int serviceErrCode, int serviceCmdId, int serviceSvrId, JceStruct recvBody, SharkExtra extra);
    
    /**
     * 空实现
     */
    @Override
    public void onFinish(int errCode, int serviceErrCode, int serviceCmdId, int serviceSvrId, JceStruct recvBody) {
        // ignore
    }

}
