/*
 * The route check-in client's pages with their view paths, each also usable as a redirecting
 * navigation outcome.
 */
package obvatia.x.menu;

/**
 * The pages of the route check-in client.
 */
public enum WebXPage implements IWebPage {

	LOGIN("/login"),
	GENERIC_ERROR_PAGE("/error/error"),
	ERROR_404("/error/404"),
	ERROR_ACCESS_DENIED("/error/access-denied"),
	ROUTE_CHECK_IN("/pages/billing/routeCheckIn/routeCheckIn");

	private String name;

	WebXPage(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getNameRedirect() {
		// For example, LOGIN gives "/login?faces-redirect=true".
		return (name + "?faces-redirect=true");
	}
}
