/*
 * Holds the state of the smart-barcode replacement screen: the loaded route return PO, a message,
 * the warning type and whether it was accepted, and a label-printed flag. getUi derives the unique
 * item from the PO. Three methods clear different subsets of this state.
 */
package obvatia.scan.model.replacesmartbarcode;

import obvatia.bl.applicationaccess.webX.IWebDialog;
import obvatia.bl.scan.RouteReturnsPO;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.scan.controller.replacesmartbarcode.WarningTypes;
import obvatia.scan.menu.WebDialog;
import obvatia.x.model.GenericForm;

public class ReplaceSmartBarcodeForm extends GenericForm<UniqueItem> {

	private RouteReturnsPO routeReturnsPO;
	private String message;
	private boolean warningAccepted;
	private WarningTypes warningType;
	/**
	 * No reset method clears this flag; only setLabelPrinted changes it.
	 */
	private boolean labelPrinted = false;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isWarningAccepted() {
		return warningAccepted;
	}

	public void setWarningAccepted(boolean warningAccepted) {
		this.warningAccepted = warningAccepted;
	}

	public WarningTypes getWarningType() {
		return warningType;
	}

	public void setWarningType(WarningTypes warningType) {
		this.warningType = warningType;
	}

	public RouteReturnsPO getRouteReturnsPO() {
		return routeReturnsPO;
	}

	public void setRouteReturnsPO(RouteReturnsPO currentObject) {
		this.routeReturnsPO = currentObject;
	}
	
	@Override
	public IWebDialog getLicenseDialogCode() {
		return WebDialog.Full_Access_Dialog;
	}

	public UniqueItemNonPool getUi() {
		// Returns null while no PO is loaded, so callers must handle an empty screen.
		return ((routeReturnsPO != null) ? routeReturnsPO.getUniqueItemNonPool() : null);
	}

	/**
	 * Also clears valuesChanged and the current object inherited from GenericForm; message,
	 * warningType and labelPrinted keep their values.
	 */
	public void reInitForm() {
		valuesChanged = false;
		setCurrentObject(null);
		setRouteReturnsPO(null);
		setWarningAccepted(false);
	}
	
	/**
	 * Unlike reInitForm, keeps the current object and valuesChanged.
	 */
	public void reset() {
		setRouteReturnsPO(null);
		setWarningAccepted(false);
	}
	
	/**
	 * Clears only the acceptance, so a warning accepted for one scan must be accepted again for
	 * the next.
	 */
	public void actionAfterProcessScan() {
		setWarningAccepted(false);	
	}

	public boolean isLabelPrinted() {
		return labelPrinted;
	}
	
	public void setLabelPrinted(boolean labelPrinted) {
		this.labelPrinted = labelPrinted;
	}
	
}
