package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

/**
 * A department, known to the weighing transactions by its ID.
 */
public class Department extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	public Department(long ID)
	{
		// Only the ID is kept; equality and hashing use nothing else.
		super(ID);
	}
}
