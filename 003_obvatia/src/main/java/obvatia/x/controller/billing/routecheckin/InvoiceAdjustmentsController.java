package obvatia.x.controller.billing.routecheckin;

import obvatia.x.util.Utils;

import jakarta.faces.view.ViewScoped;
import jakarta.inject.Named;

import java.io.Serializable;

/**
 * The invoice adjustments of a route check-in.
 */
@Named
@ViewScoped
public class InvoiceAdjustmentsController implements Serializable {

	private static final long serialVersionUID = 1L;

	private InvoiceAdjustmentsForm form;

	public InvoiceAdjustmentsForm getForm() {
		if (form == null) {
			form = new InvoiceAdjustmentsForm();
			form.setRouteTransTypeIdReasonCodeMap(Utils.getProxy().getReasonCodesByRouteTransactionType());
		}
		return form;
	}
}
