package com.inet.beans.pdf417;

import com.lowagie.text.pdf.BarcodePDF417;

/**
 * The PDF417 encoder behind the {@link Pdf417} bean: the encoder of OpenPDF, whose options, sizes,
 * text and bitmap are the members the bean reads and sets.
 */
public class Pdf417lib extends BarcodePDF417
{
	/**
	 * For an empty text the encoder's assemble returns before it resets the codeword position, which
	 * would paint the previous text's codewords again; the position is reset first.
	 */
	@Override
	protected void assemble()
	{
		// This must come before the super call; resetting afterwards would discard the codewords
		// just assembled.
		cwPtr = 1;
		super.assemble();
	}
}
