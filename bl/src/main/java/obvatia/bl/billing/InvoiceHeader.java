package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/**
 * The header of an invoice; its type is one of the INVOICE_TYPE constants.
 */
public class InvoiceHeader extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	public static final int INVOICE_TYPE_INVOICE = 0;
	public static final int INVOICE_TYPE_CREDIT_NOTE = 1;
	public static final int INVOICE_TYPE_PRE_INVOICE = 2;

	private final int invoiceType;

	public InvoiceHeader(long ID, int invoiceType)
	{
		super(ID);
		// Any int is accepted; only 0, 1 and 2 have a name in InvoiceHeaderUtil.
		this.invoiceType = invoiceType;
	}

	public int getInvoiceType()
	{
		return invoiceType;
	}
}
