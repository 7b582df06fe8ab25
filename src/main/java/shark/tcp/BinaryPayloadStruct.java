/*
 * Jce struct with an int type (tag 0, required on read), an optional byte payload (tag 1) and
 * optional int flags (tag 2); writeTo leaves out a null payload and zero flags.
 */
package shark.tcp;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BinaryPayloadStruct extends JceStruct {
	public int type = 0;
	public byte[] data = null;
	public int flags = 0;
	
	/**
	 * One-byte prototype passed to read so that the stream decodes tag 1 as a byte array.
	 */
	static byte[] cache_data;
	
	static {
		cache_data = new byte[1];
		cache_data[0] = 0;
	}
	
	@Override
	public void readFrom(JceInputStream jis) {
		type = jis.read(type, 0, true);
		data = jis.read(cache_data, 1, false);
		flags = jis.read(flags, 2, false);
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		jos.write(type, 0);
		if (null != data) {
			jos.write(data, 1);
		}
		if (flags != 0) {
			jos.write(flags, 2);
		}
	}

	@Override
	public JceStruct newInit() {
		return new BinaryPayloadStruct();
	}
}
