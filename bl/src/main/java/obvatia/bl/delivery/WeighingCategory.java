package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/**
 * A weighing category, known to the weighing transactions by its ID.
 */
public class WeighingCategory extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	public WeighingCategory(long ID)
	{
		// Holds only the ID, so two categories are equal exactly when their IDs match.
		super(ID);
	}
}
