/*
 * Evaluates JavaScript in a fresh Rhino standard scope on each call, with print taken from
 * RhinoGlobalFunctions and the writer kept in the context's thread-local store.
 */
package ccc.plugins.scripting.rhino;

import java.io.Writer;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

/**
 * Runs a user's JavaScript with Rhino, its global print writing to a writer.
 */
public final class ScriptRunner
{
	/**
	 * Evaluates the script, with what it prints written to the writer.
	 */
	public void run( final String script, final Writer out )
	{
		final Context cx = Context.enter();
		try
		{
			cx.putThreadLocal( "ccc.scriptrunner.out", out );
			final ScriptableObject scope = cx.initStandardObjects();
			scope.defineFunctionProperties( new String[] { "print" }, RhinoGlobalFunctions.class, ScriptableObject.DONTENUM );
			cx.evaluateString( scope, script, "script", 1, null );
		}
		finally
		{
			// Every Context.enter must be matched by an exit, even when evaluation throws.
			Context.exit();
		}
	}
}
