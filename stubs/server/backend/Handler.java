// Stand-in backend for the shop app (tests and local runs): one API endpoint's logic.
package backend;

import org.json.JSONObject;

public interface Handler {
    JSONObject handle(Req r) throws Exception;
}
