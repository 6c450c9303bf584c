package obvatia.util;

import java.util.Collection;

public class ABSCollectionsUtils
{
	/**
	 * @return true for null or an empty collection
	 */
	public static boolean isEmpty(Collection<?> collection)
	{
		// The null test comes first, so a null collection never throws here.
		return collection == null || collection.isEmpty();
	}
}
