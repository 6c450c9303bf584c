package obvatia.bl;

import java.io.Serializable;

/**
 * A business object stored under an ID. Two persistent objects are equal when they are of the same
 * class and have the same ID.
 */
public class PersistentObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	private long ID;

	public PersistentObject()
	{
	}

	public PersistentObject(long ID)
	{
		this.ID = ID;
	}

	public long getID()
	{
		return ID;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(ID);
	}

	@Override
	public boolean equals(Object obj)
	{
		// The class test is exact, so a subclass object never equals a base or sibling object with
		// the same ID.
		return obj != null && getClass() == obj.getClass() && ID == ((PersistentObject) obj).ID;
	}
}
