package obvatia.x.menu;

/**
 * A page of a web client: its path without the extension, and the outcome that redirects to it.
 */
public interface IWebPage {

	String getName();

	/**
	 * The outcome that makes Faces send a client redirect to the page.
	 */
	String getNameRedirect();
}
