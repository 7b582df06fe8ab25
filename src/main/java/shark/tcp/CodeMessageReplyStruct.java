/*
 * Jce struct pairing an int code at tag 0 with a string message at tag 1; unlike
 * CodeMessageStruct, writeTo always emits the code, even when it is 0.
 */
package shark.tcp;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CodeMessageReplyStruct extends JceStruct {

	public int code = 0;

	public String message = "";

	@Override
	public void readFrom(JceInputStream jis) {
		code = jis.read(code, 0, false);
		message = jis.readString(1, false);
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		jos.write(code, 0);
		if (null != message) {
			jos.write(message, 1);
		}
	}

	@Override
	public JceStruct newInit() {
		return new CodeMessageReplyStruct();
	}

}
