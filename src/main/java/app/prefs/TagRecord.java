/*
 * A JCE-serializable tag record whose twelve fields map to tags 0 to 11. readFrom reads each tag
 * as optional and keeps the current value when a tag is absent. writeTo skips any field still at
 * its default, except flag.
 */
package app.prefs;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TagRecord extends JceStruct {

	public int		kind		= 0;
	public int		scope		= 0;
	public int		count		= 0;
	public long		stamp		= 0L;
	public String	tagValue	= "";
	public byte[]	blob		= null;
	public boolean	flag		= false;
	public short	smallValue	= (short) 0;
	public long		time		= 0L;
	public String	tagName		= "";
	public int		op			= 0;
	public int		state		= -1;

	static byte[]	cache_ext;

	static {
		// A one-element byte array passed to the reader as the template value for tag 5.
		cache_ext = new byte[1];
		cache_ext[0] = 0;
	}

	public TagRecord() {
	}

	/**
	 * Reader
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.kind = _is.read(this.kind, 0, false);
		this.scope = _is.read(this.scope, 1, false);
		this.count = _is.read(this.count, 2, false);
		this.stamp = _is.read(this.stamp, 3, false);
		this.tagValue = _is.readString(4, false);
		this.blob = _is.read(cache_ext, 5, false);
		this.flag = _is.read(this.flag, 6, false);
		this.smallValue = _is.read(this.smallValue, 7, false);
		this.time = _is.read(this.time, 8, false);
		this.tagName = _is.readString(9, false);
		this.op = _is.read(this.op, 10, false);
		this.state = _is.read(this.state, 11, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (this.kind != 0) {
			_os.write(kind, 0);
		}
		if (this.scope != 0) {
			_os.write(scope, 1);
		}
		if (this.count != 0) {
			_os.write(count, 2);
		}
		if (this.stamp != 0) {
			_os.write(stamp, 3);
		}
		// Empty strings are still written; only null strings are skipped.
		if (null != this.tagValue) {
			_os.write(tagValue, 4);
		}
		if (null != this.blob) {
			_os.write(blob, 5);
		}
		// flag is written every time, even when false.
		_os.write(flag, 6);
		if (this.smallValue != 0) {
			_os.write(smallValue, 7);
		}
		if (this.time != 0) {
			_os.write(time, 8);
		}
		if (null != this.tagName) {
			_os.write(tagName, 9);
		}
		if (this.op != 0) {
			_os.write(op, 10);
		}
		// state defaults to -1 rather than 0, so -1 is the value left out.
		if (this.state != -1) {
			_os.write(state, 11);
		}
	}

	@Override
	public JceStruct newInit() {
		return new TagRecord();
	}

}
