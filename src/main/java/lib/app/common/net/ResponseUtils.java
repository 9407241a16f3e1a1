package lib.app.common.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads single fields of a raw JSON response body (e.g. the "retval" of a gateway answer).
 */
public class ResponseUtils {

    /**
     * The value of the body's top-level field as text; "" when the field is missing or the body is no JSON object.
     */
    public static String getValue(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
