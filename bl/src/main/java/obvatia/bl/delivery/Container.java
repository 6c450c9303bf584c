package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/**
 * A container, known to the weighing transactions by its ID.
 */
public class Container extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	public Container(long ID)
	{
		// Equal to another Container with the same ID, never to other types.
		super(ID);
	}
}
