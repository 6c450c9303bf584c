package com.inet.beans.pdf417;

import com.lowagie.text.pdf.BarcodePDF417;

/**
 * The PDF417 encoder behind the {@link Pdf417} bean: the encoder of OpenPDF, whose options, sizes,
 * text and bitmap are the members the bean reads and sets.
 */
public class Pdf417lib extends BarcodePDF417
{
}
