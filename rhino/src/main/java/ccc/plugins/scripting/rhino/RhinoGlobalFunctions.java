package ccc.plugins.scripting.rhino;

import java.io.IOException;
import java.io.Writer;

import org.apache.log4j.Logger;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;

/**
 * Global functions made available to Rhino scripts.
 */
final class RhinoGlobalFunctions
{
	private static final Logger LOG = Logger.getLogger( RhinoGlobalFunctions.class );

	
	private RhinoGlobalFunctions()
	{
	}
	
	
	
	/**
	 * Writes each argument to the script's output writer, unwrapping Java
	 * objects first, then flushes the writer.
	 */
	public static void print( final Context cx, final Scriptable thisObj, final Object[] args, final Function funObj )
	{
		final Writer out = (Writer) cx.getThreadLocal( "ccc.scriptrunner.out" );

		try	{
			// Arguments are written back to back, with no separator or trailing newline.
			for (final Object arg : args) {
				if (arg instanceof NativeJavaObject) {
					final NativeJavaObject jObj = (NativeJavaObject) arg;
					// Unwrapping writes the wrapped Java object's own string form rather than the
					// Rhino wrapper's.
					out.write( String.valueOf(jObj.unwrap()) );
				} else {
					out.write( String.valueOf(arg) );
				}	
			}
			
			out.flush();
		} catch (IOException e) {
			// Write failures are only logged, so the script keeps running.
			LOG.warn( "Error printing from script.", e );
		}
	}
}
