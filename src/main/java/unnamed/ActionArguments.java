/*
 * A plain holder with a single public field and no logic.
 */
package unnamed;

/** What a screen was opened for: the order's id. */
public class ActionArguments {
	public String id;
}
