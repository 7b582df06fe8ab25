package shark.tcp;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.api.ISharkPushListener;
import com.tencent.tmf.shark.api.SharkExtra;
import com.tencent.tmf.shark.api.Triple;

/**
 * 长链push消息回调接口
 * 
 */
public abstract class PushListenerBase implements ISharkPushListener {

	/**
	 * 收到push时的回调
	 * 
	 * @param cmdId 命令字
	 * @param seqNo 序号
	 * @param flag 标签
	 * @param jce 数据载体
	 * @param extra 附加信息
	 */
	abstract public Triple<Long, Integer, JceStruct> handlePush(int cmdId, long seqNo, int flag, JceStruct jce, SharkExtra extra);

	/**
	 * 默认实现，返回null
	 */
    @Override
    public Triple<Long, Integer, JceStruct> onRecvPush(int cmdId, long seqNo, int flag, JceStruct jce) {
        // Returns null; subclasses implement handlePush, which also receives SharkExtra.
        return null;
    }


}
