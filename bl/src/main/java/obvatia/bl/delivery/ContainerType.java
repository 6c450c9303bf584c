package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/**
 * A container type, known to the weighing transactions by its ID.
 */
public class ContainerType extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	public ContainerType(long ID)
	{
		// Only the ID is kept, and a ContainerType never equals a Container with that ID.
		super(ID);
	}
}
