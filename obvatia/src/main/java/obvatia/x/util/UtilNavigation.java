package obvatia.x.util;

import obvatia.x.menu.IWebPage;

import jakarta.faces.context.FacesContext;

public class UtilNavigation {

	/**
	 * Sends the browser to the page with a client redirect, through the Faces navigation. Before
	 * RESTORE_VIEW there is no view root, and the navigation needs one: the view of the current
	 * path is set first.
	 */
	public static void navigateToPageRedirect(IWebPage page) {
		FacesContext faces = FacesContext.getCurrentInstance();
		if (faces.getViewRoot() == null) {
			// The servlet path, such as /login.xhtml, serves as the view ID of the temporary view
			// root.
			String viewId = faces.getExternalContext().getRequestServletPath();
			faces.setViewRoot(faces.getApplication().getViewHandler().createView(faces, viewId));
		}
		// With a null from-action, the outcome alone picks the navigation case.
		faces.getApplication().getNavigationHandler().handleNavigation(faces, null, page.getNameRedirect());
	}
}
