package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.applicationaccess.webX.IWebDialog;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.garment.ReasonCode;
import obvatia.scan.menu.WebDialog;
import obvatia.x.model.GenericForm;

import java.util.List;
import java.util.Map;

/**
 * The invoice adjustments of a route check-in, with the reason codes each route transaction type
 * can be adjusted with.
 */
public class InvoiceAdjustmentsForm extends GenericForm<RouteTransaction> {

	private static final long serialVersionUID = 1L;

	/**
	 * Keyed by route transaction type ID. Each entry lists the reason codes an adjustment of that
	 * type may take.
	 */
	private Map<Long, List<ReasonCode>> routeTransTypeIdReasonCodeMap;

	public Map<Long, List<ReasonCode>> getRouteTransTypeIdReasonCodeMap() {
		return routeTransTypeIdReasonCodeMap;
	}

	public void setRouteTransTypeIdReasonCodeMap(Map<Long, List<ReasonCode>> routeTransTypeIdReasonCodeMap) {
		this.routeTransTypeIdReasonCodeMap = routeTransTypeIdReasonCodeMap;
	}

	@Override
	public IWebDialog getLicenseDialogCode() {
		// Access to this form always follows the licence of the full access dialog.
		return WebDialog.Full_Access_Dialog;
	}
}
