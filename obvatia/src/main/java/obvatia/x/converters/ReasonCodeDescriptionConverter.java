/*
 * Turns a submitted reason-code ID into a ReasonCode for JSF by searching every reason code that
 * the invoiceAdjustmentsController form holds, across all route transaction types, and turns a
 * ReasonCode back into its ID text.
 */
package obvatia.x.converters;

import obvatia.bl.garment.ReasonCode;
import obvatia.x.controller.billing.routecheckin.InvoiceAdjustmentsController;

import jakarta.el.ValueExpression;
import jakarta.faces.component.UIComponent;
import jakarta.faces.context.FacesContext;
import jakarta.faces.convert.Converter;
import jakarta.faces.convert.FacesConverter;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

@FacesConverter("reasonCodeDescriptionConverter")
public class ReasonCodeDescriptionConverter implements Converter {

	@Override
	public Object getAsObject(FacesContext fc, UIComponent uic, String id) {

		ValueExpression vex = fc.getApplication().getExpressionFactory().createValueExpression(fc.getELContext(), "#{invoiceAdjustmentsController}", InvoiceAdjustmentsController.class);
		InvoiceAdjustmentsController controller = (InvoiceAdjustmentsController) vex.getValue(fc.getELContext());

		// Flattens the per-type lists into one list; a code listed under two types appears twice,
		// but only the first hit is returned.
		List<ReasonCode> allReasonCodes =  controller.getForm().getRouteTransTypeIdReasonCodeMap().values().stream().flatMap(Collection::stream).collect(Collectors.toList());
		// Matching is on the string form of the ID, so "12" finds the code whose ID is 12.
		Optional<ReasonCode> reasonCodeOptional = allReasonCodes.stream().filter(rc -> String.valueOf(rc.getID()).equals(id)).findFirst();

		if (reasonCodeOptional.isPresent()) {
			return reasonCodeOptional.get();
		}

		return null;
	}

	@Override
	public String getAsString(FacesContext fc, UIComponent uic, Object o) {
		if (o == null) {
			return null;
		}
		// Any value that is not a ReasonCode renders as null, the same as a null value.
		if (o instanceof ReasonCode) {
			return String.valueOf(((ReasonCode) o).getID());
		} else {
			return null;
		}
	}

}
