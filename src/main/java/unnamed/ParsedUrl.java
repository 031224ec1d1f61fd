/*
 * Mutable holder whose type starts as UrlType.OTHER and whose value starts as null.
 */
package unnamed;

/** A link of a page, as ApiClient.handleUrl reads it. */
public final class ParsedUrl {
	public UrlType type = UrlType.OTHER;
	public String value;
	public boolean loadInWebView;
}
