package ccc.plugins.scripting.velocity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Velocity utilities.
 *
 */
public class VelocityUtils {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static VelocityUtils instance =
                                       new VelocityUtils();

    public static VelocityUtils
                     getInstance() {
        return instance;
    }

    private VelocityUtils() {
    }

    /**
     * Create json object.
     *
     * @return JSONObject
     */
    public JSONObject createJsonObject() {
        return new JSONObject();
    }

    /**
     * Create json array.
     *
     * @return JSONArray
     */
    public JSONArray createJsonArray() {
        return new JSONArray();
    }

    /**
     * Create json array.
     *
     * @param jsonString the JSON string
     * @return JSONArray
     */
    public JSONArray createJsonArray(final String jsonString) {
        try {
            return new JSONArray(jsonString);
        } catch (JSONException e) {
            // A malformed JSON string fails here with a RuntimeException wrapping the parse error,
            // never a null or empty array.
            throw new RuntimeException(e);
        }
    }

    /**
     * Create map.
     *
     * @return Map
     */
    public Map createMap() {
        // Each call returns a new, separate map.
        return new HashMap();
    }
}
