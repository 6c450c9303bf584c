/*
 * Runs before the restore-view phase of each JSF request and may redirect based on session
 * attributes and the servlet path. A request without a "systemuser" attribute, outside the login
 * and error pages, is sent to LOGIN. A request to the login page from a session that already holds
 * a user, business unit and workstation is sent to REPLACE_SMARTBARCODE. afterPhase does nothing,
 * and getPhaseId binds the check to RESTORE_VIEW.
 */
package obvatia.scan.listener;

import obvatia.scan.menu.WebPage;
import obvatia.x.util.UtilNavigation;

import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.PhaseEvent;
import jakarta.faces.event.PhaseId;
import jakarta.faces.event.PhaseListener;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

/**
 * Classe ViewPhaseListener che gestisce gli eventi del ciclo di vita della pagina, responsabile al
 * controllo della presenza dell'utente in sessione e se esiste il login sul sistema.
 */
public class ViewPhaseListener implements PhaseListener {

	public void afterPhase(PhaseEvent event) {
	}

	public void beforePhase(PhaseEvent event) {
		FacesContext facesContext = event.getFacesContext();

		ExternalContext externalContext = facesContext.getExternalContext();
		HttpServletRequest request = (HttpServletRequest) externalContext.getRequest();
		// getSession() creates a session when none exists, so session is never null below.
		HttpSession session = request.getSession();

		String requestOriginatingPath = request.getServletPath();

		// The two checks cannot both hold, since one needs "systemuser" null and the other
		// non-null; each return stops after the redirect is issued.
		if (shouldRedirectToLoginPage(session, requestOriginatingPath)) {
			UtilNavigation.navigateToPageRedirect(WebPage.LOGIN);
			return;
		}
		if (shouldRedirectToMainDashboard(session, requestOriginatingPath)) {
			UtilNavigation.navigateToPageRedirect(WebPage.REPLACE_SMARTBARCODE);
			return;
		}
	}

	@Override
	public PhaseId getPhaseId() {
		return PhaseId.RESTORE_VIEW;
	}

	private boolean shouldRedirectToLoginPage(HttpSession session, String requestOriginatingPath) {
		// Matching uses contains, so any servlet path holding "/login" or an error path as a
		// substring is exempt.
		return session.getAttribute("systemuser") == null && !requestOriginatingPath.contains(WebPage.LOGIN.getName())
			&& !requestOriginatingPath.contains(WebPage.GENERIC_ERROR_PAGE.getName())
			&& !requestOriginatingPath.contains(WebPage.ERROR_404.getName())
			&& !requestOriginatingPath.contains(WebPage.ERROR_ACCESS_DENIED.getName());
	}

	private boolean shouldRedirectToMainDashboard(HttpSession session, String requestOriginatingPath) {
		// A session with a user but no workstation still reaches the login page; for example,
		// "/login.xhtml" with only "systemuser" set is not redirected.
		return session.getAttribute("systemuser") != null && session.getAttribute("currentBusinessUnit") != null
			&& session.getAttribute("workstation") != null && requestOriginatingPath.contains(WebPage.LOGIN.getName());
	}

}
