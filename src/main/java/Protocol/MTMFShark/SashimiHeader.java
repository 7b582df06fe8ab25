/*
 * Describes an API call as four string maps plus an API name, under JCE tags 0 to 4. writeTo skips
 * any null field, and readFrom reads the tags back in the same ascending order. The static
 * one-entry maps serve as type samples.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public class SashimiHeader extends JceStruct {
    public Map<String, String> header = null;
    public Map<String, String> cookies = null;
    public Map<String, String> query = null;
    public String apiName = "";
    /**
     * Its wire position is set by tag 4, after apiName at tag 3, not by its place among the other
     * maps.
     */
    public Map<String, String> pathParam = null;

    public SashimiHeader() {
    }

    /**
     * Four separate samples, one per map tag in readFrom. Each holds one entry so the reader knows
     * the keys and values are strings.
     */
    static Map<String, String> defaultHeader = new HashMap<>();
    static Map<String, String> defaultCookies = new HashMap<>();
    static Map<String, String> defaultQuery = new HashMap<>();
    static Map<String, String> defaultPathParam = new HashMap<>();

    static {
        defaultHeader.put("", "");
        defaultCookies.put("", "");
        defaultQuery.put("", "");
        defaultPathParam.put("", "");
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        // Maps are read with no required flag, so an absent tag is not an error.
        this.header = ((Map<String, String>) paramJceInputStream.read(defaultHeader, 0, false));
        this.cookies = ((Map<String, String>) paramJceInputStream.read(defaultCookies, 1, false));
        this.query = ((Map<String, String>) paramJceInputStream.read(defaultQuery, 2, false));
        this.apiName = paramJceInputStream.readString(3, false);
        this.pathParam = ((Map<String, String>) paramJceInputStream.read(defaultPathParam, 4, false));
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.header != null) {
            paramJceOutputStream.write(this.header, 0);
        }
        if (this.cookies != null) {
            paramJceOutputStream.write(this.cookies, 1);
        }
        if (this.query != null) {
            paramJceOutputStream.write(this.query, 2);
        }
        // apiName starts non-null and is therefore written by default. Only null suppresses tag 3.
        if (this.apiName != null) {
            paramJceOutputStream.write(this.apiName, 3);
        }
        if (this.pathParam != null) {
            paramJceOutputStream.write(this.pathParam, 4);
        }
    }

    @Override
    public JceStruct newInit() {
        return new SashimiHeader();
    }
}
