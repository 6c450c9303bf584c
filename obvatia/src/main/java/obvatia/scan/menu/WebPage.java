/*
 * Lists the application's view paths without file extension; getName gives the bare path used for
 * matching, and getNameRedirect builds the navigation outcome.
 */
package obvatia.scan.menu;

import obvatia.x.menu.IWebPage;

public enum WebPage implements IWebPage {

	LOGIN("/login"),
	SELECT_BUSINESSUNIT("/selectBusinessUnit"),
	SELECT_WORKSTATION("/selectWorkstation"),
	GENERIC_ERROR_PAGE("/error/error"),
	ERROR_404("/error/404"),
	ERROR_ACCESS_DENIED("/error/access-denied"),

	REPLACE_SMARTBARCODE("/pages/replaceSmartBarcode/replaceSmartBarcode");

	private String name;

	WebPage(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getNameRedirect() {
		// Appends the JSF redirect flag, so LOGIN yields "/login?faces-redirect=true".
		return (name + "?faces-redirect=true");
	}

}
