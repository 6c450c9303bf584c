package obvatia.scan.model.replacesmartbarcode;

import static obvatia.util.SmartBarcodeUtils.SelectionSteps.SELECT_WEARER_EMPLOYMENT;
import static obvatia.util.SmartBarcodeUtils.SelectionSteps.SELECT_WEARER_INVENTORY_PRODUCT;
import static obvatia.util.SmartBarcodeUtils.SelectionSteps.SELECT_WEARER_INVENTORY_SIZE;

import obvatia.dto.DTOCodeDouble;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSStringUtils;
import obvatia.util.SmartBarcodeUtils.SelectionSteps;

import jakarta.enterprise.context.SessionScoped;
import jakarta.inject.Named;

import java.io.Serializable;
import java.util.List;

/**
 * Session bean that contains the Lists of the 3 SmartBarcode selection screens, the selected entries and
 * the First step screen to show between {@link SelectionSteps#SELECT_WEARER_INVENTORY_PRODUCT},
 * {@link SelectionSteps#SELECT_WEARER_INVENTORY_SIZE} or {@link SelectionSteps#SELECT_WEARER_EMPLOYMENT}.
 */
@Named
@SessionScoped
public class SmartBarcodesSelectionScreensView implements Serializable {

	private List<DTOCodeDouble> wearersList;
	private List<DTOCodeDouble> productsList;
	private List<DTOCodeDouble> sizesList;
	/**
	 * This is null until reset() or the setter runs; in that state both isGoBack... methods return
	 * true.
	 */
	private SelectionSteps firstSelectionScreen;
	private DTOCodeDouble selectedWearerDto;
	private DTOCodeDouble selectedProductDto;
	private DTOCodeDouble selectedSizeDto;

	/**
	 * Clears the lists and resets the first Screen to {@link SelectionSteps#SELECT_WEARER_EMPLOYMENT}.
	 */
	public void reset() {
		// Only the lists are cleared here; the three selected DTOs keep their values across a
		// reset.
		setWearersList(null);
		setProductsList(null);
		setSizesList(null);
		setFirstSelectionScreen(SELECT_WEARER_EMPLOYMENT);
	}

	/** List of the wearers shown in the wearer selection screen. */
	public List<DTOCodeDouble> getWearersList() {
		return wearersList;
	}

	/**
	 * Assigns the incoming list to this Bean.
	 *
	 * @see #reset()
	 */
	public void setWearersList(List<DTOCodeDouble> selectionItemsForSmartBarcodesScreens) {
		this.wearersList = selectionItemsForSmartBarcodesScreens;
	}

	/** List of the products shown in the product selection screen. */
	public List<DTOCodeDouble> getProductsList() {
		return productsList;
	}

	/**
	 * Assigns the incoming list to this Bean.
	 *
	 * @see #reset()
	 */
	public void setProductsList(List<DTOCodeDouble> productsList) {
		this.productsList = productsList;
	}

	/** List of the sizes shown in the size selection screen. */
	public List<DTOCodeDouble> getSizesList() {
		return sizesList;
	}

	/**
	 * Assigns the incoming list to this Bean.
	 *
	 * @see #reset()
	 */
	public void setSizesList(List<DTOCodeDouble> sizesList) {
		this.sizesList = sizesList;
	}

	/**
	 * Returns the First Step of the Dialogs, between 3, to always show when opening the 3-Steps Displays
	 * Dialog.
	 */
	public SelectionSteps getFirstSelectionScreen() {
		return firstSelectionScreen;
	}

	/**
	 * Set the First Step of the Dialogs, between 3, to always show when opening the 3-Steps Displays
	 * Dialog.
	 */
	public void setFirstSelectionScreen(SelectionSteps firstSelectionScreen) {
		this.firstSelectionScreen = firstSelectionScreen;
	}

	/**
	 * Formats incoming double values into Strings with no decimals.
	 */
	public String formatDouble(double qtyToFormat) {
		// The '.' separator and 0 decimals give, for example, 3.0 becoming "3", and a fractional
		// value like 2.6 is shown without its decimals.
		return ABSStringUtils.getDouble(qtyToFormat, '.', 0);
	}

	/**
	 * Checks if the product dialog was opened from selection screens other than
	 * {@link SelectionSteps#SELECT_WEARER_INVENTORY_PRODUCT}.
	 */
	public boolean isGoBackFromProductDialog() {
		// Back is offered whenever the product screen was not the first screen, because only then
		// is there an earlier screen to return to.
		return (firstSelectionScreen != SELECT_WEARER_INVENTORY_PRODUCT);
	}

	/**
	 * Checks if the size dialog was opened from selection screens other than
	 * {@link SelectionSteps#SELECT_WEARER_INVENTORY_SIZE}.
	 */
	public boolean isGoBackFromSizeDialog() {
		// The same rule applies to the size screen: Back is shown only when the size screen was
		// reached from another step.
		return (firstSelectionScreen != SELECT_WEARER_INVENTORY_SIZE);
	}

	/** Returns the entry currently selected in the wearer Dialog screen. */
	public DTOCodeDouble getSelectedWearerDto() {
		return selectedWearerDto;
	}

	/** Sets the entry currently selected in the wearer Dialog screen. */
	public void setSelectedWearerDto(DTOCodeDouble selectedWearerDto) {
		this.selectedWearerDto = selectedWearerDto;
	}

	/** Returns the entry currently selected in the product Dialog screen. */
	public DTOCodeDouble getSelectedProductDto() {
		return selectedProductDto;
	}

	/** Sets the entry currently selected in the product Dialog screen. */
	public void setSelectedProductDto(DTOCodeDouble selectedProductDto) {
		this.selectedProductDto = selectedProductDto;
	}

	/** Returns the entry currently selected in the size Dialog screen. */
	public DTOCodeDouble getSelectedSizeDto() {
		return selectedSizeDto;
	}

	/** Sets the entry currently selected in the size Dialog screen. */
	public void setSelectedSizeDto(DTOCodeDouble selectedSizeDto) {
		this.selectedSizeDto = selectedSizeDto;
	}

	/**
	 * Returns the Dialog Id to open when clicking Back in the size dialog: the product dialog if there are
	 * products to choose from, the wearer dialog otherwise.
	 */
	public String getDialogToOpenWhenGoingBackFromSizeDialog() {
		// A null or empty products list means the product step was skipped, so Back goes straight
		// to the wearer dialog.
		if (!ABSCollectionsUtils.isEmpty(productsList))
			return "selectProductDialog";
		else return "selectWearerDialog";
	}

}
