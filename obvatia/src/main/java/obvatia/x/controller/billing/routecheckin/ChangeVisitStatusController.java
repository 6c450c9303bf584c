/*
 * Backs a view that picks a reason code for changing a route visit's status, fetching the visit
 * status reason codes from the server once per view.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.garment.ReasonCode;
import obvatia.x.util.Utils;

import jakarta.faces.view.ViewScoped;
import jakarta.inject.Named;

import java.io.Serializable;
import java.util.List;

/**
 * Changes the status of a route visit, giving one of the visit status reason codes.
 */
@Named
@ViewScoped
public class ChangeVisitStatusController implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ReasonCode> reasonCodeList;
	private ReasonCode reasonCode;

	public List<ReasonCode> getReasonCodeList() {
		// Fetched on first access; if the server returns null, it is fetched again on the next
		// call.
		if (reasonCodeList == null) {
			reasonCodeList = Utils.getProxy().getVisitStatusReasonCodes();
		}
		return reasonCodeList;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}
}
