/*
 * Runs scripts through ScriptRunner and checks what print does: one test checks output order and
 * flushing, the other uses a writer whose flush always fails, with log4j capturing the warning.
 */
package ccc.plugins.scripting.rhino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedWriter;
import java.io.FilterWriter;
import java.io.IOException;
import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/**
 * Tests for {@link ScriptRunner}.
 */
public class ScriptRunnerTest
{
	/**
	 * Prints arrive flushed and back to back, a Java object as its own string.
	 */
	@Test
	public void printWritesToTheWriter()
	{
		final StringWriter out = new StringWriter();
		// Nothing here flushes the BufferedWriter, so "abc" can only reach the StringWriter if
		// print flushes; the StringBuilder prints as its text, "c".
		new ScriptRunner().run( "print( 'a', 'b' ); print( new java.lang.StringBuilder( 'c' ) );", new BufferedWriter( out ) );
		assertEquals( "abc", out.toString() );
	}

	/**
	 * A failed write is logged as a warning and the script goes on.
	 */
	@Test
	public void failedWriteIsLogged()
	{
		final StringWriter log = new StringWriter();
		// SimpleLayout writes each event as "LEVEL - message", which is the prefix checked below.
		Logger.getLogger( RhinoGlobalFunctions.class ).addAppender( new WriterAppender( new SimpleLayout(), log ) );
		final StringWriter out = new StringWriter();
		// FilterWriter passes writes through to out, and only flush fails.
		new ScriptRunner().run( "print( 'a' ); print( 'b' );", new FilterWriter( out )
		{
			@Override
			public void flush() throws IOException
			{
				throw new IOException( "broken" );
			}
		} );
		// Seeing "ab" shows that the second print still ran after the first flush failed.
		assertEquals( "ab", out.toString() );
		assertTrue( log.toString().startsWith( "WARN - Error printing from script." ) );
	}
}
