/*
 * Checks how a row of the invoice adjustments table describes itself, and that rows compare by
 * route transaction ID only.
 */
package obvatia.x.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.RouteTransaction;

class InvoiceAdjustmentsTableObjectTest {

	/**
	 * Builds one route transaction with a credit-note header, varying only the ID, the line
	 * description and the last number. This matches the rows ServerProxy reads, where an empty
	 * description field becomes null.
	 */
	private static InvoiceAdjustmentsTableObject row(long id, String lineDescription, int numberValue6) {
		return new InvoiceAdjustmentsTableObject(new RouteTransaction(id, 10, new InvoiceHeader(1, InvoiceHeader.INVOICE_TYPE_CREDIT_NOTE),
				new InvoiceLine(2, lineDescription), numberValue6));
	}

	@Test
	void descriptionComesFromTheLineElseFromThePreDistributionText() {
		assertEquals("Jackets replaced", row(1, "Jackets replaced", 18).getDescription());
		// With no line description, 18 gives the pre-distribution text and 17 gives null.
		assertEquals("Pre-distribution adjustment", row(1, null, 18).getDescription());
		assertNull(row(1, null, 17).getDescription());
		assertEquals("Credit note", row(1, null, 0).getInvoiceTypeDescription());
	}

	@Test
	void rowsAreEqualByRouteTransactionID() {
		// The same ID with a different description and number gives equal rows with equal hash
		// codes.
		assertEquals(row(5, "a", 0), row(5, "b", 18));
		assertEquals(row(5, "a", 0).hashCode(), row(5, "b", 18).hashCode());
		assertNotEquals(row(5, "a", 0), row(6, "a", 0));
	}
}
