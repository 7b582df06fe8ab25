/*
 * Opens one TCP or TLS connection by running doConnect tasks on worker threads while the calling
 * thread blocks on a shared lock. connect chooses one of three plans: a single task over the first
 * list when the second is empty; a first task plus a second one started after
 * connectionAttemptDelayMillis through a main-looper message when parallel connect is enabled; or
 * otherwise one task over both lists merged. Each task walks its addresses in order with rising
 * timeouts. Under the lock, the first task to connect records its id and publishes its socket and
 * streams, and later successes close theirs. The winner, or the last task to fail when there is
 * none, sets the result, wakes the caller and sends the only report.
 */
package shark.tcp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tmf.shark.api.ESharkCode;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.net.DnsResolveUtil;
import com.tencent.tmf.shark.utils.net.NetworkUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Races connection attempts over one or two host lists. The first task to connect keeps its socket
 * and streams, and connect blocks until there is a winner or every task has failed.
 */
public class TcpParallelConnector {
	private static String TAG = "TcpParallelConnector";

	/**
	 * Bound to the main looper; its one message type, what 1 carrying the second HostPortList,
	 * starts task 2 on a worker thread. The message is removed once a final result exists.
	 */
	private Handler handler;

	private long startTime; // 开始的时刻

	/**
	 * 连接超时时间
	 */
	private static final int[] connectTimeouts = new int[] { 4000, 8000, 16000, 32000 };

	/**
	 * Remains -1 until the winner sets 0 or the last failing task copies its error code; connect
	 * reads it under the lock.
	 */
	private int result = -1; // 连接结果
	private final Object lock = new Object();
	/**
	 * -1 while no task has connected, then the winning task id (0, 1, 2 or 10). It is set to -2
	 * when the caller stops waiting, which makes running tasks stop and close any socket they go
	 * on to connect.
	 */
	private int winnerTask = -1; // 第几个任务个连接成功
	/**
	 * Counts tasks whose final block has not yet run; connect sets it before starting tasks. The
	 * task that brings it to 0 with no winner publishes the failure.
	 */
	private int pendingTasks = 2;
	/**
	 * This flag is never reset, so an instance serves a single connect call.
	 */
	private boolean finished = false; // 是否已有最终结果

	private MessageSender config;

	private NetworkInfoProvider ipInfo;

	public TcpParallelConnector(MessageSender config, NetworkInfoProvider ipInfo) {
		this.config = config;
		this.ipInfo = ipInfo;	
		this.handler = new Handler(Looper.getMainLooper()) {
	        @Override
	        public void handleMessage(Message msg) {
	            if (msg.what == 1) {
	            	final HostPortList hostPortList2 = (HostPortList) msg.obj;
	            	if (hostPortList2 == null) {
	            		return;
	            	}
	                HandlerThreadFactory.executeTask(new BaseRunnable("r_tcp_connector_second") {
						public void doWork() {
							doConnect(hostPortList2, 2);
						}
					}, "t_tcp_connector_second");
	            } 
	        }
	    };	
	}

	/**
	 * These hold the winning socket and streams. Only the winning task writes them, under lock,
	 * and they are meaningful once connect returns 0.
	 */
	Socket socket;
	DataOutputStream outputStream;
	DataInputStream inputStream;

	/**
	 * 连接服务器，双栈并发连接。
	 * 
	 * @return 0表示连接成功，否则为错误码
	 */
	public int connect(final HostPortList hostPortList1, final HostPortList hostPortList2) {
		startTime = System.currentTimeMillis();
		// Only the first list must be non-empty; a null list fails with NullPointerException on
		// this access.
		if (hostPortList1.hostPorts.size() == 0) {
			throw new IllegalArgumentException("firstHostPortList must not be null or empty!");
		} else if (hostPortList2.hostPorts.size() == 0) { // 单栈
			// Single-stack plan: task id 0 walks the first list alone.
			pendingTasks = 1;
			HandlerThreadFactory.executeTask(new BaseRunnable("r_tcp_connector_first") {
				public void doWork() {
					doConnect(hostPortList1, 0);
				}
			}, "t_tcp_connector_first");
		} else { // 双栈并发
			// Task 1 starts now and task 2 only when the delayed message fires. If task 1 wins
			// first, its removeMessages(1) keeps task 2 from starting. If task 1 fails first, the
			// caller keeps waiting until task 2 finishes, because pendingTasks is then still 1.
			if (config.settings.config.parallelConnectEnable) { // 等待一段时间后再进行第二个连接
				pendingTasks = 2;			
				HandlerThreadFactory.executeTask(new BaseRunnable("r_tcp_connector_first") {

					public void doWork() {						
						doConnect(hostPortList1, 1);
					}
				}, "t_tcp_connector_first");
				// 延迟一定时间再连接第2连接
				final Message msg = handler.obtainMessage(1, hostPortList2);
		        handler.sendMessageDelayed(msg, config.settings.config.connectionAttemptDelayMillis);
				
			} else { // 将两种连接放到一起尝试
				// Task id 10 walks the first list's addresses and then the second's, so timeouts
				// keep rising across both lists.
				pendingTasks = 1;
				// 合并
				final HostPortList hostPortListList = new HostPortList();
				hostPortListList.addHostPorts(hostPortList1.hostPorts);
				hostPortListList.addHostPorts(hostPortList2.hostPorts);
				HandlerThreadFactory.executeTask(new BaseRunnable("r_tcp_connector_first") {
					public void doWork() {
						doConnect(hostPortListList, 10);
					}
				}, "t_tcp_connector_first");
			}
		}
		
		synchronized (lock) {
			try {
				// 任务可能在等待前就已结束
				while (!finished) {
					lock.wait();
				}
			} catch (InterruptedException e) {
				Log.w(TAG, "[shark_w][shark_tcp] connect(), LOCK.wait() exception: " + e, e);
				// Restores the interrupt flag that wait cleared.
				Thread.currentThread().interrupt();
				if (!finished) {
					// 不再等待：之后连接成功的socket将被关闭
					if (winnerTask == -1) {
						winnerTask = -2;
					} else {
						closeSocket(socket);
					}
					finished = true;
					handler.removeMessages(1);
				}
			}
			Log.v(TAG, "[shark_tcp_connect] connect(), "
					+ ((result == 0) ? "succ on task " + winnerTask
							: "failed: " + result) + ", cost: " + (System.currentTimeMillis() - startTime));
			return result;
		}
	}

	/**
	 * 连接HostPortList中任一IP，直至连接成功为止
	 */
	private void doConnect(HostPortList hostPortList, int taskId) {
		// Stops at the first success, a failure isRetryMaySucc rejects, a failed network check
		// after the first attempt, or when another task has already won.
		List<ParsedSocketAddress> hostPorts = hostPortList.hostPorts;
		Log.i(TAG, "[shark_tcp] doConnect, try connect with hostPortList: " + hostPorts
				+ " on task: " + taskId);
		// Stays -1 when the loop breaks before any attempt because a winner already exists.
		int ret = -1; // 返回-1, 表示连接失败
		String errmsg = null;
		ParsedSocketAddress socketAddress = null;
		Socket socket = null;
		DataOutputStream outputStream = null;
		DataInputStream inputStream = null;		
		long connectTime = 0; // 创建socket链接的耗时
		long dnsTime = 0;
		long connectOnlyTime = 0;

		// 尝试连接server直至成功连接
		long t0;
		long t1;
		// Marks a success that came after another task won; the log then shows 0 instead of the
		// real code.
		boolean ignored = false;
		
		int size = hostPorts.size();
		int tryTime = 0;
		for (int i = 0; i < size; i++) {
			// 检查如果连接成功，则退出
			synchronized (lock) {
				// Checked before each attempt so a losing task stops trying further addresses.
				if (winnerTask != -1) {
					break;
				}
			}
			tryTime ++;
			socketAddress = hostPorts.get(i);
			// Timeout per attempt index: 0 gives 4000 ms, 1 gives 8000, 2 gives 16000, 3 gives
			// 32000, and index 4 or later stays at the last entry, 32000.
			int connectTimeout = connectTimeouts[connectTimeouts.length - 1];		
			if (i < connectTimeouts.length) {
				connectTimeout = connectTimeouts[i];
			}
			Log.d(TAG, "[shark_tcp] doConnect, (" + i +") connect " + socketAddress
					+ " on task " + taskId + " with timeout: " + connectTimeout);
			t0 = System.currentTimeMillis();
			// Cleared so that the failure path closes only the socket from this attempt.
			socket = null;
			try {
				InetAddress[] inetAddresses;
				// The address's ipv6 flag picks AAAA or A lookups, and only the first resolved
				// address is used.
				DnsResolveUtil.ResolveType resolveType = socketAddress.ipv6 ? DnsResolveUtil.ResolveType.RESOLVETYPE_AAAA
						: DnsResolveUtil.ResolveType.RESOLVETYPE_A;

				// 根据系统将host解析为ip
				inetAddresses = DnsResolveUtil.resolve(socketAddress.host, resolveType);
				if (inetAddresses == null || inetAddresses.length == 0) {
					// An empty lookup result is turned into UnknownHostException so it gets the
					// same -70000 code.
					throw new UnknownHostException("resolveSmartly: cannot resolve host: "
							+ socketAddress.host);
				}
				dnsTime = System.currentTimeMillis() - t0;
				t1 = System.currentTimeMillis();
				InetAddress inetAddress = inetAddresses[0];
				// 连接server
				SSLSocketFactory socketFactory = config.getOutlet().onGetSharkConfig().getTcpSSLSocketFactory();
				// A factory socket is created already connected by createSocket, without the
				// connectTimeout value. Otherwise a plain socket is bound to an ephemeral local
				// port and connected with connectTimeout.
				if (socketFactory != null) {
					socket = socketFactory.createSocket(inetAddress, socketAddress.port);
				} else {
					socket = new Socket();
					socket.bind(null);
				}
				// 通知创建socket
				config.getOutlet().onSocketCreate(socket);
				// 登记socket
				SocketRegistry.addSocket(socket);
				// With linger off, close returns at once instead of blocking to flush unsent data.
				socket.setSoLinger(false, 0);
				if (socketFactory == null) {
					socket.connect(new InetSocketAddress(inetAddress, socketAddress.port),
							connectTimeout);
				}
				
				outputStream = new DataOutputStream(socket.getOutputStream());
			    inputStream = new DataInputStream(socket.getInputStream());
				// For TLS, getSession runs the handshake if it has not run yet, so connectOnlyTime
				// includes it.
				if (socket instanceof SSLSocket) {
					SSLSocket sslSock = (SSLSocket) socket;
					SSLSession sess = sslSock.getSession();
					String suite = "unknown";
					if (sess != null) {
						suite = sess.getCipherSuite();
					}
					Log.d(TAG, "suite=" + suite);
				}
				connectOnlyTime = System.currentTimeMillis() - t1;
				Log.v(TAG, "[shark_tcp_dns] doConnect after bind, connect time: " + dnsTime + " + "
						+ connectOnlyTime + " = " + (dnsTime + connectOnlyTime) + ". socket: "
						+ socket + " socketAddress: " + socketAddress + ", task: " + taskId);
				// 连接成功
				ret = 0;
				errmsg = "";
				synchronized (lock) {
					// 校验是否是第一个连接成功的网络连接. 如果已经有一个成功了，则关闭另一个
					if (winnerTask != -1) {
						ignored = true;
						Log.d(TAG, "[shark_tcp] doConnect, another task connect succ firstly, " +
								"close this socket " + socket + " on task: "
								+ taskId);
						closeSocket(socket);
					} else { // 此线程是领奖人，记下此socket,以便返回
						winnerTask = taskId;
						// 领奖
						TcpParallelConnector.this.socket = socket;
						TcpParallelConnector.this.inputStream = inputStream;
						TcpParallelConnector.this.outputStream = outputStream;
						Log.i(TAG, "[shark_tcp] doConnect, connect succ on this task. socket: "
								+ socket + ", task: " + taskId);
					}
				}				
			} catch (final UnknownHostException e) { // ip解析错误
				Log.w(TAG, "[shark_w] doConnect(), UnknownHostException on task: " + taskId + " "
						+ e, e);
				ret = -70000;
				errmsg = e.toString();
			} catch (final SocketTimeoutException e) {
				// 单个IP 连接超时
				Log.w(TAG, "[shark_w] doConnect(), SocketTimeoutException on task: " + taskId + " "
						+ e, e);
				ret = -130000;
				errmsg = e.toString();
			} catch (final ConnectException e) {
				Log.w(TAG, "[shark_w] doConnect(), ConnectException on task: " + taskId + " " + e,
						e);
				// getNetworkErrCode receives the message text and the fallback code for this
				// exception type.
				ret = ESharkCode.getNetworkErrCode(e.toString(), -500000);
				errmsg = e.toString();
			} catch (final SocketException e) { // 只剩下连接相关错误
				Log.w(TAG, "[shark_w] doConnect(), SocketException on task: " + taskId + " "
						+ e, e);
				ret = ESharkCode.getNetworkErrCode(e.toString(), -420000);
				errmsg = e.toString();
			} catch (final SecurityException e) {
				Log.w(TAG, "[shark_w] doConnect(), SecurityException on task: " + taskId + " "
						+ e, e);
				ret = ESharkCode.getNetworkErrCode(e.toString(), -440000);
				errmsg = e.toString();
			} catch (final Throwable e) {
				// 其它原因 连接失败
				Log.w(TAG, "[shark_w] doConnect(), Throwable on task: " + taskId + " " + e, e);
				ret = -900000;
				errmsg = e.toString();
			}
			
			// Only failed attempts are closed here; a losing success was already closed under the
			// lock.
			if (ret != 0) {
				closeSocket(socket);
			}
			connectTime = System.currentTimeMillis() - t0;
			int errcode2 = ret;
			if (ignored) {
				errcode2 = 0;
			}
			Log.i(TAG, "[shark_tcp_connect] doConnect()," + (ignored ? "[ignored]" : "") + " ret: " + errcode2
					+ " connectTime: " + connectTime + " timeout: " + connectTimeout
					+ " socketAddress: " + socketAddress + " socket: " + socket);
			
			// Success, including an ignored one, or a code isRetryMaySucc rejects ends the loop. A
			// retryable failure moves on to the next address, except on the first attempt when
			// network detection is enabled and a network exception is reported, which ends with
			// -160000.
			if (ret != 0 && ESharkCode.isRetryMaySucc(ret)) {
				// 可能重试成功，尝试下一个地址
				// 首次失败时检测网络，网络异常则不再尝试
				if (i == 0 
						&& config.settings.config.detectNetworkEnable 
						&& NetworkUtil.isNetworkException("tcp connect")) {
					ret = -160000;
					break;
				}
			} else {
				break;
			}
		}
		// 上报
		final int tryTime2 = tryTime;
		final boolean shouldReport;
		final int error = ret;
		final String errmsgFinal = errmsg;
		final int winnerTask2;
		
		final ParsedSocketAddress socketAddress2 = socketAddress;
		
		synchronized (lock) {
			// Runs once per task, whatever way the loop ended, so pendingTasks reaches 0 exactly
			// when every started task is done.
			pendingTasks--;
			if (this.winnerTask == taskId) {
				// this task 是成功的任务
				result = 0;
				finished = true;
				lock.notify(); // 通知调用者，可以返回了
				shouldReport = true;
				winnerTask2 = winnerTask;
				// 取消尚未开始的第二个连接
				handler.removeMessages(1);
			} else {
				// A loser that finishes while another task is still pending only logs, because
				// that task may still connect.
				if (pendingTasks == 0) {
					if (this.winnerTask == -1) {
						// 所有任务都失败了
						Log.w(TAG, "[shark_tcp] doConnect, connect failed on all tasks");
						result = ret;
						finished = true;
						lock.notify();
						shouldReport = true;
					} else {
						// 另一个任务已连接成功, 抛弃本次结果
						Log.d(TAG, "[shark_tcp] doConnect, another task connect succ "
								+ "firstly, ignore this result on task " + taskId + ", cost: "
								+ (System.currentTimeMillis() - startTime));
						shouldReport = false;
					}
				} else {
					Log.d(TAG, "[shark_tcp] doConnect, finished on task " + taskId
							+ ", wait for another task finish...");
					shouldReport = false;
				}
				winnerTask2 = -1;
			}
		}

		// Only the winner, or the last task to fail with no winner, reports. tryTime2 == size
		// tells the report whether every address in this task's list was tried.
		if (shouldReport) {
			TcpReporter.reportConnectInfo(Shark.getAppContext(), socketAddress2, connectTime,
					System.currentTimeMillis() - startTime, error,
					errmsgFinal, tryTime2, tryTime2 == size, config.getOutlet(),
					ipInfo.getIpStackRule(), config.settings.config.detectNetworkEnable, winnerTask2);
		}

		return;
	}

	/**
	 * Accepts null, unregisters the socket from SocketRegistry before closing it, and only prints
	 * close failures.
	 */
	private void closeSocket(Socket socket) {
		if (socket == null) {
			return;
		}
		SocketRegistry.removeSocket(socket);
		try {
			socket.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
