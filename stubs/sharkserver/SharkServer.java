package sharkserver;

import Protocol.MCommon.CommonHeader;
import Protocol.MTMFShark.ClientConfig;
import Protocol.MTMFShark.Metrics;
import Protocol.MTMFShark.MetricsWrapper;
import Protocol.MTMFShark.PacketHeader;
import Protocol.MTMFShark.RequestBundle;
import Protocol.MTMFShark.ServiceBatch;
import Protocol.MTMFShark.ServiceRequest;
import Protocol.MTMFShark.WrappedData;
import Protocol.MVendorIDBase.SCVIDBase;
import Protocol.MVendorIDBase.SCVIDBaseAndroid;

import app.prefs.CompressUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.wrapper.XXTeaRSACryptor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import shark.tcp.CodeMessageReplyStruct;
import shark.tcp.MixedPayloadStruct;
import shark.tcp.PayloadInfo;
import upgrade.PullUpgradeRequest;
import upgrade.PullUpgradeResponse;
import upgrade.UpgradeInfo2;

/**
 * Stand-in for the SDK's shark gateway, which cannot be had: it answers the shark's TCP and HTTP
 * frames (registration, VID ticket, upgrade pull with a placeholder apk; other commands succeed).
 * Start: java sharkserver.SharkServer [config.json] [private_key.pem] [releases.json]
 */
public class SharkServer {

    private final XXTeaRSACryptor cryptor = new XXTeaRSACryptor();
    private final byte[] privateKey;
    private final File releasesFile;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<String> guids = ConcurrentHashMap.newKeySet();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final AtomicInteger seqNo = new AtomicInteger();
    private ServerSocket tcp;
    private HttpServer http;

    public SharkServer(File privateKeyPem, File releasesFile) throws IOException {
        String pem = new String(Files.readAllBytes(privateKeyPem.toPath()), StandardCharsets.US_ASCII);
        this.privateKey = Base64.getMimeDecoder().decode(pem.replaceAll("(?s).*-----BEGIN PRIVATE KEY-----|-----END PRIVATE KEY-----.*", ""));
        this.releasesFile = releasesFile;
    }

    /** Listens on this machine's loopback at the ports the app's shark config names. */
    public void start(String configJson) throws IOException {
        JsonObject shark = JsonParser.parseString(configJson).getAsJsonObject().getAsJsonObject("shark");
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, new URL(shark.get("httpUrl").getAsString()).getPort()), 0);
        http.createContext("/", this::handleHttp);
        http.start();
        tcp = new ServerSocket(shark.get("tcpPort").getAsInt(), 50, loopback);
        Thread acceptor = new Thread(this::accept, "SharkServer-tcp");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() throws IOException {
        http.stop(0);
        tcp.close();
    }

    public static void main(String[] args) throws IOException {
        SharkServer server = new SharkServer(new File(args.length > 1 ? args[1] : "stubs/sharkserver/private_key.pem"),
                new File(args.length > 2 ? args[2] : "stubs/sharkserver/releases.json"));
        server.start(new String(Files.readAllBytes(new File(args.length > 0 ? args[0]
                : "src/main/assets/tmf-android-configurations.json").toPath()), StandardCharsets.UTF_8));
        System.out.println("shark stand-in: tcp " + server.tcp.getLocalPort() + ", http " + server.http.getAddress().getPort());
    }

    private void accept() {
        while (!tcp.isClosed()) {
            try {
                final Socket socket = tcp.accept();
                Thread connection = new Thread(() -> serve(socket), "SharkServer-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                byte[] reply = frame.length == 1 ? frame : answer(frame);
                out.writeInt(reply.length);
                out.write(reply);
                out.flush();
            }
        } catch (IOException e) {
            // the client closed the connection
        }
    }

    private void handleHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        if (exchange.getRequestMethod().equals("GET") && path.startsWith("/apk/")) {
            JsonObject release = newestRelease();
            reply = release == null || !path.equals("/apk/" + release.get("buildNo").getAsInt()) ? null : apk(release);
        } else {
            reply = answer(exchange.getRequestBody().readAllBytes());
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /**
     * One request frame in, one reply frame out: the session the request names (cursor), else a new
     * session for the key it wraps; an unknown session is answered as expired (code 2), so the client
     * exchanges a key again.
     */
    private byte[] answer(byte[] frame) {
        WrappedData request = JceStructUtil.getJceStruct(frame, new WrappedData(), false);
        ClientConfig head = request.info;
        MetricsWrapper reply = new MetricsWrapper();
        reply.metrics = new Metrics();
        reply.metrics.thirdValue = seqNo.incrementAndGet();
        reply.metrics.fourthValue = head.level;
        String key;
        if (head.cursor == null || head.cursor.isEmpty()) {
            MixedPayloadStruct secret = JceStructUtil.getJceStruct(request.payload, new MixedPayloadStruct(), false);
            key = new String(cryptor.asymmetricDecrypt(secret.data, privateKey), StandardCharsets.UTF_8);
            PayloadInfo session = new PayloadInfo();
            session.content = UUID.randomUUID().toString();
            sessions.put(session.content, key);
            reply.data = JceStructUtil.jceStructToUTF8ByteArray(session);
        } else {
            key = sessions.get(head.cursor);
            if (key == null) {
                reply.metrics.secondValue = 2;
                return JceStructUtil.jceStructToUTF8ByteArray(reply);
            }
        }
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        byte[] body = cryptor.decrypt(request.extra, keyBytes);
        RequestBundle bundle = JceStructUtil.getJceStruct((head.total & 1) != 0 ? body : CompressUtil.decompress(body), new RequestBundle(), false);
        ServiceBatch batch = new ServiceBatch();
        batch.code = reply.metrics.thirdValue;
        batch.pageNo = bundle.code;
        batch.items = new ArrayList<>();
        for (PacketHeader item : bundle.items) {
            batch.items.add(answer(item, bundle.header));
        }
        // bit 1: the body is not compressed
        reply.metrics.firstValue = 1;
        reply.extra = cryptor.encrypt(JceStructUtil.jceStructToUTF8ByteArray(batch), keyBytes);
        return JceStructUtil.jceStructToUTF8ByteArray(reply);
    }

    private ServiceRequest answer(PacketHeader item, CommonHeader fin) {
        ServiceRequest response = new ServiceRequest();
        response.version = item.type + 10000;
        response.page = seqNo.incrementAndGet();
        response.size = item.flags;
        String guid = fin == null ? "" : fin.guid;
        switch (item.type) {
            case 782:
                if (guid == null || !guids.contains(guid)) {
                    guid = UUID.randomUUID().toString().replace("-", "");
                    guids.add(guid);
                }
                CodeMessageReplyStruct registered = new CodeMessageReplyStruct();
                registered.message = guid;
                response.data = JceStructUtil.jceStructToUTF8ByteArray(registered);
                break;
            case 5010:
                SCVIDBaseAndroid ticket = new SCVIDBaseAndroid();
                ticket.ticket = tickets.computeIfAbsent(guid, g -> UUID.randomUUID().toString());
                SCVIDBase vid = new SCVIDBase();
                vid.buffer = JceStructUtil.jceStructToUTF8ByteArray(ticket);
                response.data = JceStructUtil.jceStructToUTF8ByteArray(vid);
                break;
            case 3440:
                response.data = JceStructUtil.jceStructToUTF8ByteArray(pullUpgrade(JceStructUtil.getJceStruct(item.body, new PullUpgradeRequest(), false)));
                break;
            default:
                response.data = new byte[0];
                break;
        }
        return response;
    }

    private PullUpgradeResponse pullUpgrade(PullUpgradeRequest request) {
        PullUpgradeResponse response = new PullUpgradeResponse();
        JsonObject release = newestRelease();
        if (release != null && release.get("buildNo").getAsInt() > request.buildNo) {
            byte[] apk = apk(release);
            UpgradeInfo2 info = new UpgradeInfo2();
            info.newVersion = release.get("versionName").getAsString();
            info.newVersionCode = release.get("versionCode").getAsInt();
            info.newBuildNo = release.get("buildNo").getAsInt();
            info.newFeature = release.get("newFeature").getAsString();
            info.apkUrl = "http://localhost:" + http.getAddress().getPort() + "/apk/" + info.newBuildNo;
            info.newPkgSize = apk.length;
            response.upgradeInfo = info;
        } else {
            // no newer build: a non-zero code, which the requester answers as "no new version"
            response.retCode = 1;
        }
        return response;
    }

    /** The release with the highest build in the data file, read anew on each call; null if none. */
    private JsonObject newestRelease() {
        try {
            JsonObject newest = null;
            for (JsonElement element : JsonParser.parseString(new String(Files.readAllBytes(releasesFile.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("releases")) {
                JsonObject release = element.getAsJsonObject();
                if (newest == null || release.get("buildNo").getAsInt() > newest.get("buildNo").getAsInt()) {
                    newest = release;
                }
            }
            return newest;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A placeholder package standing for the release; it is no app. */
    private static byte[] apk(JsonObject release) {
        return ("IDWMS " + release.get("versionName").getAsString() + " build " + release.get("buildNo").getAsInt()
                + ": stand-in package\n").getBytes(StandardCharsets.UTF_8);
    }
}
