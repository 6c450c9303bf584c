package obvatia.bl.scan;

/**
 * A unique item that belongs to one wearer rather than to a pool.
 */
public class UniqueItemNonPool extends UniqueItem
{
	private static final long serialVersionUID = 1L;

	public UniqueItemNonPool(long ID)
	{
		// Never equals a plain UniqueItem, even with the same ID, because the classes differ.
		super(ID);
	}
}
