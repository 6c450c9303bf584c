package com.inet.beans.pdf417;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.swing.JComponent;

/**
 * This class represents a Component, which produces a Barcode 2D. The barcode uses pdf417 as basic logic.
 * The Barcode obtain these properties:
 * <ol>
 * <li>code rows: The number of row elements that the barcode has</li>
 * <li>code columns: The data (sometimes used columns) in the barcode</li>
 * <li>options: The following options can be used to generate the code:
 * <ul>
 * <li>Fixed rectangle - all the rectangle is used, the columns and rows are automatic</li>
 * <li>Fixed columns - the columns are used, the rows are automatic</li>
 * <li>Fixed rows - the rows are used, the columns are automatic</li>
 * </ul>
 * </li>
 * <li>Automatic error level</li>
 * <li>Text</li>
 * </ol> 
 *  
 */
public class Pdf417 extends JComponent
{
	private int lastWidth, lastHeight;
	private Image image;
	private boolean changed, autoScale = true;

	private Pdf417lib pd = new Pdf417lib();

	/**
	 * Creates a new Barcode 2D component
	 */
	public Pdf417()
	{
		// PDF417_INVERT_BITMAP is written before any other setter runs, so every later option toggle
		// starts from this bit set; setOptions only ever adds or clears single bits on top of it.
		pd.setOptions( Pdf417lib.PDF417_INVERT_BITMAP );
	}

	/**
	 * Paints the barcode. The image is recreated if the barcode was changed or the size of the component differs
	 * from the last paint. If auto scaling is enabled, the barcode is scaled to the full size of the component.
	 * {@inheritDoc}
	 */
	@Override
	protected void paintComponent( Graphics g )
	{
		super.paintComponent( g );
		int w = getWidth(), h = getHeight();
		g.setColor( Color.WHITE );
		g.fillRect( 0, 0, w, h ); //fill the backborund with white 
		// Rebuilding is skipped unless a setter flagged a change or the size moved, so repeated
		// paints reuse the cached image; the first paint always rebuilds because changed starts
		// false but lastWidth and lastHeight start at 0 only for an empty component.
		if( changed || w != lastWidth || h != lastHeight )
		{
			changed = false;
			lastWidth = w;
			lastHeight = h;
			image = createBarcode2DImage( w, h );
		}
		g.drawImage( image, 0, 0, this );
	}

	/**
	 * @return The number of rows
	 */
	public int getCodeRows()
	{
		return pd.getCodeRows();
	}

	/**
	 * sets the number of rows 
	 * @param codeRows The new number of rows
	 */
	public void setCodeRows( int codeRows )
	{
		if( pd.getCodeRows() != codeRows )
		{
			pd.setCodeRows( codeRows );
			notifyChanged();
		}
	}

	/**
	 * @return the number of data columns
	 */
	public int getCodeColumns()
	{
		return pd.getCodeColumns();
	}

	/**
	 * Sets the number of data columns
	 * @param codeColumns the number of columns
	 */
	public void setCodeColumns( int codeColumns )
	{
		if( pd.getCodeColumns() != codeColumns )
		{
			pd.setCodeColumns( codeColumns );
			notifyChanged();
		}
	}

	/**
	 * @return the length of data packet in codewords
	 */
	public int getLengthCodewords()
	{
		return pd.getLenCodewords();
	}

	/**
	 * Sets the length of data packet in codewords
	 * @param lengthCodewords length
	 */
	public void setLengthCodewords( int lengthCodewords )
	{
		if( pd.getLenCodewords() != lengthCodewords )
		{
			pd.setLenCodewords( lengthCodewords );
			notifyChanged();
		}
	}

	/**
	 * @return the error correction level 
	 */
	public int getErrorLevel()
	{
		return pd.getErrorLevel();
	}

	/**
	 * Sets the error correction level.
	 * @param errorLevel 0..8 
	 */
	public void setErrorLevel( int errorLevel )
	{
		if( pd.getErrorLevel() != errorLevel )
		{
			pd.setErrorLevel( errorLevel );
			notifyChanged();
		}
	}

	/**
	 * @return The text data
	 * @throws UnsupportedEncodingException 
	 */
	public String getText() throws UnsupportedEncodingException
	{
		// Cp437 must match the encoding used when the text is stored, otherwise the round trip
		// through getText and setText alters the bytes.
		return new String( pd.getText(), "Cp437" );
	}

	/**
	 * Sets the text data to produce
	 * @param s String with data
	 * @throws UnsupportedEncodingException 
	 */
	public void setText( String s ) throws UnsupportedEncodingException
	{
		byte[] oldText = pd.getText();
		pd.setText( s );
		// The change check compares the encoded bytes, so a new string that encodes to the same
		// bytes does not force a rebuild.
		if( !Arrays.equals( oldText, pd.getText() ) )
			notifyChanged();
	}

	/**
	 * @return the aspect
	 * @see Pdf417lib#setAspectRatio(float)
	 */
	public float getAspectRatio()
	{
		return pd.getAspectRatio();
	}

	/**
	 * Sets the aspect
	 * @param aspectRatio new aspect
	 * @see Pdf417lib#setAspectRatio(float)
	 */
	public void setAspectRatio( float aspectRatio )
	{
		if( pd.getAspectRatio() != aspectRatio )
		{
			pd.setAspectRatio( aspectRatio );
			notifyChanged();
		}
	}

	/**
	 * @return the y-height
	 * @see Pdf417lib#setYHeight(float)
	 */
	public float getYHeight()
	{
		return pd.getYHeight();
	}

	/**
	 * Sets Y-height
	 * @param yHeight 
	 * @see Pdf417lib#setYHeight(float)
	 */
	public void setYHeight( float yHeight )
	{
		if( pd.getYHeight() != yHeight )
		{
			pd.setYHeight( yHeight );
			notifyChanged();
		}
	}

	/**
	 * Enable or disable option fixed rectangle
	 * @param b true to enable
	 */
	public void setFixedRectangle( boolean b )
	{
		setOptions( Pdf417lib.PDF417_FIXED_RECTANGLE, b );
	}

	/**
	 * @return true - fixed rectangle option enabled
	 */
	public boolean isFixedRectangle()
	{
		return ((pd.getOptions() & Pdf417lib.PDF417_FIXED_RECTANGLE) != 0);
	}

	/**
	 * Enable or disable option fixed columns
	 * @param b true to enable
	 */
	public void setFixedColumns( boolean b )
	{
		setOptions( Pdf417lib.PDF417_FIXED_COLUMNS, b );
	}

	/**
	 * @return true - fixed columns option enabled
	 */
	public boolean isFixedColumns()
	{
		return ((pd.getOptions() & Pdf417lib.PDF417_FIXED_COLUMNS) != 0);
	}

	/**
	 * Enable or disable option fixed rows
	 * @param b true to enable
	 */
	public void setFixedRows( boolean b )
	{
		setOptions( Pdf417lib.PDF417_FIXED_ROWS, b );
	}

	/**
	 * @return true - fixed rows option enabled
	 */
	public boolean isFixedRows()
	{
		return ((pd.getOptions() & Pdf417lib.PDF417_FIXED_ROWS) != 0);
	}

	/**
	 * Sets the automatic error level option
	 * @param b true to enable
	 */
	public void setAutoErrorLevel( boolean b )
	{
		// the option bit marks a manual error level, so it is cleared for the automatic mode
		setOptions( Pdf417lib.PDF417_USE_ERROR_LEVEL, !b );
	}

	/**
	 * @return true if automatic error level is used. False means that manual error level is used
	 */
	public boolean isAutoErrorLevel()
	{
		// PDF417_USE_ERROR_LEVEL set means manual error level, so automatic mode is reported when
		// the bit is clear.
		return (pd.getOptions() & Pdf417lib.PDF417_USE_ERROR_LEVEL) == 0;
	}

	/** Sets the new options in internal lib and compares for changes
	 * @param options option to change
	 * @param b true to enable
	 */
	protected void setOptions( int options, boolean b )
	{
		int op = pd.getOptions();
		pd.setOptions( b ? (op | options) : (op & ~options) );
		// A change is flagged only when the bit actually flips, so enabling an option that is
		// already on does not rebuild the image.
		if( pd.getOptions() != op )
			notifyChanged();
	}

	/** Indicates if auto scaling is active
	 * @param b true - auto scaling is active
	 */
	public void setAutoScale( boolean b )
	{
		if( this.autoScale != b )
		{
			autoScale = b;
			notifyChanged();
		}
	}

	/** @return if auto scaling is active
	 */
	public boolean isAutoScale()
	{
		return autoScale;
	}

	/** Marks the barcode to be recalculated on the next paint. In many cases not necessary, a changed component size is detected automatic
	 */
	public void notifyChanged()
	{
		changed = true;
	}

	/**
	 * Returns the internal {@link Pdf417lib} representation
	 * @return the internal {@link Pdf417lib} 
	 */
	public Pdf417lib getPdf417Lib()
	{
		return pd;
	}

	/**
	 * Produces the barcode as an image
	 * @return the image
	 */
	protected Image createBarcode2DImage( int width, int height )
	{
		pd.paintCode();
		final byte[] outBits = pd.getOutBits();
		final int scale = 1;

		// The source image is only a pixel grid of the barcode's bit size; its own pixel values
		// are ignored because the filter below replaces every pixel.
		BufferedImage bi = new BufferedImage( scale * pd.getBitColumns(), scale * pd.getCodeRows(), BufferedImage.TYPE_INT_RGB );

		// Create a filter
		RGBImageFilter filter = new RGBImageFilter()
		{
			@Override
			public int filterRGB( int x, int y, int rgb )
			{
				x /= scale;
				y /= scale;
				// Bytes per barcode row, rounded up: a row of 17 bit columns takes (17 - 1) / 8 +
				// 1 = 3 bytes, so row y starts at byte y * 3.
				int w = ((bi.getWidth() / scale - 1) / 8 + 1);
				int index = y * w + x / 8;
				// Bit 0 of a byte is its most significant bit, which is why getBit shifts by 7 -
				// index.
				int pos = x % 8;
				// Pixels beyond the packed data are painted white instead of reading past the
				// array.
				if( index < outBits.length )
				{
					int bit = getBit( outBits[index], pos );
					// A cleared bit is drawn black and a set bit white, so the packed bits are
					// inverted relative to ink.
					if( bit == 0 )
					{
						return Color.BLACK.getRGB();
					}
				}
				return Color.WHITE.getRGB();
			}
		};
		// Produce the destination image by filtering the source
		FilteredImageSource filteredSrc = new FilteredImageSource( bi.getSource(), filter );

		//Make image from the FilteredImageSource
		Image im = Toolkit.getDefaultToolkit().createImage( filteredSrc );

		if( autoScale )
		{
			// Without auto scaling the image keeps one pixel per bit and row, and only the top
			// left part of the component shows it.
			im = im.getScaledInstance( width, height, Image.SCALE_SMOOTH );
		}
		return im;
	}

	private static int getBit( byte b, int index )
	{
		// Returns 0 or 1; the unsigned shift plus mask keeps sign extension of negative bytes out
		// of the result.
		return (b >>> (7 - index)) & 0x1;
	}
}
