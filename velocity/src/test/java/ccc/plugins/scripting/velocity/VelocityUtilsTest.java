/*
 * Checks VelocityUtils through a Velocity template and directly: the created JSON objects, arrays
 * and maps render as expected, and malformed array text raises a RuntimeException whose cause is a
 * JSONException.
 */
package ccc.plugins.scripting.velocity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.json.JSONException;
import org.junit.Test;

/**
 * Tests for {@link VelocityUtils}.
 */
public class VelocityUtilsTest {

    /**
     * A template creates JSON objects, JSON arrays and new maps.
     */
    @Test
    public void templateCreatesJsonAndMaps() {
        final VelocityContext context = new VelocityContext();
        context.put("utils", VelocityUtils.getInstance());
        final StringWriter out = new StringWriter();
        // JSONObject.put and JSONArray.put return their receiver, so each chained call renders the
        // filled value; assigning Map.put's result to $x keeps it out of the output.
        new VelocityEngine().evaluate(context, out, "test",
            "$utils.createJsonObject().put('a', 'b') $utils.createJsonArray('[1]') $utils.createJsonArray().put('c')"
            + " #set($m = $utils.createMap())#set($x = $m.put('k', 'v'))$m $utils.createMap()");
        assertEquals("{\"a\":\"b\"} [1] [\"c\"] {k=v} {}", out.toString());
    }

    /**
     * Malformed JSON fails with a RuntimeException around the JSONException.
     */
    @Test
    public void malformedJsonArrayFails() {
        // "[1," has no closing bracket, so parsing fails.
        assertTrue(assertThrows(RuntimeException.class,
            () -> VelocityUtils.getInstance().createJsonArray("[1,")).getCause() instanceof JSONException);
    }
}
