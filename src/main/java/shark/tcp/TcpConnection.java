/*
 * Maintains one TCP socket to the server, writes each outgoing packet with a 4-byte length header,
 * and reads incoming packets the same way on a dedicated thread. connect gets main and backup
 * host-port lists from NetworkInfoProvider, lets TcpParallelConnector open the socket, stores the
 * socket and its streams under mLockConn, resets the timers, starts the receive thread and
 * notifies the listener. Received packets are posted to the callback queue for the listener's
 * onData. send and the receive loop record timestamps that show replies are missing. close sets
 * the stop flag before closing the socket, and mIsIgnoreCloseExption decides whether the receive
 * thread reports the resulting exception.
 */
package shark.tcp;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.tmf.shark.api.ESharkCode;
import com.tencent.tmf.shark.utils.IoUtil;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.net.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

/**
 * TCP网络实现：负责连接、收发包与关闭
 */

public class TcpConnection {

    private static final String TAG = "TcpNetwork";

    private volatile boolean mIsStopped = true; // 收包线程退出控制，volatile保证读取的是内存里面的
    /**
     * Guards the mSocket reference across connect, isConnected and close.
     */
    private final Object mLockConn = new Object(); // 连接对象保护锁

    // 连接状态
    private Socket mSocket;
    private DataInputStream mInput;
    private DataOutputStream mOutput;

    private Thread mThreadRecv; // 接收线程
    /**
     * Both values come from SystemClock.elapsedRealtime in ms, and 0 means none since the last
     * connect or close; isRecvTimeout and isConnectionBroken compare them.
     */
    private long mLastSendTime; // 上次发包时间戳
    private long mLastRecvTime; // 上次收包时间戳

    private boolean mIsIgnoreCloseExption = false; // 忽略接收线程的退出错误（这个错误发生在本地调close时）

    // 回调接口
    private ConnectionListener mListener; // 上报上层，包含连接、断开和收包事件
    private NetworkInfoProvider mNetConfig; // 提供连接所需的地址端口
    private MessageSender mSharkCore; // shark核心


    /**
     * 构造函数
     */
    TcpConnection(Context context, ConnectionListener listener, NetworkInfoProvider configListener, MessageSender core) {
        mListener = listener;
        mNetConfig = configListener;
        mSharkCore = core;

        // The handler is not stored here; message 0 on the shark looper runs handleConnCheck.
        new BaseHandler(mSharkCore.settings.getSharkLooper(), "tcp_conn_check") {
            @Override
            protected void processMessage(Message msg) {
                switch (msg.what) {
                case 0: // 收到外部触发
                    handleConnCheck();
                    break;
                }
            }
        };
    }

    /**
     * 收包循环
     */
    private void recvLoop() {
        Log.i(TAG, "[shark_tcp]recv()...");

        // 收包循环
        while (!mIsStopped) {
            try {
                // 拼包
                int bytes = mInput.readInt();

                // An old receive thread still draining after a reconnect cannot mark the new
                // connection as answered.
                if (Thread.currentThread() == mThreadRecv) { // 只有本线程收包才修改接收时间
                    mLastRecvTime = SystemClock.elapsedRealtime();
                }

                // 处理数据
                if (bytes >= mSharkCore.settings.config.maxRespBytes) { // 对包的最大值做了限制
                    Log.e(TAG, "[shark_e][shark_flow_recv][shark_tcp]包有误，数据过大, [tcp receive] bytes: " + bytes);
                    throw new RuntimeException("Resp data must not be large than " + mSharkCore.settings.config.maxRespBytes +
                            ", size: " + bytes);
                }

                Log.i(TAG, "[shark_flow_recv][shark_tcp]recv(), [tcp receive] bytes: " + bytes);

                byte[] data = IoUtil.getBytesFromInputStream(mInput, 0, bytes, null);
                // A null body is skipped, and the loop goes on with the next length read.
                if (data == null) {
                    Log.e(TAG, "[shark_e][shark_tcp]recv(), getBytesFromInputStream got null!");
                    continue;
                }

                Log.i(TAG, "[shark_tcp]recv(), notifyOnReceiveData, length: " + data.length);

                notifyReceive(data);
            } catch (SocketException se) { // 基类型，通过该处理兼容ConnectException和SocketTimeoutException等
                // If the close was not requested locally, the error is reported with its code (10,
                // 11 or 12 in these branches), the socket is closed passively, and onClosed
                // follows. After a local close the exception is expected and the loop only stops.
                if (!mIsIgnoreCloseExption) {
                    Log.w(TAG, "[shark_w][shark_tcp]recv(), SocketException: "+se, se);
                    mListener.onError(10, se);
                    // action
                    close(true, false);
                    // 上报
                    mListener.onClosed(10, se);
                } else {
                    Log.i(TAG, "[shark_w][shark_tcp]recv(), ignore SocketException: " +se, se);
                    mIsStopped = true;
                }
                break;
            } catch (EOFException ee) { // 服务器关闭连接
                if (!mIsIgnoreCloseExption) {
                    Log.w(TAG, "[shark_w][shark_tcp]recv(), EOFException: "+ee, ee);
                    mListener.onError(11, ee);
                    // action
                    close(true, false);
                    // 上报
                    mListener.onClosed(11, ee);
                } else {
                    Log.i(TAG, "[shark_w][shark_tcp]recv(), ignore EOFException: " +ee, ee);
                    mIsStopped = true;
                }
                break;
            } catch (Throwable th) {
                if (!mIsIgnoreCloseExption) {
                    Log.w(TAG, "[shark_w][shark_tcp]recv(), Throwable: "+th, th);
                    mListener.onError(12, th);
                    // action
                    close(true, false);
                    // 上报
                    mListener.onClosed(12, th);
                } else {
                    Log.i(TAG, "[shark_e][shark_tcp]recv(), ignore Throwable: " +th, th);
                    mIsStopped = true;
                }
                break;
            }
        }

        // 保护退出
        if(!mIsIgnoreCloseExption && Thread.currentThread() == mThreadRecv) {
            // Only the current receive thread does this, so an outdated thread cannot close a
            // newer socket. When the socket is already gone, this only resets the flags and marks
            // later close exceptions as ignored.
            close(false, false);
        }

        // 退出日志
        Log.i(TAG, "[shark_tcp]recv(), end!!!");
    }

    private void startRecvThread() {
        // 启动接收线程
        mThreadRecv = new Thread("RcvThread") {
            @Override
            public void run() {
                recvLoop();
            }
        };
        mThreadRecv.setPriority(Thread.MAX_PRIORITY);
        mThreadRecv.start();
    }

    /////////////////////////////////////////////////// 供上层调用的方法

    /**
     * 判断当前连接状态<br/>
     * 处于连接状态时，该连接可以收发数据<br/>
     */
    boolean isConnected() {
        synchronized (mLockConn) { // 加锁，防止其他线程断开mSocket后，该方法取到一个即将被关闭的mSocket
            return mSocket != null && !mSocket.isClosed() && mSocket.isConnected();
        }
    }

    /**
     * 发起连接
     */
    int connect(boolean isAsync) {
        // The flag is treated as a reconnect: the old connection is closed locally first, so its
        // receive thread's exception is ignored, not reported.
        Log.i(TAG, "[shark_tcp]connect(), isReconnect: "+isAsync);

        // 如果是重连的话，先执行关闭操作
        if (isAsync) {
            close(false, true);
        }

        if (!NetworkUtil.isNetworkConnected()) {
            // Returns without network, before any host list is read.
            return -220000;
        }

        // 连接
        HostPortList mainPorts = new HostPortList();
        HostPortList backupPorts = new HostPortList();
        mNetConfig.fillHostPorts(mainPorts, backupPorts);

        TcpParallelConnector pc = new TcpParallelConnector(mSharkCore, mNetConfig);
        int err = pc.connect(mainPorts, backupPorts);

        if (err != 0) { // 连接失败
            return err;
        }

        // 等待已停止的旧收包线程退出，避免其读取新连接或关闭新连接
        Thread oldThread = mThreadRecv;
        // The join runs only for a thread already told to stop, and never for the calling thread;
        // an interrupt restores the flag and connect goes on.
        if (oldThread != null && oldThread != Thread.currentThread() && mIsStopped) {
            try {
                oldThread.join();
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
        }

        synchronized (mLockConn) {
            // 更新连接到成员变量
            mSocket = pc.socket;
            mInput = pc.inputStream;
            mOutput = pc.outputStream;
        }

        Log.i(TAG, "[shark_tcp]connect succ, startRcvThread()");

        // 复位状态
        mIsIgnoreCloseExption = false;
        mIsStopped = false;
        mLastSendTime = 0;
        mLastRecvTime = 0;

        // 收包线程
        startRecvThread();

        if (mListener != null) {
            mListener.onConnected();
        }

        onConnected();

        return 0;
    }

    /**
     * 判断接收是否超时。
     * 注意：该方法线程不安全
     */
    boolean isRecvTimeout() {
        // Example: sent at 100000 ms with no reply since; at 110001 this is true, while at exactly
        // 110000 it is false because the test is strict.
        return (mLastSendTime > mLastRecvTime) &&  // 发包时间大于收包时间（说明发包后未收包）
                ((SystemClock.elapsedRealtime() - mLastSendTime) > TimeUnit.SECONDS.toMillis(10)); // 当前时间超过发包时间10秒
    }


    /**
     * 判定是否无回包。
     * 注意：该方法线程不安全
     */
    boolean isConnectionBroken() {
        // The same test with a 60 s limit; handleConnCheck closes the connection on it.
        return (mLastSendTime > mLastRecvTime) && ( // 发包时间大于收包时间（说明发包后未收包）
                (SystemClock.elapsedRealtime() - mLastSendTime) >TimeUnit.SECONDS.toMillis(60) // 当前时间超过发包时间60秒
                );
    }

    /**
     * 发包<br/>
     * 给数据加上4字节长度包头后写出<br/>
     */
    int send(final MessageSender.SendTask task, final byte[] body) {
        if (task == null || body == null) {
            return -10;
        }
        if (task.isExpired()) { // 包已过期
            return -17;
        }

        // 发送
        task.sendTime = SystemClock.elapsedRealtime();
        try {
            // 仅在首次发包或已收到回包后更新发包时间
            if (mLastSendTime == 0 || mLastRecvTime > mLastSendTime) {
                mLastSendTime = task.sendTime;
            }

            // 封包给需要发出去的数据加上包头
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            dos.writeInt(body.length);
            dos.write(body);
            byte[] data = bos.toByteArray();

            mOutput.write(data);

            Log.i(TAG, "[shark_flow_send][shark_tcp]sendDataAsync(), succ, [tcp send] bytes: " + data.length +
                    ", include header(4) and data(" + body.length + ")");

            mSharkCore.settings.getPushChannel().reportSendSteps(TAG, 40, task, 0, data.length);

            return 0;
        } catch (SocketException se) {
            Log.e(TAG, "[shark_e]sendDataAsync(), SocketException: " + se.toString(), se);
            // The code is derived from the exception message, with -330000 as the fallback.
            return ESharkCode.getNetworkErrCode(se.getMessage(), -330000);
        } catch (Throwable th) {
            Log.e(TAG, "[shark_e]sendDataAsync(), Throwable: " + th.toString(), th);
            return -320000;
        }
    }

    /**
     * 关闭连接<br/>
     * 非被动关闭时，忽略收包线程因关闭产生的异常<br/>
     */
    int close(boolean isPassiveClose, boolean isReconnect) {
        Log.i(TAG, "[shark_tcp]closeIfNeed(), isPassive: " + isPassiveClose + " isReconnect: " + isReconnect);

        int err = 0;
        // 复位状态
        mIsStopped = true; // 先置mIsStopped，再关闭socket
        mLastRecvTime = 0;
        mLastSendTime = 0;

        // A passive close, for example from handleConnCheck, leaves the flag clear, so the receive
        // thread's exception on the closed socket is reported as onError and onClosed.
        if (!isPassiveClose) { // 若需要忽略close通道回调的异常，则记录
            Log.i(TAG, "[shark_tcp]closeIfNeed(), !isPassive, set: mIsIgnoreCloseExption = true");
            mIsIgnoreCloseExption = true;
        }

        try {
            synchronized (mLockConn) {  // 保护mSocket为有效值
                if (mSocket != null && !mSocket.isClosed()) {
                    mSocket.close();
                    SocketRegistry.removeSocket(mSocket);
                    mSocket = null;
                }
            }
        } catch (Throwable th) {
            Log.w(TAG, "[shark_w] closeIfNeed(), Throwable: " + th, th);
            // If closing throws, mSocket is not cleared and -900000 is returned.
            err = -900000;
        }

        // 此处断线不通知外部
        return err;
    }



    /**
     * 放到回调队列中通知收到的数据
     */
    private void notifyReceive(final byte[] data) {
        // The listener runs on the callback queue, off the receive thread, so slow handling does
        // not delay reading, and an exception from onData is only logged.
        BaseRunnable task = new BaseRunnable() {
            @Override
            public void doWork() {
                try {
                    mListener.onData(data);
                } catch (Throwable th) {
                    Log.w(TAG, "[shark_w]notifyOnReceiveData(), exception: " + th, th);
                }
            }
        };
        mSharkCore.settings.postToCallbackQueue(task, "shark-notifyOnReceiveData-in-queue");
    }

    /**
     * 连接检查
     */
    private void handleConnCheck() {
        if (!isConnected()) { // 连接已关闭，不做
            return;
        }

        // 如果无回包，则断开
        if (isConnectionBroken()) {
            Log.w(TAG, "[shark_w]handleConnCheck(), conn is broken.");
            close(true, false);
            return;
        }

        onConnected();
    }

    //** 抽象接口 *//

    /**
     * 状态回调接口
     */
    interface ConnectionListener {
        void onConnected();

        void onData(byte[] data);

        /**
         * In the receive loop, 10 means a socket error, 11 means the server closed the stream and
         * 12 means any other failure, and onClosed follows with the same code.
         */
        void onError(int errorCode, Object errorObject);

        void onClosed(int errorCode, Object errorObject);
    }

    /**
     * 连接成功后的处理，当前为空实现
     */
    private void onConnected() {
    }
}
