/*
 * Checks the two ways ReplaceSmartBarcodeForm clears a scan. reset drops the scanned data and the
 * accepted warning but keeps the edited item. reInitForm also drops the edited item and the route
 * return. Both keep the message.
 */
package obvatia.scan.model.replacesmartbarcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import obvatia.bl.scan.RouteReturnsPO;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;

class ReplaceSmartBarcodeFormTest {

	/**
	 * Sets every field either clear could touch, so each assertion shows what that clear kept or
	 * dropped.
	 */
	private static ReplaceSmartBarcodeForm scanned(UniqueItem item) {
		ReplaceSmartBarcodeForm form = new ReplaceSmartBarcodeForm();
		form.setCurrentObject(item);
		form.setRouteReturnsPO(new RouteReturnsPO(1, new UniqueItemNonPool(2)));
		form.setWarningAccepted(true);
		form.setMessage("scanned");
		form.setLabelPrinted(true);
		return form;
	}

	@Test
	void resetClearsTheScanButKeepsTheEditedItem() {
		UniqueItem item = new UniqueItem(9);
		ReplaceSmartBarcodeForm form = scanned(item);
		// getUi reads the unique item of the route return set in scanned.
		assertEquals(new UniqueItemNonPool(2), form.getUi());
		form.reset();
		assertNull(form.getUi());
		assertFalse(form.isWarningAccepted());
		assertEquals(item, form.getCurrentObject());
		assertEquals("scanned", form.getMessage());
	}

	@Test
	void reInitFormAlsoClearsTheEditedItem() {
		ReplaceSmartBarcodeForm form = scanned(new UniqueItem(9));
		form.reInitForm();
		assertNull(form.getCurrentObject());
		assertNull(form.getRouteReturnsPO());
		assertFalse(form.isWarningAccepted());
		assertEquals("scanned", form.getMessage());
		assertEquals(true, form.isLabelPrinted());
	}
}
