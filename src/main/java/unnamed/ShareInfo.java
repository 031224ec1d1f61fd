/*
 * A serializable holder whose title starts empty rather than null.
 */
package unnamed;

import java.io.Serializable;

/** What a content page offers to share: its title. */
public final class ShareInfo implements Serializable {
	public String title = "";
}
