package com.inet.beans.pdf417;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

class Pdf417Test
{
	@Test
	void paintedBarcodeDecodesToItsText() throws Exception
	{
		Pdf417 barcode = new Pdf417();
		barcode.setText( "Route 42: parcel 0815 / M-17" );
		Pdf417lib lib = barcode.getPdf417Lib();
		lib.paintCode();
		int width = lib.getBitColumns() * 3, height = lib.getCodeRows() * 9;
		barcode.setSize( width, height );

		BufferedImage page = new BufferedImage( width + 60, height + 60, BufferedImage.TYPE_INT_RGB );
		Graphics2D g = page.createGraphics();
		g.setColor( Color.WHITE );
		g.fillRect( 0, 0, page.getWidth(), page.getHeight() );
		g.translate( 30, 30 );
		barcode.paint( g );
		g.dispose();

		int[] pixels = page.getRGB( 0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth() );
		RGBLuminanceSource source = new RGBLuminanceSource( page.getWidth(), page.getHeight(), pixels );
		String decoded = new PDF417Reader().decode( new BinaryBitmap( new HybridBinarizer( source ) ) ).getText();
		assertEquals( "Route 42: parcel 0815 / M-17", decoded );
	}

	@Test
	void beanInfoListsItsPropertiesAndIcon()
	{
		Pdf417BeanInfo info = new Pdf417BeanInfo();
		List<String> names = Arrays.stream( info.getPropertyDescriptors() ).map( PropertyDescriptor::getName ).toList();
		assertEquals( List.of( "codeRows", "codeColumns", "errorLevel", "text", "fixedRectangle", "fixedColumns",
				"fixedRows", "autoErrorLevel", "autoScale" ), names );
		assertNotNull( info.getIcon( SimpleBeanInfo.ICON_COLOR_16x16 ) );
	}
}
