/*
 * Checks the three lines of the system information form: this machine's host name, the session's
 * business unit as code and description joined by a dash, and the application server name taken
 * from the nsServer setting.
 */
package obvatia.scan.model.replacesmartbarcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import java.net.InetAddress;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import obvatia.bl.plant.BusinessUnit;
import obvatia.scan.model.ServletInitParams;

class SystemInformationFormTest {

	@Test
	void showsThisHostTheSessionsBusinessUnitAndTheApplicationServer() throws Exception {
		FacesContext faces = mock(FacesContext.class);
		ExternalContext external = mock(ExternalContext.class);
		when(faces.getExternalContext()).thenReturn(external);
		when(external.getSessionMap()).thenReturn(Map.of("currentBusinessUnit", new BusinessUnit(2, "BU02", "North depot")));
		// Set before anything connects: Utils.getProxy connects once and keeps that proxy, and
		// ServerProxy.connect refuses a null host.
		ServletInitParams.getInstance().setNsServer("localhost");
		SystemInformationForm form = new SystemInformationForm();
		// The static mock lives only inside this block, so every getter of the form is called
		// there.
		try (MockedStatic<FacesContext> current = mockStatic(FacesContext.class)) {
			current.when(FacesContext::getCurrentInstance).thenReturn(faces);
			assertEquals(InetAddress.getLocalHost().getHostName(), form.getHostname());
			assertEquals("BU02 - North depot", form.getBuCodeAndDesc());
			assertEquals("localhost", form.getApplicationServerMachineName());
		}
	}
}
