/*
 * Converts between a reason-code ID string and the matching ReasonCode for a JSF input, looking
 * codes up in the reason-code list held by the changeVisitStatusController bean. getAsString
 * writes the ID back out, so a submitted value maps back to the same object.
 */
package obvatia.x.converters;

import obvatia.bl.garment.ReasonCode;
import obvatia.x.controller.billing.routecheckin.ChangeVisitStatusController;

import jakarta.el.ValueExpression;
import jakarta.faces.component.UIComponent;
import jakarta.faces.context.FacesContext;
import jakarta.faces.convert.Converter;
import jakarta.faces.convert.FacesConverter;

import java.util.Optional;

@FacesConverter("ChangeVisitStatusConverter")
public class ChangeVisitStatusConverter implements Converter {

	@Override
	public Object getAsObject(FacesContext fc, UIComponent uic, String id) {
		ValueExpression vex = fc.getApplication().getExpressionFactory().createValueExpression(
				fc.getELContext(), "#{changeVisitStatusController}", ChangeVisitStatusController.class);
		ChangeVisitStatusController changeVisitStatusController = (ChangeVisitStatusController) vex
				.getValue(fc.getELContext());
		// Compares the text form of each ID with the submitted string, so an ID of 7 matches only
		// "7"; the first match wins, and no match gives null.
		Optional<ReasonCode> firstReasonCode = changeVisitStatusController.getReasonCodeList().stream()
				.filter(r -> String.valueOf(r.getID()).equals(id)).findFirst();

		if (firstReasonCode.isPresent()) {
			return firstReasonCode.get();
		}
		return null;
	}

	@Override
	public String getAsString(FacesContext fc, UIComponent uic, Object o) {
		if (o == null) {
			return null;
		}
		if (o instanceof ReasonCode obj) {
			return String.valueOf(obj.getID());
		}
		return null;
	}


}
