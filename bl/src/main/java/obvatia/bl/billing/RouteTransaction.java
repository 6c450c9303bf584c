package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/**
 * A transaction of a route visit, invoiced through an invoice line of an invoice. Its type ID says
 * what kind of transaction it is; number value 6 holds the adjustment source (18: a
 * pre-distribution adjustment).
 */
public class RouteTransaction extends PersistentObject
{
	private static final long serialVersionUID = 1L;

	private final long routeTransactionTypeID;
	private final InvoiceHeader invoiceHeader;
	private final InvoiceLine invoiceLine;
	/**
	 * This is a raw number, read together with routeTransactionTypeID. Nothing here checks its
	 * range.
	 */
	private final int numberValue6;

	public RouteTransaction(long ID, long routeTransactionTypeID, InvoiceHeader invoiceHeader, InvoiceLine invoiceLine, int numberValue6)
	{
		super(ID);
		this.routeTransactionTypeID = routeTransactionTypeID;
		// Both invoice references are stored as given. Neither is checked for null, and nothing
		// checks that the line belongs to the header.
		this.invoiceHeader = invoiceHeader;
		this.invoiceLine = invoiceLine;
		this.numberValue6 = numberValue6;
	}

	public long getRouteTransactionTypeID()
	{
		return routeTransactionTypeID;
	}

	public InvoiceHeader getInvoiceHeader()
	{
		return invoiceHeader;
	}

	public InvoiceLine getInvoiceLine()
	{
		return invoiceLine;
	}

	public int getNumberValue6()
	{
		return numberValue6;
	}
}
