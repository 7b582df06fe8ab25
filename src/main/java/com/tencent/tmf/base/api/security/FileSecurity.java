/*
 * Static helpers that decrypt a file, check files against a JSON manifest of SHA1 digests, and
 * verify an RSA signature over a file. decrypt recreates the destination, hands both files and the
 * key's bytes to AesFileDecryptor, then deletes the source whatever the outcome and removes the
 * destination on failure. verifySHA1 reads the manifest and compares each listed file's digest.
 * verifySignature reads both files fully and passes them to verify, which checks a SHA1withRSA
 * signature. Each method returns false for the failures it catches instead of throwing.
 */
package com.tencent.tmf.base.api.security;

import android.text.TextUtils;

import color.AesFileDecryptor;

import com.tencent.tmf.base.api.log.L;
import com.tencent.tmf.base.api.utils.Base64Util;
import com.tencent.tmf.base.api.utils.HashUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FileSecurity {
    public static boolean decrypt(File sourceFile,File destinationFile, String key) {
        boolean bRet = false;

        // The loop body runs exactly once and contains no break, so it acts as a plain block.
        do{
            try {
                File DestinationFolder = destinationFile.getParentFile();
                if(!DestinationFolder.exists()){
                    DestinationFolder.mkdirs();
                }
                // Deleting and recreating leaves an empty destination file before decryption
                // writes into it.
                if(destinationFile.exists()){//delete old one
                    if(destinationFile.delete()){
                        destinationFile.createNewFile();
                    }else{
                        L.info("delete oldFile fail");
                    }
                }else{
                    destinationFile.createNewFile();
                }

                // getBytes uses the platform default charset; a null key throws here and is caught
                // below as a failure.
                bRet = AesFileDecryptor.decryptFile(sourceFile, destinationFile, key.getBytes());
                if(bRet){
                    L.info("decrypt succ");
                }
            } catch (Throwable e) {
                L.error("decrypt fail");
            }
            // The source is deleted even after a failed decrypt, so the same input cannot be
            // retried.
            if(!sourceFile.delete()){
                L.info("delete sourceFile fail");
            }

            // Removing partial output means the destination is left only when true is returned.
            if(!bRet){
                if(destinationFile.exists()){
                    if(!destinationFile.delete()){
                        L.info("delete decryptFile fail");
                    }
                }
            }
        }while(false);
        return bRet;
    }
	  
    /**
     * Reads until end of stream, decoding each chunk with the platform default charset; the caller
     * keeps ownership of the stream and must close it.
     */
    public static String inputStream2String(InputStream is) throws IOException {
    	StringBuffer out = new StringBuffer();
    	byte[] b = new byte[4096];
    	for (int n; (n = is.read(b)) != -1;) {
    		out.append(new String(b, 0, n));
    		}
    	return out.toString();
    }  
    
    /**
     * Buffers the whole stream in memory; the stream itself is not closed here.
     */
    private static byte[] inputStreamToByte(InputStream iStrm) throws IOException {
        ByteArrayOutputStream bytestr = new ByteArrayOutputStream();
        int ch;
        byte[] buffer = new byte[4096];
        while ((ch = iStrm.read(buffer)) != -1) {
            bytestr.write(buffer, 0, ch);
        }

        byte data[] = bytestr.toByteArray();
        bytestr.close();
        return data;
    }
    
    private static boolean verify(String publicKeyStr, byte[] signedData, byte[] signature) {
        PublicKey publicKey;
        try {
            // The key text must be Base64 of an X.509 SubjectPublicKeyInfo encoding, which
            // X509EncodedKeySpec requires.
            byte[] publicKeyBuffer = Base64Util.decode(publicKeyStr.getBytes("UTF-8"), 0);

            KeyFactory keyFactory  = KeyFactory.getInstance("RSA");
            Signature signetcheck  = Signature.getInstance("SHA1withRSA");
            X509EncodedKeySpec publicKey_spec = new X509EncodedKeySpec(publicKeyBuffer);
            publicKey = keyFactory.generatePublic(publicKey_spec);
            
            signetcheck.initVerify(publicKey);
            signetcheck.update(signedData);

            // Bad Base64, a malformed key or a missing algorithm all land in the catch below and
            // yield false.
            return signetcheck.verify(signature);
        } catch (Exception exception) {
            exception.printStackTrace();
            L.error("[verify]"+exception.toString());
        }
        return false;
    }

    public static boolean verifySHA1(File jsonSHA1File){
    	boolean flag = false;
    	FileInputStream fileInput = null;
    	try {
    		fileInput = new FileInputStream(jsonSHA1File);
			JSONObject json   = new JSONObject(FileSecurity.inputStream2String(fileInput));
			Iterator<?>  tKeys = json.keys();
			// passes only if the manifest lists files and every listed file's SHA1 matches
			flag = json.length() > 0;

			// Keys are file names relative to the manifest's folder; for example, key "a.so" in
			// /d/sha1.json is checked against /d/a.so.
			while (tKeys.hasNext()){
				String Key = tKeys.next().toString();
				try{
					if(json.getString(Key).equals(HashUtil.getFileSha1(jsonSHA1File.getParent()+File.separator+Key))){
	                    flag 	= true;
	                    continue;
	                }else{
	                	flag 	= false;
	                    L.error("check "+Key+" md5 fail");
	                    break;
	                }
				}catch (JSONException e) {
					L.error("JSONException:"+Key);
					flag 	= false;
					break;
				}	
			}
		} catch (FileNotFoundException e) {
			L.error("file not exist");
			e.printStackTrace();
			flag = false;
	    } catch (JSONException e) {
	    	L.error("JSONObject error");
			e.printStackTrace();
			flag = false;
	    } catch (IOException e) {
			L.error("[verifySHA1]"+e.toString());
			flag = false;
		} finally{
			try {
				if(fileInput!=null)
					fileInput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return flag;
    }
    
    public static boolean verifySignature(File dataFile,File signFile, String publicKey){
    	boolean flag = false;
    	FileInputStream fDataFile = null;
    	FileInputStream fSignFile = null;
    	try {
    		// The data file is read entirely before the signature file or key is checked.
    		if(dataFile.exists()){
    			fDataFile = new FileInputStream(dataFile);
    		}else{
    			L.error("verify file not exist");
    			return false;
    		}
			byte[] dataFileBuffer = FileSecurity.inputStreamToByte(fDataFile);

			if (signFile.exists()) {
				// A null or empty key fails before the signature file is opened.
				if(!TextUtils.isEmpty(publicKey)){
					fSignFile = new FileInputStream(signFile);
				}else{
					L.error("public key is null");
					return false;
				}
			}else{
				L.error("signature file not exist");
	    		return false;
			}
			
			byte[] signatureFileBuffer = FileSecurity.inputStreamToByte(fSignFile);
			// The whole signature file is used as the raw signature bytes.
			flag = verify(publicKey, dataFileBuffer, signatureFileBuffer);
			
		} catch (FileNotFoundException e) {
			L.error("file not exist");
			e.printStackTrace();
			flag 	= false;
	    } catch (IOException e) {
	    	L.error("[verifySignature]"+e.toString());
			e.printStackTrace();
			flag 	= false;
		} finally{
			// Each stream is closed in its own try, so a failure closing one does not skip the
			// other.
			try {
				if(fDataFile!=null)
					fDataFile.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(fSignFile!=null)
					fSignFile.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    	return flag;
    }
}
