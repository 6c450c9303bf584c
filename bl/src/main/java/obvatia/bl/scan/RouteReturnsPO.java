/*
 * Links a scanned route return to the wearer-bound unique item it concerns; both the ID and the
 * item are fixed at construction.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/**
 * An item returned on a route, as scanned.
 */
public class RouteReturnsPO extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	private final UniqueItemNonPool uniqueItemNonPool;

	public RouteReturnsPO(long ID, UniqueItemNonPool uniqueItemNonPool)
	{
		super(ID);
		this.uniqueItemNonPool = uniqueItemNonPool;
	}

	public UniqueItemNonPool getUniqueItemNonPool()
	{
		return uniqueItemNonPool;
	}
}
