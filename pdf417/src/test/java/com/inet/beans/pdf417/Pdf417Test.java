/*
 * Paints the Pdf417 bean into an image and decodes it with ZXing's PDF417 reader to check the
 * drawn symbol. One test checks that emptying the text no longer shows the old codewords. Another
 * checks the bean info's property list and icon.
 */
package com.inet.beans.pdf417;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.FormatException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

class Pdf417Test
{
	/** Paints the bean, three pixels a bit column and nine a row, and reads the barcode back. */
	private static String paintAndDecode( Pdf417 barcode ) throws Exception
	{
		// paintCode fills in the lib's bit column and row counts, which the size below needs; for
		// 20 bit columns and 10 rows the bean is 60 by 90 pixels.
		Pdf417lib lib = barcode.getPdf417Lib();
		lib.paintCode();
		int width = lib.getBitColumns() * 3, height = lib.getCodeRows() * 9;
		barcode.setSize( width, height );

		// A white margin of 30 pixels on each side gives the reader a quiet zone around the
		// symbol, and the translate puts the bean's origin inside it.
		BufferedImage page = new BufferedImage( width + 60, height + 60, BufferedImage.TYPE_INT_RGB );
		Graphics2D g = page.createGraphics();
		g.setColor( Color.WHITE );
		g.fillRect( 0, 0, page.getWidth(), page.getHeight() );
		g.translate( 30, 30 );
		barcode.paint( g );
		g.dispose();

		// HybridBinarizer turns the RGB pixels into black and white; decode throws when it finds
		// no symbol or cannot read its data.
		int[] pixels = page.getRGB( 0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth() );
		RGBLuminanceSource source = new RGBLuminanceSource( page.getWidth(), page.getHeight(), pixels );
		return new PDF417Reader().decode( new BinaryBitmap( new HybridBinarizer( source ) ) ).getText();
	}

	@Test
	void paintedBarcodeDecodesToItsText() throws Exception
	{
		Pdf417 barcode = new Pdf417();
		barcode.setText( "Route 42: parcel 0815 / M-17" );
		assertEquals( "Route 42: parcel 0815 / M-17", paintAndDecode( barcode ) );
	}

	@Test
	void emptiedTextNoLongerDecodesToTheOldText() throws Exception
	{
		Pdf417 barcode = new Pdf417();
		barcode.setText( "Old label 4711" );
		assertEquals( "Old label 4711", paintAndDecode( barcode ) );
		// Without the codeword reset in Pdf417lib.assemble, this empty text would paint the old
		// codewords again and decode to the old label.
		barcode.setText( "" );
		// The reader finds the symbol, and no data in it.
		assertThrows( FormatException.class, () -> paintAndDecode( barcode ) );
	}

	@Test
	void beanInfoListsItsPropertiesAndIcon()
	{
		Pdf417BeanInfo info = new Pdf417BeanInfo();
		List<String> names = Arrays.stream( info.getPropertyDescriptors() ).map( PropertyDescriptor::getName ).toList();
		// All nine names must match, in exactly this order.
		assertEquals( List.of( "codeRows", "codeColumns", "errorLevel", "text", "fixedRectangle", "fixedColumns",
				"fixedRows", "autoErrorLevel", "autoScale" ), names );
		assertNotNull( info.getIcon( SimpleBeanInfo.ICON_COLOR_16x16 ) );
	}
}
