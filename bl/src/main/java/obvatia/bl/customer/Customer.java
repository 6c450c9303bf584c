package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/**
 * A customer, known to the weighing transactions by its ID.
 */
public class Customer extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	public Customer(long ID)
	{
		// Holds only the ID, so equality and hashing follow it alone.
		super(ID);
	}
}
