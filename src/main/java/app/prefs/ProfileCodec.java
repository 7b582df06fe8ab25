/*
 * Packs profile records into request structs and turns any JceStruct into a byte payload and back
 * again. Outgoing structs pass through encodeStruct, which serializes, compresses and encrypts
 * them. Incoming bytes pass through decodeStruct, which runs the same three stages in reverse
 * order, so the two methods must stay in step. A failed stage or an exception yields null rather
 * than an error.
 */
package app.prefs;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.api.JceStructUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileCodec {
	/**
	 * Null entries and entries that serialize to null are skipped, so blobs can hold fewer items
	 * than records; a null list leaves blobs null instead of empty.
	 */
	public static BlobBatch buildRequest(int type, int seqNo, ArrayList<JceStruct> records) {
      BlobBatch batch = new BlobBatch();
      batch.type = type;
      batch.seqNo = seqNo;
      if (records == null) {
         batch.blobs = null;
         return batch;
      }
      batch.blobs = new ArrayList<byte[]>();
      for (JceStruct each : records) {
         if (each == null ) continue;
         byte[] bytes = JceStructUtil.jceStructToUTF8ByteArray(each);
         if (bytes == null) continue;
         batch.blobs.add(bytes);
      }
      return batch;
	}
	
	/**
	 * Later records with a repeated tagName overwrite earlier ones in the map; a null list leaves
	 * extras unset.
	 */
	public static CustomTagRequest buildData(int type, ArrayList<TagRecord> records) {
      CustomTagRequest request = new CustomTagRequest();
      request.type = type;
      if (records != null) {
         request.extras = new HashMap<String, String>();
         for (TagRecord tr : records) {
      	    request.extras.put(tr.tagName, tr.tagValue);
         }
      }
      return request;
	}
	
	// Serializes, compresses, then encrypts the struct.
	public static byte[] encodeStruct(byte[] key, JceStruct struct) {
      if (struct == null) return null;
      try {
         byte[] byteArray = JceStructUtil.jceStructToUTF8ByteArray(struct);
         if (byteArray == null) return null;
         byte[] compressed = CompressUtil.compress(byteArray);
         if (compressed == null) return null;
         return TeaCipher.encryptWithDefaultKey(compressed, key);
      } catch (Exception e) {
      	return null;
      }
	}
	
	public static CustomTagRequest buildDataFromStructs(int type, ArrayList<JceStruct> records) {
      CustomTagRequest request = new CustomTagRequest();
      request.type = type;
      if (records != null) {
         request.extras = new HashMap<String, String>();
         for (JceStruct each : records) {
      	   // instanceof is false for null as well, so null entries and structs that are not
      	   // TagRecord are both dropped.
      	   if (!(each instanceof TagRecord)) continue;
      	   request.extras.put(((TagRecord)each).tagName, ((TagRecord)each).tagValue);
         }
      }
      return request;
	}
	
	public static final byte[] toBytes(JceStruct struct) {
		if (struct == null) return null;
		// Passes a null key, and the parse methods below pass the same null key, so bytes made
		// here are meant to be read back through them.
		return encodeStruct(null, struct);
	}
	
	public static final BlobBatch parseRequest(byte[] bytes) {
		if (bytes == null) return null;
		return (BlobBatch) decodeStruct(null, bytes, new BlobBatch());
	}
	
	public static final JceStruct parseStruct(byte[] bytes, JceStruct structType) {
		if (bytes == null) return null;
		return decodeStruct(null, bytes, structType);
	}
	
	// Reverses encodeStruct: decrypts, decompresses, then parses into structType.
	public static JceStruct decodeStruct(byte[] key, byte[] bytes, JceStruct structType) {
		// An empty array is handled like null and returns before any decryption is tried.
		if (bytes == null || bytes.length == 0) return null;
		try {
			byte[] decrypted = TeaCipher.decryptWithDefaultKey(bytes, key);
			if (decrypted == null) return null;
			byte[] uncompress = CompressUtil.decompress(decrypted);
			if (uncompress == null) return null;
			return JceStructUtil.getJceStruct(uncompress, structType, false);
		} catch (Exception e) {
			return null;
		}
	}

}
