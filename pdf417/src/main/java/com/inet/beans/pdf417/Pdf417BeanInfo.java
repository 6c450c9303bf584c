/*
 * Describes the Pdf417 component to JavaBeans builder tools: a bean descriptor with a display
 * name, a fixed list of property descriptors resolved against Pdf417's accessors, and one icon.
 * Each display name also carries the range or meaning a tool shows the user.
 */
package com.inet.beans.pdf417;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Stack;

/**
 * The BeanInfo for a component {@link Pdf417}
 */
public class Pdf417BeanInfo extends SimpleBeanInfo
{
	private static Class<Pdf417> beanClass = Pdf417.class;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = new BeanDescriptor( beanClass );
		bd.setName( beanClass.getName() );
		bd.setDisplayName( "2D barcode PDF417 generator" );
		return bd;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public java.beans.PropertyDescriptor[] getPropertyDescriptors()
	{
		// The stack is only used as an ordered list: toArray returns elements bottom first, so the
		// array keeps the push order below.
		Stack<PropertyDescriptor> stack = new Stack<PropertyDescriptor>();
		try
		{
			stack.push( createDescriptor( "codeRows" ) );
			stack.peek()
					.setDisplayName(
							"The number of barcode rows. This number may be changed to keep the barcode valid. Range is [3..90]" );
			stack.push( createDescriptor( "codeColumns" ) );
			stack.peek()
					.setDisplayName(
							"The number of barcode data columns. This number may be changed to keep the barcode valid. Range is [1..30]" );
			stack.push( createDescriptor( "errorLevel" ) );
			stack.peek().setDisplayName( "The error level correction for the barcode. Range is [0..8]" );
			stack.push( createDescriptor( "text" ) );
			stack.peek().setDisplayName(
					"The text that will form the barcode. \nThis text is converted to bytes using the encoding Cp437" );
			stack.push( createDescriptor( "fixedRectangle" ) );
			stack.peek().setDisplayName( "The size of the barcode will be at least <codeColumns>*<codeRows>" );
			stack.push( createDescriptor( "fixedColumns" ) );
			stack.peek().setDisplayName( "The size will be at least <codeColumns> with a variable number of <codeRows>" );
			stack.push( createDescriptor( "fixedRows" ) );
			stack.peek().setDisplayName( "The size will be at least <codeRows> with a variable number of <codeColumns>" );
			stack.push( createDescriptor( "autoErrorLevel" ) );
			stack.peek().setDisplayName(
					"The error level correction is set automatically according to ISO 15438 recomendations" );
			stack.push( createDescriptor( "autoScale" ) );
			stack.peek().setDisplayName( "The size is automatically scaled" );
		}
		catch( IntrospectionException e )
		{
			// Introspection fails when a name has no matching getter or setter on Pdf417; it is
			// rethrown unchecked because the overridden method cannot declare it.
			throw new RuntimeException( e );
		}
		return stack.toArray( new PropertyDescriptor[stack.size()] );
	}

	private PropertyDescriptor createDescriptor( String propertyName ) throws IntrospectionException
	{
		// This constructor needs both read and write methods, for example "codeRows" resolves to
		// getCodeRows and setCodeRows, while a boolean such as "autoScale" resolves to isAutoScale
		// and setAutoScale.
		return new PropertyDescriptor( propertyName, beanClass );
	}

	/**
	 * Returns the icon
	 * @param iconKind 
	 */
	@Override
	public Image getIcon( int iconKind )
	{
		switch( iconKind )
		{
			case ICON_COLOR_16x16:
				// loadImage looks up the name relative to this class; every other icon kind falls
				// through to null, meaning no icon.
				return loadImage( "pdf417.gif" );

			default:
				break;
		}
		return null;
	}
}
