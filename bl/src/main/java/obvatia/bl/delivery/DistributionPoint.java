package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/**
 * A distribution point, known to the weighing transactions by its ID.
 */
public class DistributionPoint extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	public DistributionPoint(long ID)
	{
		// Holds only the ID; equality needs the same class and ID.
		super(ID);
	}
}
