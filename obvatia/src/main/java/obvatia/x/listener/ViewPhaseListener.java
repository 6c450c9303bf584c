/*
 * Runs before the restore-view phase of each JSF request and applies three login checks in order,
 * stopping at the first one that acts. A request with no session user is redirected to the login
 * page. A login attempt by a user other than the one in session is flagged for the login
 * controller. A fully logged-in session that asks for the login page is sent to route check-in.
 */
package obvatia.x.listener;

import obvatia.x.controller.LoginController;
import obvatia.x.menu.WebXPage;
import obvatia.x.util.UtilNavigation;

import jakarta.el.ValueExpression;
import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.PhaseEvent;
import jakarta.faces.event.PhaseId;
import jakarta.faces.event.PhaseListener;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

public class ViewPhaseListener implements PhaseListener {

	@Override
	public void beforePhase(PhaseEvent event) {
		FacesContext faces = event.getFacesContext();
		ExternalContext context = faces.getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		// getSession() creates a session when none exists, so the checks below always have one to
		// read.
		HttpSession session = request.getSession();
		String requestOriginatingPath = request.getServletPath();
		if (shouldRedirectToLoginPage(session, requestOriginatingPath)) {
			UtilNavigation.navigateToPageRedirect(WebXPage.LOGIN);
			return;
		}
		// Checked before the main-page redirect, so a different user submitting the login form is
		// not sent on to route check-in.
		if (shouldDenyMultipleLoginsForDifferentUsers(faces, context, request, session))
			return;
		if (shouldRedirectToMainPage(session, requestOriginatingPath)) {
			UtilNavigation.navigateToPageRedirect(WebXPage.ROUTE_CHECK_IN);
			return;
		}
	}

	/**
	 * A fully logged-in session (user, business unit and workstation) that
	 * requests the login page is sent to the main page instead.
	 */
	private static boolean shouldRedirectToMainPage(HttpSession session, String requestOriginatingPath) {
		return session.getAttribute("systemuser") != null
				&& session.getAttribute("currentBusinessUnit") != null
				&& session.getAttribute("workstation") != null
				&& requestOriginatingPath.contains(WebXPage.LOGIN.getName());
	}

	private static boolean shouldDenyMultipleLoginsForDifferentUsers(FacesContext faces, ExternalContext context,
			HttpServletRequest request, HttpSession session) {
		// Reads the name submitted in the login form. The check applies only when that name is
		// present and the session user is stored as a String, and the names are compared ignoring
		// case.
		String loginName = request.getParameter("loginForm:loginName");
		Object currentUser = session.getAttribute("systemuser");
		boolean differentUsers = false;
		if (loginName != null && currentUser instanceof String s) {
			if (!loginName.equalsIgnoreCase(s)) {
				differentUsers = true;
			}
		}
		if (differentUsers) {
			// Flags the mismatch in the session and switches the login controller to show the user
			// and password fields and to turn off wsbu visibility.
			context.getSessionMap().put("differentUsers", true);
			ValueExpression vex = faces.getApplication().getExpressionFactory()
					.createValueExpression(faces.getELContext(), "#{loginController}", LoginController.class);
			LoginController loginController = (LoginController) vex.getValue(faces.getELContext());
			loginController.setUserPassVisible(true);
			loginController.setWsbuVisible(false);
		}
		return differentUsers;
	}

	@Override
	public PhaseId getPhaseId() {
		return PhaseId.RESTORE_VIEW;
	}

	/**
	 * Force redirect to login when no user is in session, unless the request is
	 * already for the login page or one of the error pages.
	 */
	private static boolean shouldRedirectToLoginPage(HttpSession session, String requestOriginatingPath) {
		return session.getAttribute("systemuser") == null
				&& !requestOriginatingPath.contains(WebXPage.LOGIN.getName())
				&& !requestOriginatingPath.contains(WebXPage.GENERIC_ERROR_PAGE.getName())
				&& !requestOriginatingPath.contains(WebXPage.ERROR_404.getName())
				&& !requestOriginatingPath.contains(WebXPage.ERROR_ACCESS_DENIED.getName());
	}
}
