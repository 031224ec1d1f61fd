/*
 * Three kinds of link: an action, an action group, or anything else.
 */
package unnamed;

/** What a link in a page points at. */
public enum UrlType {
	ACTION, ACTIONGROUP, OTHER
}
