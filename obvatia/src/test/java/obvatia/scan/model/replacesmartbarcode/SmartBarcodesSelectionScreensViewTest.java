/*
 * Checks the navigation state of the smart barcode selection dialogs: whether going back is
 * allowed from the product and size dialogs, which depends on the screen shown first. It also
 * checks which dialog going back from size opens, and how quantities are shown.
 */
package obvatia.scan.model.replacesmartbarcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import obvatia.dto.DTOCodeDouble;
import obvatia.util.SmartBarcodeUtils.SelectionSteps;

class SmartBarcodesSelectionScreensViewTest {

	@Test
	void goingBackDependsOnTheFirstScreen() {
		SmartBarcodesSelectionScreensView view = new SmartBarcodesSelectionScreensView();
		assertTrue(view.isGoBackFromProductDialog());
		assertTrue(view.isGoBackFromSizeDialog());
		// Going back is refused only from the dialog that came first; starting at the product
		// dialog still lets the size dialog go back.
		view.setFirstSelectionScreen(SelectionSteps.SELECT_WEARER_INVENTORY_PRODUCT);
		assertFalse(view.isGoBackFromProductDialog());
		assertTrue(view.isGoBackFromSizeDialog());
		view.setFirstSelectionScreen(SelectionSteps.SELECT_WEARER_INVENTORY_SIZE);
		assertFalse(view.isGoBackFromSizeDialog());
		view.setProductsList(List.of(new DTOCodeDouble("P1", 2)));
		// reset restores SELECT_WEARER_EMPLOYMENT as the first screen, which allows going back
		// from both dialogs again.
		view.reset();
		assertEquals(SelectionSteps.SELECT_WEARER_EMPLOYMENT, view.getFirstSelectionScreen());
		assertTrue(view.isGoBackFromProductDialog());
		assertTrue(view.isGoBackFromSizeDialog());
	}

	@Test
	void backFromSizeOpensProductsOnlyWhenThereAreSome() {
		SmartBarcodesSelectionScreensView view = new SmartBarcodesSelectionScreensView();
		// With no product list set, as with an empty one, going back from size returns to the
		// wearer dialog; one product is enough to open the product dialog.
		assertEquals("selectWearerDialog", view.getDialogToOpenWhenGoingBackFromSizeDialog());
		view.setProductsList(List.of());
		assertEquals("selectWearerDialog", view.getDialogToOpenWhenGoingBackFromSizeDialog());
		view.setProductsList(List.of(new DTOCodeDouble("P1", 2)));
		assertEquals("selectProductDialog", view.getDialogToOpenWhenGoingBackFromSizeDialog());
	}

	@Test
	void formatsQuantitiesWithoutDecimals() {
		SmartBarcodesSelectionScreensView view = new SmartBarcodesSelectionScreensView();
		assertEquals("3", view.formatDouble(3.0));
		// 12.4 gives 12, so the fraction is dropped; these values do not show whether it is
		// rounded or cut off.
		assertEquals("12", view.formatDouble(12.4));
	}
}
