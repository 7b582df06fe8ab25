/*
 * Builds one process-wide SSLSocketFactory that can pin servers in two ways: by trusting only
 * certificates loaded from app assets into a static KeyStore, and by requiring that some chain
 * certificate's public-key SHA-256 matches the config. createSocketFactory assembles the trust
 * managers, putting a pinning manager that also runs the asset managers first when hashes are
 * configured, then initializes a TLS SSLContext. The factory and keystore are static, so the first
 * successful call fixes the result for every later caller.
 */
package shark.tcp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tmf.shark.api.SSLPinCfg;
import com.tencent.tmf.shark.utils.EncodeUtil;
import com.tencent.tmf.shark.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslPinHelper {
    /**
     * Cached after the first successful build. Once set, createSocketFactory returns it without
     * reading context or config again.
     */
    private static SSLSocketFactory socketFactory;
    /**
     * Created empty on first need and filled with asset certificates keyed by asset name. Entries
     * persist across calls.
     */
    private static KeyStore keyStore;

    public static SSLSocketFactory createSocketFactory(final Context context, final SSLPinCfg config) {
        // The field is still null after a failed SSLContext setup, so the next call rebuilds
        // everything under the class lock.
        if (socketFactory == null) {
            synchronized (SslPinHelper.class) {
                TrustManager[] trustManagers = null;

                // With no asset names, trustManagers stays null and only the hash pins, if any,
                // apply.
                if (config.getAssetNameOfCerts().size() > 0) {
                    //construct keystore
                    if (keyStore == null) {
                        try {
                            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                            // Loading with a null stream initializes an empty keystore ready for
                            // entries.
                            keyStore.load(null, null);
                        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
                            Log.e("SSLPinHelper", "[shark_e][shark_ssl_pin] createKeystore error:" + e);
                        }
                    }
                    if (keyStore != null) {
                    //load certificate
                        for (String assetName : config.getAssetNameOfCerts()) {
                            // Each asset is loaded on its own. One that fails to load is only
                            // logged and left out.
                            loadCertFromAsset(context,assetName);
                        }
                    //construct TrustManagerFactory
                        String algorithm = TrustManagerFactory.getDefaultAlgorithm();
                        try {
                            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
                            // Managers from this factory trust the certificates in keyStore as
                            // their anchors, not the system store.
                            trustManagerFactory.init(keyStore);

                            trustManagers = trustManagerFactory.getTrustManagers();
                        } catch (NoSuchAlgorithmException | KeyStoreException e) {
                            Log.e("SSLPinHelper", "[shark_e][shark_ssl_pin] createTrustManagers error:" + e);
                        }
                    }

                }

                // The pin manager takes the first slot and also runs the asset-based managers,
                // which follow it. One manager plus pins gives length 2, with the pin check at index 0.
                int trustLength = trustManagers != null ? trustManagers.length : 0;
                if (config.getSHA256OfPublicKeys().size() > 0) {
                    trustLength += 1;
                }

                // With no assets and no hashes configured, the array has length 0 and is still
                // passed to sslContext.init.
                TrustManager[] trusts = new TrustManager[trustLength];
                int assetOffset = config.getSHA256OfPublicKeys().size() > 0 ? 1 : 0;
                if (trustManagers != null && trustManagers.length > 0) {
                    System.arraycopy(trustManagers, 0, trusts, assetOffset, trustManagers.length);
                }
                // Captured for the pinning manager, which runs every X509 manager in it before
                // checking hashes. With both options on, a chain must pass the asset trust and
                // also match a pin.
                final TrustManager[] assetManagers = trustManagers;

                //custom pin
                if (config.getSHA256OfPublicKeys().size() > 0) {
                    // Takes the first slot, reserved above.
                    trusts[0] = new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            if (assetManagers != null) {
                                for (TrustManager tm : assetManagers) {
                                    if (tm instanceof X509TrustManager) {
                                        ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                                    }
                                }
                            }
                            StringBuilder expectedChain = new StringBuilder();
                            expectedChain.append("Certificate pinning failure!\n");
                            expectedChain.append("Peer certificate chain:");

                            // Passes if any certificate in the chain, leaf or issuer, has a public
                            // key whose SHA-256 over the encoded key is in the config, and each
                            // certificate from the leaf up to it is signed by the next one.
                            for (int i = 0; i < chain.length; i++) {
                                X509Certificate element = chain[i];
                                try {
                                    // The hash covers the key's encoded form. The same digest,
                                    // passed through EncodeUtil, goes into the failure message.
                                    byte[] publicKey = MessageDigest.getInstance("SHA-256").digest(element.getPublicKey().getEncoded());

                                    expectedChain.append("\n");
                                    expectedChain.append(EncodeUtil.encode(publicKey, 0));
                                    expectedChain.append(": ").append("CN=");
                                    expectedChain.append(element.getSubjectDN().getName());

                                    if (config.containsSHA256(publicKey)) {
                                        verifyLinks(chain, i);
                                        return;
                                    }
                                } catch (NoSuchAlgorithmException e) {
                                    // A digest failure is logged and that certificate is skipped.
                                    // The loop moves on to the next one.
                                    Log.e("SSLPinHelper", "[shark_e][shark_ssl_pin] checkServerTrusted error:" + e);
                                }
                            }
                            // Reached only when no certificate matched. The message lists each
                            // hashed certificate with its subject name.
                            throw new CertificateException(expectedChain.toString());
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    };
                }

                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    // Null key managers and a null SecureRandom let the installed providers supply
                    // their defaults.
                    sslContext.init(null, trusts, null);
                    socketFactory = sslContext.getSocketFactory();

                } catch (NoSuchAlgorithmException | KeyManagementException e) {
                    Log.e("SSLPinHelper", "[shark_e][shark_ssl_pin] createSSLContext error:" + e);
                }
            }
        }
        return socketFactory;
    }

    /**
     * Checks that each certificate before end is signed by the one after it. For end 2 it verifies
     * chain[0] with chain[1]'s key and chain[1] with chain[2]'s. For end 0, a matched leaf,
     * nothing is checked. Any signature failure is rethrown as CertificateException, which fails
     * checkServerTrusted.
     */
    private static void verifyLinks(X509Certificate[] chain, int end) throws CertificateException {
        for (int i = 0; i < end; i++) {
            try {
                chain[i].verify(chain[i + 1].getPublicKey());
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
        }
    }

    /**
     * Adds one X.509 certificate from the named asset, using the name as its alias. Empty names
     * and names already in the keystore are skipped, and parse and I/O errors are logged, not
     * thrown. keyStore must be non-null, which the caller checks first.
     */
    private static void loadCertFromAsset(Context ctx, String name) {
        if (TextUtils.isEmpty(name)) {
            Log.e("SSLPinHelper", "[shark_e][shark_certs_pin] loadFromAsset invalid param.");
            return;
        }
        try {
            Certificate certificate = null;
            if (keyStore.getCertificate(name) != null) {
                return;
            }
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // try-with-resources closes the asset stream whether parsing succeeds or fails.
            try (InputStream is = ctx.getAssets().open(name)) {
                certificate = cf.generateCertificate(is);
                Log.i("SSLPinHelper", "[shark_certs_pin] loadFromAsset ca=" + ((X509Certificate) certificate).getSubjectDN());
                keyStore.setCertificateEntry(name, certificate);
            }
        } catch (KeyStoreException | CertificateException |
                IOException e) {
            Log.e("SSLPinHelper", "[shark_e][shark_certs_pin] loadFromAsset name = " + name + " failed: " + e);
        }
    }
}
