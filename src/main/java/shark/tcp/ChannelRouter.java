/*
 * Routes each outgoing send task to either a TCP or an HTTP channel, and falls back to HTTP when
 * TCP fails. The constructor builds the shared NetworkTypes object and the HTTP sender. It creates
 * the TCP manager only when the TCP channel setting is on, and registers this router as that
 * manager's failure listener. sendData picks the channel from the settings and from the task's
 * realtime flag, channel value and forceMobile flag. TCP failures come back through onFailed,
 * which either ends the task as failed or re-encodes it and resends it over HTTP; every outcome
 * reaches the caller through SendListener.
 */
package shark.tcp;

import android.content.Context;

import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.utils.Log;

public class ChannelRouter implements TcpNetworkManager.FailureListener
{
    /**
     * Stays null when the TCP channel setting was off at construction; sendData only uses it on
     * paths where that setting is on.
     */
    private TcpNetworkManager tcpChannel = null;
    
    /**
     * Shared by the HTTP sender and the TCP manager, both of which are built from it in the
     * constructor.
     */
    private NetworkTypes httpChannel = null;
    
    private HttpNetworkManager httpSender = null;
    
    private ISharkOutlet outlet = null;
    
    private SendListener listener = null;
    
    private MessageSender sharkConfig = null;
    
    public ChannelRouter(Context context, ISharkOutlet outlet, int networkModel,
            SendListener listener, MessageSender config)
    {
        this.listener = listener;
        this.outlet = outlet;
        this.sharkConfig = config;
        
        this.httpChannel = new NetworkTypes(context, networkModel, outlet, sharkConfig);
        this.httpSender = new HttpNetworkManager(context, outlet, httpChannel, sharkConfig);
        
        if (this.sharkConfig.settings.isTcpChannelEnabled())
        {
            this.tcpChannel = new TcpNetworkManager(outlet, httpChannel, listener, this, sharkConfig);
        }
    }
    
    /**
     * Throws rather than returning the null field when the TCP channel setting is off.
     */
    public TcpNetworkManager getTcpChannel()
    {
        if (!sharkConfig.settings.isTcpChannelEnabled())
        {
            throw new RuntimeException("getTcpNetworkManager(), without TcpChannel!");
        }
        else
        {
            return tcpChannel;
        }
    }
    
    /**
     * Synchronized on this router, so concurrent callers make their routing decision and start
     * their send one at a time; onFailed is not synchronized. A null task is logged and dropped
     * without any listener call.
     */
    public synchronized void sendData(final MessageSender.SendTask sharkSend)
    {
        if (sharkSend == null)
        {
            Log.e("SharkWharf", "[shark_e]sendData(), sharkSend is null");
            return;
        }
        
        boolean isUseHttpChannel = false;
        
        // These tasks may not use HTTP: HTTP is disabled, the task is realtime, or its channel is
        // 1024 (ONLY_TCP in the log). They must go over TCP, and if TCP or the TCP channel is off
        // they fail at once with realtime=true and -30001400, with nothing sent.
        if (!sharkConfig.settings.isHttpEnabled() || sharkSend.isRealtime() || sharkSend.channel == 1024)
        {
            if (!sharkConfig.settings.isTcpEnabled() || !sharkConfig.settings.isTcpChannelEnabled())
            {
                Log.w("SharkWharf", "[shark_w][shark_tcp][shark_http]"
                        + "sendData(), must use tcp channel but tcp not enable, " + "\nisHttpEnable    : "
                        + sharkConfig.settings.isHttpEnabled() + "\nisTcpEnable     : "
                        + sharkConfig.settings.isTcpEnabled() + "\nwithTcpChannel  : "
                        + sharkConfig.settings.isTcpChannelEnabled() + "\nisTcpVip        : " + sharkSend.isRealtime()
                        + "\nmChannelFlag == CHANNEL_ONLY_TCP: " + (sharkSend.channel == 1024));
                
                listener.onSendFailed(true, -30001400, sharkSend);
                return;
            }
        }
        else
        {
            // HTTP is preferred only when a TCP manager exists and it reports that TCP should not
            // be preferred; with no manager this is false, but the settings checks below already
            // route such tasks to HTTP.
            boolean isPreferHttp = tcpChannel != null && !tcpChannel.shouldPreferTcp();
            
            // HTTP is chosen when TCP is unusable, or the channel is 2560, 2048 or 512 (labelled
            // in the log as IPv4 report, large data and ONLY_HTTP), or the task is forced onto the
            // mobile network, or HTTP is preferred; any other task falls through to TCP.
            if (!sharkConfig.settings.isTcpEnabled() || !sharkConfig.settings.isTcpChannelEnabled()
                    || sharkSend.channel == 2560
                    || sharkSend.channel == 2048
                    || sharkSend.channel == 512 || sharkSend.forceMobile || isPreferHttp)
            {
                isUseHttpChannel = true;
                
                Log.w("SharkWharf", "[shark_tcp][shark_http]"
                        + "sendData(), use http channel, for: " + "\ntcp disable ? "
                        + (!sharkConfig.settings.isTcpEnabled()) + "\nwithout tcp channel ? "
                        + (!sharkConfig.settings.isTcpChannelEnabled()) + "\nuser select CHANNEL_IPV4_REPORT ? "
                        + (sharkSend.channel == 2560) + "\nuser select CHANNEL_LARGE_DATA ? "
                        + (sharkSend.channel == 2048) + "\nuser select ONLY_HTTP ? "
                        + (sharkSend.channel == 512) + "\nisForceRunOnMobileNetwork ? "
                        + sharkSend.forceMobile + "\nprefer http ? " + isPreferHttp);
            }
        }
        
        if (isUseHttpChannel)
        {
            Log.i("SharkWharf", "[shark_tcp][shark_http]"
                    + "sendData(), use http channel, seqNo=" + sharkSend.seqNo);
            // Cleared before encoding, so the task records that it went over HTTP.
            sharkSend.tcpChannel = false;
            
            // The packet is built here for HTTP; a null result fails the task with realtime=false
            // and -30000021 before any event is reported.
            byte[] data = sharkConfig.createSendBytes(sharkSend, false, sharkConfig.getGuid(), outlet);
            if (data == null)
            {
                Log.w("SharkWharf", "[shark_w][shark_tcp][shark_http][shark_v4]"
                        + "sendData(), createSendBytes() return null!");
                
                listener.onSendFailed(false, -30000021, sharkSend);
                return;
            }
            // Event 50 carries the encoded byte length; event 52 carries the HTTP error code once
            // the response arrives.
            sharkConfig.reportEvent(sharkSend, 50, 0, data.length);
            
            httpSender.send(sharkSend, data, new HttpNetwork.ResponseListener()
            {
                @Override
                public void onData(int errCode, byte[] data)
                {
                    // Only a response with errCode 0 is passed on to the TCP manager, and only
                    // when that manager exists.
                    if (errCode == 0 && ChannelRouter.this.tcpChannel != null)
                    {
                        ChannelRouter.this.tcpChannel.onHttpChannelSucc();
                    }
                    
                    sharkConfig.reportEvent(sharkSend, 52, errCode, 0);
                    
                    Log.i("SharkWharf", "[shark_tcp][shark_http]"
                            + "sendData(), http callback, errCode: " + errCode);
                    
                    // Successes and HTTP errors alike go to onSendResult with realtime=false, so
                    // the listener must check errCode.
                    listener.onSendResult(false, errCode, data, sharkSend);
                }
            });
        }
        else
        {
            Log.i("SharkWharf", "[shark_tcp][shark_http]"
                    + "sendData(), use tcp channel, seqNo=" + sharkSend.seqNo);
            // Marked as TCP before the task is handed to the TCP manager's send2; failures the
            // manager reports on that path return through onFailed.
            sharkSend.tcpChannel = true;
            
            if (sharkSend.tcpFirst)
            {
                ChannelRouter.this.tcpChannel.send2(sharkSend);
            }
            else if (sharkSend.isGuid())
            {
                tcpChannel.send2(sharkSend);
            }
            else
            {
                ChannelRouter.this.tcpChannel.send2(sharkSend);
            }
        }
    }
    
    /**
     * Called by the TCP manager this router registered with. The task fails for good, with
     * realtime=true and the TCP error code, when HTTP is disabled, the channel is 1024 or the task
     * is realtime; these are the same conditions that force TCP in sendData. Any other task is
     * resent over HTTP.
     */
    @Override
    public void onFailed(final MessageSender.SendTask sharkSend, int errCode)
    {
        if (sharkSend == null)
        {
            Log.e("SharkWharf", "[shark_e]onSendTcpFailed() sharkSend is null? " + (sharkSend == null));
            return;
        }
        
        if (!sharkConfig.settings.isHttpEnabled())
        {
            Log.e("SharkWharf", "[shark_e]onSendTcpFailed(), http is disabled, so really fail");
            listener.onSendFailed(true, errCode, sharkSend);
        }
        else if (sharkSend.channel == 1024)
        {
            Log.e("SharkWharf", "[shark_e]onSendTcpFailed(), user set only use tcp, so really fail");
            listener.onSendFailed(true, errCode, sharkSend);
        }
        else if (sharkSend.isRealtime())
        {
            Log.e("SharkWharf", "[shark_w]onSendTcpFailed(), isTcpVip, so really fail");
            listener.onSendFailed(true, errCode, sharkSend);
        }
        else
        {
            Log.w("SharkWharf", "onSendTcpFailed(), tcp\u901a\u9053\u53d1\u9001\u5931\u8d25\uff0c\u8f6chttp\u901a\u9053");
            
            // The task is re-encoded with its TCP flag cleared; a null result reports -42000021
            // with realtime=false.
            sharkSend.tcpChannel = false;
            
            byte[] data = sharkConfig.createSendBytes(sharkSend, false, sharkConfig.getGuid(), outlet);
            if (data == null)
            {
                Log.w("SharkWharf", "[shark_w][shark_tcp][shark_http][shark_v4]"
                        + "onSendTcpFailed(), createSendBytes() return null!");
                
                listener.onSendFailed(false, -42000021, sharkSend);
                return;
            }
            sharkConfig.reportEvent(sharkSend, 50, 0, data.length);
            
            httpSender.send(sharkSend, data, new HttpNetwork.ResponseListener()
            {
                @Override
                public void onData(int errCode, byte[] data)
                {
                    // Unlike the HTTP callback in sendData, this one does not tell the TCP manager
                    // about a successful HTTP send.
                    Log.w("SharkWharf",
                            "onSendTcpFailed(), retry with http, http errCode: " + errCode + " seqNo=" + sharkSend.seqNo);
                    sharkConfig.reportEvent(sharkSend, 52, errCode, 0);
                    listener.onSendResult(false, errCode, data, sharkSend);
                }
            });
        }
    }
    
    /**
     * In this class onSendResult is called only from HTTP responses, and onSendFailed only for
     * failures that end the task here, with realtime=true for tasks that were bound to TCP.
     */
    public interface SendListener
    {
        public void onSendResult(boolean realtime, int errCode, byte[] result, MessageSender.SendTask sharkSend);
        
        public void onSendFailed(boolean realtime, int retCode, MessageSender.SendTask sharkSend);
    }
}
