package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/**
 * An item known by its own barcode.
 */
public class UniqueItem extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	public UniqueItem(long ID)
	{
		// Equals only a plain UniqueItem with the same ID, not a subclass object.
		super(ID);
	}
}
