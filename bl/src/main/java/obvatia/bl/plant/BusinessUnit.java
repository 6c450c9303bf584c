package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

/**
 * A business unit (plant) that a user works in, shown by its code and description.
 */
public class BusinessUnit extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	private final String code;
	private final String description;

	public BusinessUnit(long ID, String code, String description)
	{
		super(ID);
		// Two units with the same code but different IDs are not equal.
		this.code = code;
		this.description = description;
	}

	public String getCode()
	{
		return code;
	}

	public String getDescription()
	{
		return description;
	}
}
