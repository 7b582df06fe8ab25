/*
 * Keeps a process-wide list of sockets and lazily obtains the shark thread pool from a factory.
 * Add and remove lock on the class and ignore null sockets. setServiceFactory must run before the
 * first getThreadPool, which uses double-checked locking on a volatile field so the pool is
 * fetched at most once.
 */
package shark.tcp;

import com.tencent.tmf.shark.api.IServiceFactory;
import com.tencent.tmf.shark.api.ISharkThreadPool;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Shark Socket 注册机
 *
 */
public class SocketRegistry {
	
    private static List<Socket> sockets = new ArrayList<Socket>();
    private static IServiceFactory serviceFactory = null;
    private static volatile ISharkThreadPool threadPool = null;

    /**
     * 添加 Socket 到列表
     *
     * @param socket
     */
    public static synchronized void addSocket(Socket socket) {
        if (socket != null && !sockets.contains(socket)) {
            sockets.add(socket);
        }
    }

    /** @hide */
    public static synchronized List<Socket> getSockets() {
        // Returns the live list itself, so a caller iterating it holds no lock once this returns.
        return sockets;
    }

    /**
     * 从列表中移除 Socket
     *
     * @param socket
     */
    public static synchronized void removeSocket(Socket socket) {
        if (socket != null && sockets.contains(socket)) {
            sockets.remove(socket);
        }
    }

    /**
     * 设置服务工厂
     *
     */
    public static void setServiceFactory(IServiceFactory factory) {
        serviceFactory = factory;
    }

    /**
     * 获取线程池
     *
     */
    public static ISharkThreadPool getThreadPool() {
        if (null == threadPool) {
            synchronized (SocketRegistry.class) {
                if (null == threadPool) {
                    // serviceFactory must already be set here; this line dereferences it.
                    threadPool = serviceFactory.getSharkThreadPool();
                }
            }
        }
        return threadPool;
    }
    
    /** @hide */
    public static final boolean containsFlags(int flags, int _flag) {
        // Every bit of _flag must be set: flags 0b0110 with _flag 0b0010 gives true, but _flag
        // 0b0011 gives false because bit 0 is clear.
        return (flags & _flag) == _flag;
    }
}
