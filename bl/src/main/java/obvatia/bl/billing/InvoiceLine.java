package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/**
 * One line of an invoice; its description may be null.
 */
public class InvoiceLine extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	private final String description;

	public InvoiceLine(long ID, String description)
	{
		super(ID);
		this.description = description;
	}

	public String getDescription()
	{
		// May return null, so check it before formatting or comparing it.
		return description;
	}
}
