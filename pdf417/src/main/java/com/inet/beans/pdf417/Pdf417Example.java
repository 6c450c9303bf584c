package com.inet.beans.pdf417;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a {@link Pdf417} bean in a window for the text given on the command line.
 */
public class Pdf417Example
{
	public static void main( String[] args )
	{
		// With no arguments the barcode shows "PDF417"; several arguments are joined with single
		// spaces.
		String text = args.length > 0 ? String.join( " ", args ) : "PDF417";
		SwingUtilities.invokeLater( () -> {
			Pdf417 barcode = new Pdf417();
			try
			{
				barcode.setText( text );
			}
			catch( java.io.UnsupportedEncodingException e )
			{
				// The Runnable passed to invokeLater cannot throw a checked exception, so it is
				// wrapped.
				throw new IllegalStateException( e );
			}
			barcode.setPreferredSize( new Dimension( 600, 240 ) );
			JFrame frame = new JFrame( "PDF417: " + text );
			frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
			frame.add( barcode );
			frame.pack();
			frame.setVisible( true );
		} );
	}
}
