/*
 * Parses one raw result string; every lookup rescans the whole string, because nothing is cached.
 */
package unnamed;

/**
 * Reads a secure-pay result "resultStatus={..};memo={..};result={..}". checkSign gives 0 when the
 * result carries nothing to check, 1 when its sign is not the MD5 of its content and the key, 2
 * when it is.
 */
public class PayResultParser {
	private String raw;

	public PayResultParser(String raw) {
		this.raw = raw;
	}

	/** The text inside the braces after name=, or "". */
	public String get(String name) {
		int start = raw.indexOf(name + "={");
		if (start < 0)
			return "";
		// Moves past the name and "={"; for example, "memo" found at index 20 gives a content
		// start of 26.
		start += name.length() + 2;
		int end = raw.indexOf('}', start);
		return end < 0 ? "" : raw.substring(start, end);
	}

	public int checkSign(String key) {
		String result = get("result");
		if (result.equals(""))
			return 0;
		int at = result.indexOf("&sign=\"");
		if (at < 0)
			return 1;
		// The sign starts 7 characters on, the length of &sign=". A missing closing quote makes
		// indexOf return -1, and substring then throws.
		String sign = result.substring(at + 7, result.indexOf('"', at + 7));
		return Md5Util.md5(result.substring(0, at) + key).equals(sign) ? 2 : 1;
	}
}
