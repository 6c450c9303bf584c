/*
 * Drives each client's RESTORE_VIEW listener through a mocked Faces context and checks which
 * redirects it asks the navigation handler for. The session is a plain map, and logging in means
 * filling it. FacesContext.getCurrentInstance is mocked statically for each test. One shared
 * routine checks the rules both clients keep, and a further test covers a different user name
 * posted while a user is logged in.
 */
package obvatia.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import jakarta.el.ExpressionFactory;
import jakarta.el.ValueExpression;
import jakarta.faces.application.Application;
import jakarta.faces.application.NavigationHandler;
import jakarta.faces.application.ViewHandler;
import jakarta.faces.component.UIViewRoot;
import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.PhaseEvent;
import jakarta.faces.event.PhaseId;
import jakarta.faces.event.PhaseListener;
import jakarta.faces.lifecycle.Lifecycle;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;
import obvatia.bl.plant.BusinessUnit;
import obvatia.x.controller.LoginController;

/**
 * The phase listeners of both clients, as their faces-config registers them, before RESTORE_VIEW.
 */
class ViewPhaseListenersTest {

	private final Map<String, Object> session = new HashMap<>();
	private final FacesContext faces = mock(FacesContext.class);
	private final HttpServletRequest request = mock(HttpServletRequest.class);
	private final NavigationHandler navigation = mock(NavigationHandler.class);
	/**
	 * A real controller, so the test can read the visibility flags the listener sets on it; the EL
	 * mock in setUp returns this instance for #{loginController}.
	 */
	private final LoginController loginController = new LoginController();
	private MockedStatic<FacesContext> current;

	@BeforeEach
	void setUp() {
		ExternalContext external = mock(ExternalContext.class);
		HttpSession httpSession = mock(HttpSession.class);
		when(faces.getExternalContext()).thenReturn(external);
		when(external.getRequest()).thenReturn(request);
		when(external.getSessionMap()).thenReturn(session);
		when(request.getSession()).thenReturn(httpSession);
		// Answers getAttribute from the same map as getSessionMap, so a listener that reads the
		// HTTP session sees what logIn puts in the session map.
		when(httpSession.getAttribute(anyString())).thenAnswer(a -> session.get(a.getArgument(0)));
		Application application = mock(Application.class);
		ViewHandler viewHandler = mock(ViewHandler.class);
		when(faces.getApplication()).thenReturn(application);
		when(application.getNavigationHandler()).thenReturn(navigation);
		when(application.getViewHandler()).thenReturn(viewHandler);
		// Before RESTORE_VIEW the mock's getViewRoot returns null, so UtilNavigation creates a
		// view first; any() also matches the null servlet path that the unstubbed external context
		// returns.
		when(viewHandler.createView(eq(faces), any())).thenReturn(new UIViewRoot());
		ExpressionFactory expressions = mock(ExpressionFactory.class);
		ValueExpression login = mock(ValueExpression.class);
		when(application.getExpressionFactory()).thenReturn(expressions);
		when(expressions.createValueExpression(any(), eq("#{loginController}"), eq(LoginController.class))).thenReturn(login);
		when(login.getValue(any())).thenReturn(loginController);
		// A static mock works only on this thread and must be closed, which tearDown does;
		// otherwise the next test's mockStatic fails because one is already registered.
		current = mockStatic(FacesContext.class);
		current.when(FacesContext::getCurrentInstance).thenReturn(faces);
	}

	@AfterEach
	void tearDown() {
		current.close();
	}

	/**
	 * Simulates one request: the listener must be registered for RESTORE_VIEW, and beforePhase
	 * runs with the given path stubbed on the servlet request.
	 */
	private void request(PhaseListener listener, String path) {
		when(request.getServletPath()).thenReturn(path);
		assertEquals(PhaseId.RESTORE_VIEW, listener.getPhaseId());
		listener.beforePhase(new PhaseEvent(faces, PhaseId.RESTORE_VIEW, mock(Lifecycle.class)));
	}

	/**
	 * Fills all three session entries; the common rules show that systemuser alone does not lead
	 * on to the main page.
	 */
	private void logIn() {
		session.put("systemuser", "alice");
		session.put("currentBusinessUnit", new BusinessUnit(1, "BU01", "Main plant"));
		session.put("workstation", "WS-01");
	}

	/**
	 * Walks one sequence and verifies navigation mostly at its end, so each expected redirect must
	 * happen exactly once over the whole walk. The main page while logged out sends to login, and
	 * the open pages add no second login redirect. The login page with only a user name does not
	 * send on. After logIn the main page adds nothing, and the login page sends to the main page.
	 */
	private void checkCommonRules(PhaseListener listener, String mainPage) {
		request(listener, mainPage + ".xhtml");
		for (String open : new String[] { "/login.xhtml", "/error/error.xhtml", "/error/404.xhtml", "/error/access-denied.xhtml" }) {
			request(listener, open);
		}
		session.put("systemuser", "alice");
		request(listener, "/login.xhtml");
		// Checked at this point because the same redirect is expected once later; it may not have
		// happened yet.
		verify(navigation, never()).handleNavigation(faces, null, mainPage + "?faces-redirect=true");
		logIn();
		request(listener, mainPage + ".xhtml");
		request(listener, "/login.xhtml");
		// verify with no count means exactly once.
		verify(navigation).handleNavigation(faces, null, mainPage + "?faces-redirect=true");
		verify(navigation).handleNavigation(faces, null, "/login?faces-redirect=true");
	}

	@Test
	void scanClientSendsToLoginAndOnToReplaceSmartBarcode() {
		checkCommonRules(new obvatia.scan.listener.ViewPhaseListener(), "/pages/replaceSmartBarcode/replaceSmartBarcode");
	}

	@Test
	void routeCheckInClientSendsToLoginAndOnToRouteCheckIn() {
		checkCommonRules(new obvatia.x.listener.ViewPhaseListener(), "/pages/billing/routeCheckIn/routeCheckIn");
	}

	@Test
	void anotherNamePostedWhileLoggedInShowsTheLoginFieldsAgain() {
		// Starts logged in with the login fields hidden and wsbuVisible set, the state the second
		// request is expected to undo.
		logIn();
		loginController.setUserPassVisible(false);
		loginController.setWsbuVisible(true);
		// The same name in capitals, posted on the main page, leaves the differentUsers flag
		// unset.
		when(request.getParameter("loginForm:loginName")).thenReturn("ALICE");
		request(new obvatia.x.listener.ViewPhaseListener(), "/pages/billing/routeCheckIn/routeCheckIn.xhtml");
		assertFalse(session.containsKey("differentUsers"));

		// A different name posted to the login page sets the flag and shows the name and password
		// fields again. It also clears wsbuVisible and keeps the user on the login page instead of
		// sending them to the main page.
		when(request.getParameter("loginForm:loginName")).thenReturn("bob");
		request(new obvatia.x.listener.ViewPhaseListener(), "/login.xhtml");
		assertEquals(true, session.get("differentUsers"));
		assertTrue(loginController.isUserPassVisible());
		assertFalse(loginController.isWsbuVisible());
		verify(navigation, never()).handleNavigation(faces, null, "/pages/billing/routeCheckIn/routeCheckIn?faces-redirect=true");
	}
}
