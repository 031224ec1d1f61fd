/*
 * Parses the send-message reply; item stays null when the reply has no item key, so readers must
 * check it.
 */
package unnamed;

/** The reply to a sent message: the message as stored. */
public final class MessageResponse {
	public ActionResult status;
	public MessageHistoryItem item;

	public MessageResponse(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		if (r.json.has("item"))
			item = new MessageHistoryItem(r.json.optJSONObject("item"));
	}
}
