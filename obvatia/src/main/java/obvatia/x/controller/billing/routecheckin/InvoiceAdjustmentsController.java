/*
 * Backs the invoice adjustments view of a route check-in. The form and the adjusted route
 * transactions are fetched from the server on first access and kept for the view's life, and the
 * reason code chosen for each row is collected in a map.
 */
package obvatia.x.controller.billing.routecheckin;

import obvatia.bl.garment.ReasonCode;
import obvatia.x.helper.InvoiceAdjustmentsTableObject;
import obvatia.x.util.Utils;

import jakarta.faces.view.ViewScoped;
import jakarta.inject.Named;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The invoice adjustments of a route check-in.
 */
@Named
@ViewScoped
public class InvoiceAdjustmentsController implements Serializable {

	private static final long serialVersionUID = 1L;

	private InvoiceAdjustmentsForm form;
	private List<InvoiceAdjustmentsTableObject> adjustments;
	/** The reason code picked for each adjustment, by route transaction ID. */
	private final Map<Long, ReasonCode> reasonCodes = new HashMap<>();

	public InvoiceAdjustmentsForm getForm() {
		if (form == null) {
			form = new InvoiceAdjustmentsForm();
			// The form carries the reason codes allowed for each route transaction type.
			form.setRouteTransTypeIdReasonCodeMap(Utils.getProxy().getReasonCodesByRouteTransactionType());
		}
		return form;
	}

	public List<InvoiceAdjustmentsTableObject> getAdjustments() {
		if (adjustments == null) {
			// Each adjusted route transaction becomes one table row; toList makes the list
			// unmodifiable.
			adjustments = Utils.getProxy().getAdjustedRouteTransactions().stream().map(InvoiceAdjustmentsTableObject::new).toList();
		}
		return adjustments;
	}

	public Map<Long, ReasonCode> getReasonCodes() {
		// The live map is returned, so the page can write each row's choice into it.
		return reasonCodes;
	}
}
