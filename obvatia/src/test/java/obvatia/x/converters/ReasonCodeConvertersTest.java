/*
 * Checks two converters that turn reason code IDs into ReasonCode objects and back, each finding
 * its controller through an EL value expression. facesWith builds a FacesContext whose expression
 * factory answers exactly that expression and type with the given bean. checkBothWays runs a round
 * trip for one known ID, plus the unknown and null cases.
 */
package obvatia.x.converters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jakarta.el.ExpressionFactory;
import jakarta.el.ValueExpression;
import jakarta.faces.application.Application;
import jakarta.faces.context.FacesContext;
import jakarta.faces.convert.Converter;
import obvatia.bl.garment.ReasonCode;
import obvatia.scan.model.ServletInitParams;
import obvatia.x.controller.billing.routecheckin.ChangeVisitStatusController;
import obvatia.x.controller.billing.routecheckin.InvoiceAdjustmentsController;

/**
 * The reason code converters, finding their controllers by EL name; the controllers take their
 * data from the application-server stand-in.
 */
class ReasonCodeConvertersTest {

	/**
	 * ServerProxy.connect rejects a null host, and Utils.getProxy keeps whichever proxy it made
	 * first, so the setting is made once, before any test.
	 */
	@BeforeAll
	static void setting() {
		ServletInitParams.getInstance().setNsServer("localhost");
	}

	/**
	 * Only the application, expression factory and value expression are stubbed; any other call on
	 * this context returns Mockito's defaults, such as null.
	 */
	private static FacesContext facesWith(String expression, Class<?> type, Object bean) {
		FacesContext faces = mock(FacesContext.class);
		Application application = mock(Application.class);
		ExpressionFactory expressions = mock(ExpressionFactory.class);
		ValueExpression value = mock(ValueExpression.class);
		when(faces.getApplication()).thenReturn(application);
		when(application.getExpressionFactory()).thenReturn(expressions);
		when(expressions.createValueExpression(any(), eq(expression), eq(type))).thenReturn(value);
		when(value.getValue(any())).thenReturn(bean);
		return faces;
	}

	/**
	 * The known ID must give a ReasonCode with the known code, and that object must convert back
	 * to the same ID string. An unknown ID, a null string, an object that is not a ReasonCode and
	 * a null object each give null.
	 */
	private static void checkBothWays(Converter<Object> converter, FacesContext faces, long knownID, String knownCode) {
		ReasonCode found = (ReasonCode) converter.getAsObject(faces, null, String.valueOf(knownID));
		assertEquals(knownCode, found.getCode());
		assertEquals(String.valueOf(knownID), converter.getAsString(faces, null, found));
		assertNull(converter.getAsObject(faces, null, "999"));
		assertNull(converter.getAsObject(faces, null, null));
		assertNull(converter.getAsString(faces, null, "11"));
		assertNull(converter.getAsString(faces, null, null));
	}

	@Test
	void visitStatusReasonCodesConvertBothWays() {
		checkBothWays(new ChangeVisitStatusConverter(),
				facesWith("#{changeVisitStatusController}", ChangeVisitStatusController.class, new ChangeVisitStatusController()), 2, "NOACCESS");
	}

	@Test
	void adjustmentReasonCodesOfEveryTransactionTypeConvertBothWays() {
		Converter<Object> converter = new ReasonCodeDescriptionConverter();
		FacesContext faces = facesWith("#{invoiceAdjustmentsController}", InvoiceAdjustmentsController.class, new InvoiceAdjustmentsController());
		checkBothWays(converter, faces, 13, "PRICE");
		// A further known ID of the same converter, checked outside the shared routine.
		assertEquals("MISS", ((ReasonCode) converter.getAsObject(faces, null, "12")).getCode());
	}
}
