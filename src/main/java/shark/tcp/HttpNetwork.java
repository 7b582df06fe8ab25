/*
 * Posts a byte payload over HttpURLConnection and hands back the response body, trying a list of
 * URLs in turn. sendData runs each attempt as connect, which opens and configures the POST, then
 * sendBytes, receiveResponse and disconnect. These methods share the connection field, and
 * receiveResponse leaves redirectUrl and redirectCount for sendData to use on its next attempt,
 * which may fall in a later call. Results are int codes: 0 for success, a positive HTTP status for
 * a non-200 reply, negative codes for other failures. sendData is synchronized so attempts on one
 * instance do not overlap on the shared fields.
 */
package shark.tcp;

import android.content.Context;
import android.net.Network;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.tmf.shark.api.ESharkCode;
import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.IUrlStreamHandler;
import com.tencent.tmf.shark.api.SDKUtil;
import com.tencent.tmf.shark.api.SSLPinCfg;
import com.tencent.tmf.shark.api.wrapper.DefaultUrlSteamHandler;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.net.HttpNetUtil;
import com.tencent.tmf.shark.utils.net.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;

public class HttpNetwork {
    /**
     * Connect timeouts in milliseconds for attempts 0, 1 and 2 of sendData; each later try waits
     * longer before giving up on the connection.
     */
    private static final int[] retryTimeouts = {4000, 8000, 16000};
    private final ISharkOutlet outlet;
    private final SharkImpl config;
    /**
     * Location header from the last redirect reply; set by receiveResponse, consumed and cleared
     * by sendData, and cleared by resetRedirect.
     */
    private String redirectUrl;
    /**
     * How many redirect URLs sendData has followed since the last resetRedirect; it stays at 1
     * across calls until a non-redirect reply arrives.
     */
    private int redirectCount = 0;
    /**
     * Connection of the current attempt: assigned in connect, used by sendBytes, receiveResponse
     * and getRedirectUrl, and set back to null by disconnect.
     */
    private HttpURLConnection connection;
    private final IUrlStreamHandler defaultStreamHandler = new DefaultUrlSteamHandler();
    private final Context context;

    public interface ResponseListener {
        void onData(int code, byte[] data);
    }

    public HttpNetwork(Context context, ISharkOutlet outlet, SharkImpl config) {
        this.outlet = outlet;
        this.config = config;
        this.context = context;
    }

    /**
     * Returns 0 with connection holding an unsent POST request, or a negative code. A HttpNetUtil.getNetworkType() result
     * of 0 yields -220000 without opening anything.
     */
    private int connect(String urlString, Network network, int connectTimeout, int readTimeout) {
        Log.i("HttpNetwork", "[shark_http]start(), url: " + urlString + ", timeout: " + connectTimeout + ", readTimeout:" + readTimeout);
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            Log.e("HttpNetwork", "[shark_e][shark_http]start() MalformedURLException e:" + e);
            // A bad URL returns before the network type is checked and before any connection is
            // opened.
            return -510000;
        }

        int ret = 0;

        try {
            int networkType = HttpNetUtil.getNetworkType();

            if (networkType == 0) {
                Log.w("HttpNetwork", "[shark_w][shark_http]start() no network");
                ret = -220000;
            } else {
                IUrlStreamHandler streamHandler = this.outlet.onGetSharkConfig().getHttpUrlStreamHandler();
                if(streamHandler == null) {
                    streamHandler = defaultStreamHandler;
                }
                // Network type 3 routes through the HTTP proxy given by HttpNetUtil; in both
                // branches a non-null Network binds the connection to that network.
                if (3 == networkType) {
                    // createUnresolved leaves the proxy host from HttpNetUtil.getProxyHost() unresolved here.
                    // Resolution happens when the connection is made.
                    Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(HttpNetUtil.getProxyHost(), HttpNetUtil.getProxyPort()));
                    if (network != null) {
                        connection = (HttpURLConnection) streamHandler.openConnection(url, network, proxy);
                    }else {
                        connection = (HttpURLConnection)streamHandler.openConnection(url, proxy);
                    }
                } else {
                    if (network != null) {
                    connection = (HttpURLConnection)streamHandler.openConnection(url, network);
                }else {
                    connection = (HttpURLConnection)streamHandler.openConnection(url);
                }
            }

                // For HTTPS, an explicit socket factory wins over one built from the pin config;
                // with neither, and with no verifier configured, the connection keeps its own
                // defaults.
                if (connection instanceof HttpsURLConnection) {
                    SSLSocketFactory sSLSocketFactory = outlet.onGetSharkConfig().getHttpSSLSocketFactory();
                    if (sSLSocketFactory == null) {
                        SSLPinCfg cfg = outlet.onGetSharkConfig().getHttpSSLPinCfg();
                        if (cfg != null) {
                            sSLSocketFactory = SslPinHelper.createSocketFactory(context, cfg);
                        }
                    }
                    if (sSLSocketFactory != null) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(sSLSocketFactory);
                    }
                    HostnameVerifier hostnameVerifier = outlet.onGetSharkConfig().getHttpHostnameVerifier();
                    if (hostnameVerifier != null) {
                        ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
                    }
                }
                // A read timeout of 0 or less becomes 60000 ms; for example a task readTimeout of
                // -1 yields 60000, while 30000 is passed through.
                if(readTimeout <= 0) {
                    readTimeout = 60000;
                }
                this.connection.setReadTimeout(readTimeout);
                this.connection.setConnectTimeout(connectTimeout);
                // System.setProperty changes keep-alive for the whole process, not only this
                // connection.
                if (SDKUtil.getSDKVersion() < 8) {
                    System.setProperty("http.keepAlive", "false");
                }

                connection.setUseCaches(false);
                connection.setRequestProperty("Pragma", "no-cache");
                connection.setRequestProperty("Cache-Control", "no-cache");
                // Redirects must reach receiveResponse so that sendData can apply its own limit
                // of one redirect.
                connection.setInstanceFollowRedirects(false);
                // setDoOutput(true) lets sendBytes call getOutputStream; all these settings must
                // come before the request is written, since request headers cannot change once the
                // connection is connected.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setRequestProperty("Accept", "*/*");
                connection.setRequestProperty("Accept-Charset", "utf-8");
                connection.setRequestProperty("Content-Type", "application/octet-stream");
            }
        } catch (UnknownHostException e) {
            // Each exception type maps to its own code; UnknownHostException is a subclass of
            // IOException, so it has to come before that branch to keep its code.
            ret = -520000;
            Log.e("HttpNetwork", "[shark_e] start(), exception: ", e);
        } catch (IllegalArgumentException e) {
            ret = -240000;
            Log.e("HttpNetwork", "[shark_e] start(), exception: ", e);
        } catch (SecurityException e) {
            ret = -440000;
            Log.e("HttpNetwork", "[shark_e] start(), exception: ", e);
        } catch (IOException e) {
            ret = -140000;
            Log.e("HttpNetwork", "[shark_e] start(), exception: ", e);
        } catch (Exception e) {
            ret = -150000;
            Log.e("HttpNetwork", "[shark_e] start(), exception: ", e);
        }

        // If an exception hits after openConnection, connection stays set though ret is non-zero;
        // sendData's disconnect after the attempt still releases it.
        return ret;
    }

    /**
     * Returns the Location header of the current reply, or null when it is absent or reading it
     * throws; receiveResponse turns both cases into -900000.
     */
    private String getRedirectUrl() {
        try {
            return connection.getHeaderField("Location");
        } catch (Exception e) {
            Log.e("HttpNetwork", "[shark_e]getRedirectUrl(), e: " + e, e);
            return null;
        }
    }

    /**
     * Returns false when nothing is open. Errors from disconnect are swallowed, and in that case
     * the field keeps the old connection until connect replaces it.
     */
    private boolean disconnect() {
        Log.i("HttpNetwork", "[shark_http]stop()");
        if (connection == null) {
            return false;
        } else {
            try {
                connection.disconnect();
                connection = null;
            } catch (Throwable e) {
            }

            return true;
        }
    }

    /**
     * Posts data to one URL per attempt, at most three attempts, and returns 0 with response set,
     * or the code of the last attempt. Each attempt ends in disconnect whatever its outcome.
     */
    synchronized int sendData(MessageSender.SendTask task, byte[] data, AtomicReference<byte[]> response, Network network, List<String> httpUrls) {
        Log.i("HttpNetwork", "[shark_http]sendData()");
        // Missing data, task or URLs gives -10 before any attempt, and task.sendTime is left
        // unset.
        if (data != null && task != null && httpUrls != null && httpUrls.size() != 0) {
            int expireTime = retryTimeouts.length;
            task.sendTime = SystemClock.elapsedRealtime();
            int urlIndex = 0;
            int ret = -1;
            String currentUrl = null;
            for(int i = 0; i < 3; ++i) {
                // Network state and task expiry are checked again before every attempt, so a retry
                // can stop early with -220000 or -17.
                if (HttpNetUtil.getNetworkType() == NetworkUtil.NONE) {
                    Log.w("HttpNetwork", "[shark_w][shark_http]sendData()， no network");
                    return -220000;
                }
                if (task.isExpired()) {
                    Log.w("HttpNetwork", "[shark_http][time_out]sendData(), send time out");
                    return -17;
                }

                // redirectUrl and redirectCount outlive a call, so a redirect left over from an
                // earlier sendData call is used first here. Only one redirect is followed until
                // resetRedirect runs. A second one is dropped and the next url in httpUrls is
                // tried.
                if(TextUtils.isEmpty(redirectUrl)) {
                    currentUrl = null;
                }
                else if (redirectCount < 1) {
                    currentUrl = redirectUrl;
                    redirectUrl = null;
                    ++redirectCount;
                    Log.w("HttpNetwork", "[shark_w][shark_http_redirect]sendData(), , mRedirectTimes: " + redirectCount + ", allow use redirect url: " + currentUrl);
                } else {
                    Log.w("HttpNetwork", "[shark_w][shark_http_redirect]sendData(), redirect times over limit, try next url, ignored redirectUrl url: " + redirectUrl);
                    redirectUrl = null;
                    currentUrl = null;
                    ++urlIndex;
                }

                // With no redirect to follow, the URL at urlIndex is used; once urlIndex runs past
                // the list the loop stops and the last code is returned.
                if (TextUtils.isEmpty(currentUrl)) {
                    if(urlIndex > httpUrls.size() - 1) {
                        break;
                    }
                    currentUrl = httpUrls.get(urlIndex);
                }

                // Attempt i uses retryTimeouts[i], so attempts 0, 1 and 2 get 4000, 8000 and 16000
                // ms to connect.
                int timeout = i < expireTime ? retryTimeouts[i] : retryTimeouts[expireTime - 1];
                // toIntExact throws ArithmeticException when readTimeout does not fit in an int,
                // and nothing here catches it, so it leaves sendData.
                ret = this.connect(currentUrl, network, timeout, toIntExact(task.readTimeout));
                Log.i("HttpNetwork", "[shark_http_connect][shark_http]start(), ret: " + ret + " httpUrl: " + currentUrl);
                if (ret == 0) {
                    // sent is marked as soon as connect succeeds, before the write, so it stays
                    // true even if sendBytes or receiveResponse then fails.
                    task.sent = true;
                    ret = this.sendBytes(data);
                }

                if (ret == 0) {
                    ret = this.receiveResponse(response);
                }

                // The connection is released after every attempt, including failed connects that
                // left it open, so the next attempt starts from a new one.
                disconnect();
                // a redirect retries without moving on to the next url
                if (ret != -60000) {
                    if (ret == 0 || ret == -220000) {
                        Log.i("HttpNetwork", "[shark_http]sendData()，发包成功或无网络，不用重试， ret: " + ret);
                        break;
                    }
                    // With detectNetworkEnable on and HttpNetUtil.isNetworkException("http send") true, the loop stops
                    // instead of trying another url.
                    if (config.config.detectNetworkEnable && HttpNetUtil.isNetworkException("http send")) {
                        ret = -160000;
                        Log.w("HttpNetwork", "[shark_http]sendData()，需要wifi认证，不重试");
                        break;
                    }
                    // Any other failure, including a positive HTTP status, moves on to the next
                    // URL in the list.
                    ++urlIndex;
                }
            }

            // With httpUrls [A, B]: attempt 0 posts to A and fails with -140000, so urlIndex
            // becomes 1; attempt 1 posts to B and gets a redirect (-60000); attempt 2 posts to the
            // Location URL with 16000 ms, and its result is returned here.
            Log.i("HttpNetwork", "[shark_http]sendData()，ret: " + ret);
            return ret;
        } else {
            return -10;
        }
    }

    /**
     * Writes the whole body in one go and returns 0, -10000 when no connection is open, or the
     * code for the exception hit.
     */
    private int sendBytes(byte[] bytes) {
        Log.i("HttpNetwork", "[shark_http]doSend()");
        int ret = 0;
        if (connection == null) {
            ret = -10000;
        } else {
            // The length header has to be set before getOutputStream, since request headers are
            // fixed once the connection is connected.
            connection.setRequestProperty("Content-length", "" + bytes.length);
            try {
                Log.i("HttpNetwork", "[shark_http]doSend(), bf [http send] bytes: " + bytes.length);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(bytes);
                outputStream.flush();
                // Closing the stream finishes the request body; the reply is read afterwards in
                // receiveResponse.
                outputStream.close();
                Log.i("HttpNetwork", "[shark_flow][shark_http]doSend(), af [http send] bytes: " + bytes.length);
            } catch (UnknownHostException e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), UnknownHostException: ", e);
                // Catch order matters: ConnectException comes before its superclass
                // SocketException, and SocketTimeoutException, SSLException and EOFException come
                // before IOException, so each keeps its own code.
                ret = -70000;
            } catch (IllegalAccessError e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), IllegalAccessError: ", e);
                ret = -80000;
            } catch (IllegalStateException e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), IllegalStateException: ", e);
                ret = -90000;
            } catch (ProtocolException e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), ProtocolException: ", e);
                ret = -100000;
            } catch (ConnectException e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), ConnectException: ", e);
                ret = ESharkCode.getNetworkErrCode(e.toString(), -500000);
            } catch (SocketException e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), SocketException: ", e);
                ret = ESharkCode.getNetworkErrCode(e.toString(), -420000);
            } catch (SecurityException e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), SecurityException: ", e);
                ret = ESharkCode.getNetworkErrCode(e.toString(), -440000);
            } catch (SocketTimeoutException e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), SocketTimeoutException: ", e);
                // A timeout while sending gives -120000, kept apart from the -650000 that
                // receiveResponse returns for a timeout while reading.
                ret = -120000;
            } catch (SSLException e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), SSLException: ", e);
                ret = -620000;
            } catch (EOFException e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), EOFException: ", e);
                ret = -630000;
            } catch (IOException e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), IOException: ", e);
                ret = -140000;
            } catch (Exception e) {
                Log.e("HttpNetwork", "[shark_e]doSend(), Exception: ", e);
                ret = -150000;
            }
        }

        return ret;
    }

    /**
     * Returns 0 after reading a 200 body into response, the HTTP status for other non-redirect
     * replies, or the code for an exception.
     */
    private int receiveResponse(AtomicReference<byte[]> response) {
        int ret = 0;
        try {
            InputStream inputStream;
            int responseCode = this.connection.getResponseCode();
            Log.i("HttpNetwork", "[shark_http]doReceive(), responseCode: " + responseCode + ", HeaderFields: " + this.connection.getHeaderFields());
            // When HttpNetUtil.isRedirect(responseCode) holds, only the Location header is kept. The result is -60000
            // so the caller retries with it, or -900000 when the header is absent.
            if (HttpNetUtil.isRedirect(responseCode)) {
                redirectUrl = getRedirectUrl();
                Log.w("HttpNetwork", "[shark_http_redirect]doReceive()，need redirect, \nresponseCode  : " + responseCode + "\nmRedirectUrl  : " + redirectUrl);
                if (TextUtils.isEmpty(redirectUrl)) {
                    ret = -900000;
                } else {
                    ret = -60000;
                }

                return ret;
            }
            // Any non-redirect reply, even an error status, clears the redirect state so a later
            // redirect may be followed again.
            resetRedirect();
            if (responseCode != 200) {
                Log.w("HttpNetwork", "[shark_w][shark_http_redirect]doReceive()，http responseCode: " + responseCode);
                // A non-200 status is returned as is, for example 404, which sendData treats as a
                // failure before trying the next URL.
                ret = responseCode;
                return ret;
            }
            String serverHeader = this.connection.getHeaderField("Server");
            Log.i("HttpNetwork", "[shark_http]doReceive(), HeaderField 'Server': " + serverHeader);
            if (TextUtils.isEmpty(serverHeader)) {
                Log.w("HttpNetwork", "[shark_e][shark_http]doReceive(), Warning ignored: 'Server' in header is empty: " + serverHeader);
            }
            // A missing or unexpected Server header is only logged; the body is read regardless.
            if (!TextUtils.equals(serverHeader, "QBServer")) {
                Log.w("HttpNetwork", "[shark_e][shark_http]doReceive(), Warning ignored: 'Server' in header not equals 'QBServer': " + serverHeader);
            }

            inputStream = this.connection.getInputStream();
            byte[] data = readFully(inputStream);
            // response is only set on the 200 path; on every other outcome it keeps whatever the
            // caller put there.
            response.set(data);
            if (data != null) {
                Log.i("HttpNetwork", "[shark_flow][shark_http]doReceive(), [http receive] bytes: " + data.length);
            }
            if (this.connection instanceof HttpsURLConnection) {
                Log.i("HttpNetwork", "[shark_http]doReceive() cipher suite " + ((HttpsURLConnection)this.connection).getCipherSuite());
            }
        } catch (UnknownHostException e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), UnknownHostException: ", e);
            ret = -70000;
        } catch (IllegalAccessError e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), IllegalAccessError: ", e);
            ret = -80000;
        } catch (IllegalStateException e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), IllegalStateException: ", e);
            ret = -90000;
        } catch (ProtocolException e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), ProtocolException: ", e);
            ret = -100000;
        } catch (ConnectException e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), ConnectException: ", e);
            ret = ESharkCode.getNetworkErrCode(e.toString(), -500000);
        } catch (SocketException e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), SocketException: ", e);
            ret = ESharkCode.getNetworkErrCode(e.toString(), -420000);
        } catch (SecurityException e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), SecurityException: ", e);
            ret = ESharkCode.getNetworkErrCode(e.toString(), -440000);
        } catch (SocketTimeoutException e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), SocketTimeoutException: ", e);
            ret = -650000;
        } catch (SSLException e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), SSLException: ", e);
            ret = -620000;
        } catch (EOFException e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), EOFException: ", e);
            ret = -630000;
        } catch (IOException e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), IOException: ", e);
            // A general IOException while reading gives -610000, not the -140000 used for the same
            // exception in connect and sendBytes, so the code shows which phase failed.
            ret = -610000;
        } catch (Exception e) {
            Log.e("HttpNetwork", "[shark_e]doReceive(), Exception: ", e);
            ret = -640000;
        }

        return ret;
    }

    /**
     * Copies the stream into a byte array in 2048-byte chunks until end of stream; the input
     * stream itself is not closed here, and disconnect releases the connection later.
     */
    private byte[] readFully(InputStream in) throws IOException {
        byte[] buffer = new byte[2048];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            while(true) {
                int count = in.read(buffer);
                // read returns -1 only at end of stream, so an empty body yields an empty array,
                // not null.
                if (count == -1) {
                    return bos.toByteArray();
                }

                bos.write(buffer, 0, count);
            }
        } finally {
            try {
                bos.close();
            } catch (Exception e) {
                Log.e("HttpNetwork", "", e);
            }

        }
    }

    /**
     * Lifts the one-redirect limit for later attempts and later calls of sendData.
     */
    private void resetRedirect() {
        this.redirectUrl = null;
        this.redirectCount = 0;
    }

    /**
     * Narrows a long to int, throwing ArithmeticException when the cast loses bits: 3000000000L
     * casts to -1294967296, which differs, so it throws, while 30000L passes through.
     */
    public static int toIntExact(long value) {
        int tmp = (int)value;
        if (tmp != value) {
            throw new ArithmeticException("integer overflow");
        } else {
            return tmp;
        }
    }
}
