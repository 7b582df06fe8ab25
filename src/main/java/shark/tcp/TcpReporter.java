/*
 * Reports one connection attempt by building a string map of connect metrics under B-codes and
 * passing it to outlet.onTcpInfoUpload on a background task started with
 * HandlerThreadFactory.execute. The same task logs a pipe-separated summary of those values.
 * Nothing is reported when context, address or outlet is null.
 */
package shark.tcp;

import android.content.Context;

import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.utils.ByteTextUtil;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.net.IpStackUtil;
import com.tencent.tmf.shark.utils.net.NetworkUtil;

import java.util.HashMap;

public class TcpReporter {

	public static void reportConnectInfo(final Context context,
			final ParsedSocketAddress socketAddress, final long connectTime,
			final long totalConnectTime, final int error,
			final String errmsg, final int tryTime,
			final boolean reportFinally, final ISharkOutlet outlet, final int ipStackRule,
			boolean isDetectNetwork, int winnerTask) {
		if (context == null || socketAddress == null) {
			return;
		}
		
		if (outlet == null) {
			return;
		}
		
		// 先异步处理，减轻主线程负荷
		BaseRunnable worker = new BaseRunnable() {
			protected void doWork() {
				// 上报接口类型
				String monitorType = "1"; // 长链接
				HashMap<String, String> info = new HashMap<String, String>();
				info.put("B5", monitorType); // 1: 表示长链接上报
				info.put("B20", ""); // shark长链接没有使用
				info.put("B10", ""); // shark长链接没有使用
				info.put("B12", String.valueOf(tryTime)); // 重试次数
				info.put("B23", String.valueOf(totalConnectTime)); // 从开始connect到连上用的时间
				// Host and error text go into the map through ByteTextUtil.sanitize, while the
				// summary log further down uses the raw values.
				info.put("B3", ByteTextUtil.sanitize(socketAddress.host)); // Server地址
				info.put("B11", String.valueOf(socketAddress.port)); // 服务器端口
				info.put("B6", String.valueOf(connectTime)); // 连接时间(ms)
				info.put("B7", String.valueOf(error)); // 错误码
				info.put("B8", ByteTextUtil.sanitize(errmsg)); // 错误详情：Timed out或者connected failed之类的
				info.put("B4", String.valueOf(NetworkUtil.getApnType(context))); // apn type
				info.put("B24", String.valueOf(IpStackUtil.getLocalIpStack())); // 本机支持的协议栈
				info.put("B25", String.valueOf(ipStackRule)); // 域名优先选择的协议栈
				info.put("B26", String.valueOf(winnerTask)); // 连上的任务编号
				String networkCheck = "notcheck";
				// Only when every address was tried is B9 true; the device network check then runs
				// on the worker thread, and only if detection is enabled. Otherwise the three
				// fields keep fixed values.
				if (reportFinally) {
					if (isDetectNetwork) {
						// 只有打开网络检测，才做网络异常检测
						networkCheck = NetworkUtil.isDeviceNetworkOk("tcp report") ? "true" : "false"; // 网络检测结果
					}
					// 上报
					info.put("B9", "true"); // 是否被所有IP试过了
					info.put("B21", isDetectNetwork ? "true" : "false"); // 是否被需要网络检测
					info.put("B22", networkCheck); // 网络是否正常
				} else {
					info.put("B9", "false");
					info.put("B21", "false");
					info.put("B22", "notcheck");
				}
				
				// The summary reads B4, B21, B22, B24 and B25 back from the map, so the log shows
				// exactly the uploaded values.
				String msg = "";
				msg += "|" + "tryTimes" + "|" + tryTime;
				msg += "|" + "totalConnectTime" + "|"
						+ totalConnectTime;
				msg += "|" + "serverHost" + "|" + socketAddress.host;
				msg += "|" + "serverPort" + "|" + socketAddress.port;
				msg += "|" + "connectTime" + "|" + connectTime;
				msg += "|" + "errCode" + "|" + error;
				msg += "|" + "errMsg" + "|" + errmsg;
				msg += "|" + "isAllTried" + "|" + reportFinally;
				msg += "|" + "winnerTask" + "|" + winnerTask;
				msg += "|" + "apnType" + "|" + info.get("B4");
				msg += "|" + "localIPStack" + "|" + info.get("B24");
				msg += "|" + "ipStackRule" + "|" + info.get("B25");
				msg += "|" + "isDetect" + "|" + info.get("B21");
				msg += "|" + "isDeviceNetworkOK" + "|" + info.get("B22");
				Log.i("TcpReporter", "[shark_tcp_report]report connect info: " + msg);
				
				outlet.onTcpInfoUpload(info);
			}
		};
		HandlerThreadFactory.execute(worker, "reportConnectInfoAsyn");	
	}
}
