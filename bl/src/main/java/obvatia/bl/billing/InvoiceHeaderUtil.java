package obvatia.bl.billing;

/**
 * Helpers for invoice headers.
 */
public class InvoiceHeaderUtil
{
	/**
	 * @return the readable name of an invoice type, "" for an unknown type
	 */
	public static String getInvoiceTypeDescription(int invoiceType)
	{
		switch (invoiceType)
		{
			case InvoiceHeader.INVOICE_TYPE_INVOICE: return "Invoice";
			case InvoiceHeader.INVOICE_TYPE_CREDIT_NOTE: return "Credit note";
			case InvoiceHeader.INVOICE_TYPE_PRE_INVOICE: return "Pre-invoice";
			// Unknown types, negatives included, give "" rather than null, so the result needs no
			// null check.
			default: return "";
		}
	}
}
