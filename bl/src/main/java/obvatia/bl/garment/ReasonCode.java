package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/**
 * A reason code, given for a change made to a route transaction, shown by its code and description.
 */
public class ReasonCode extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	private final String code;
	private final String description;

	public ReasonCode(long ID, String code, String description)
	{
		super(ID);
		// Code and description are stored as given; equality still uses only the ID, never the
		// code.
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
