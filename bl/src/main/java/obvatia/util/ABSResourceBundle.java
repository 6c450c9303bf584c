package obvatia.util;

import java.util.ResourceBundle;

/**
 * A resource bundle of the applications, found by its name in the package obvatia.resources.
 */
public class ABSResourceBundle
{
	private final ResourceBundle bundle;

	private ABSResourceBundle(ResourceBundle bundle)
	{
		this.bundle = bundle;
	}

	public static ABSResourceBundle getBundle(String name)
	{
		// Pass only the short name, because the prefix is added here. A missing bundle throws
		// MissingResourceException.
		return new ABSResourceBundle(ResourceBundle.getBundle("obvatia.resources." + name));
	}

	public String getString(String key)
	{
		return bundle.getString(key);
	}
}
