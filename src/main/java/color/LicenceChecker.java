/*
 * Checks an installed app against a licence held as Properties. verifySignature compares the
 * licence's "signature" entry with a hex digest that getSignature builds: it asks PackageManager
 * for the running package's signatures, parses the first one as an X.509 certificate and hashes
 * its encoded form through DigestUtil. isExpired does not read the licence at all and instead
 * compares the clock with a fixed millisecond cutoff. The result of the signature comparison is
 * kept in the valid field between calls.
 */
package color;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.tencent.tmf.base.api.log.L;
import com.tencent.tmf.base.api.utils.DateUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Properties;

public class LicenceChecker {

	private Properties licence;
	private Context context;

    /**
     * Starts false and is overwritten only when the licence has a non-empty signature entry, so
     * without one a call returns whatever an earlier call left here.
     */
    boolean valid = false;

	public LicenceChecker(Context context, Properties licence) {
		this.licence = licence;
		this.context = context;
	}

    public boolean verifySignature() {
        String yourSignature = getSignature(context.getPackageName());

        if (yourSignature == null) {
            L.info("your signature is null");
            return false;
        } else {
            L.info("your signature is "+yourSignature+" len:"+yourSignature.length());
        }

        // The licence value is upper-cased and trimmed before an exact equals, so " ab12 " becomes
        // "AB12" and matches only a digest written in that same upper-case form.
        if (!TextUtils.isEmpty(licence.getProperty("signature"))) {
            String signature = licence.getProperty("signature").toUpperCase().trim();
            valid = yourSignature.equals(signature);
            L.info("licence signature is "+signature+" len:"+signature.length());
        }
        else {
            L.info("not get licence signature");
        }
        return valid;
	}

	/**
	 * Returns -1 when expiry.seconds is absent, and a non-numeric value makes Long.parseLong throw
	 * NumberFormatException.
	 */
	public long getExpiryTime() {
        return Long.parseLong(licence.getProperty("expiry.seconds","-1"));
    }

	/**
	 * The cutoff instant itself counts as expired, since the test is greater-or-equal against the
	 * epoch-millisecond constant.
	 */
	public boolean isExpired() {
		L.info("currentTimeMillis={}", System.currentTimeMillis());
		L.info("licence expiryTime={}", DateUtils.formatYYMMDDHHMMSS(1628956800000L));
		if (System.currentTimeMillis() >= 1628956800000L) {
			return true;
		}
		return false;
	}

    /**
     * Returns null when the package lookup throws or the certificate cannot be parsed, and
     * otherwise the hex digest of the certificate's encoded bytes.
     */
    private String getSignature(String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e){
            e.printStackTrace();
        }
        if (packageInfo != null) {
            Signature mSig = packageInfo.signatures[0];
            ByteArrayInputStream input = new ByteArrayInputStream(mSig.toByteArray());

			try {
				CertificateFactory f = CertificateFactory.getInstance("X.509");
				X509Certificate c = (X509Certificate) f.generateCertificate(input);

				String hexString = DigestUtil.digestHex(c.getEncoded());

				input.close();
				return hexString;
			} catch (CertificateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        return null;
    }
}
