/*
 * Jce struct with four optional fields: int type (tag 0), byte payload (tag 1), string name (tag
 * 2) and int level (tag 3). writeTo skips zero ints and null references, so a default instance
 * with name set to null writes no fields.
 */
package shark.tcp;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MixedPayloadStruct extends JceStruct {
	public int type = 0;

	public byte[] data = null;

	public String name = "";
	
	public int level = 0;
	
	/**
	 * One-byte prototype that makes read decode tag 1 as a byte array.
	 */
	static byte[] cache_data;
	
	static {
		cache_data = new byte[1];
		cache_data[0] = 0;
	}
	
	@Override
	public void readFrom(JceInputStream jis) {
		type = jis.read(type, 0, false);
		data = jis.read(cache_data, 1, false);
		name = jis.readString(2, false);
		level = jis.read(level, 3, false);
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		if (type != 0) {
			jos.write(type, 0);
		}
		if (null != data) {
			jos.write(data, 1);
		}
		if (null != name) {
			jos.write(name, 2);
		}
		if (level != 0) {
			jos.write(level, 3);
		}
	}

	@Override
	public JceStruct newInit() {
		return new MixedPayloadStruct();
	}
}
