package lib.live.app.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one field of a JSON object response body, such as "sms_id" or "registered" of the SMS
 * code and verify answers. A body that is no JSON object, or lacks the key, gives null for a
 * string and -1 for a number, which matches none of the values the callers test.
 */
public class ResponseParser {

    public static String getString(String body, String key) {
        try {
            JSONObject json = new JSONObject(body);
            return json.has(key) ? json.getString(key) : null;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static int getInt(String body, String key) {
        try {
            return new JSONObject(body).optInt(key, -1);
        } catch (JSONException | NullPointerException e) {
            return -1;
        }
    }
}
