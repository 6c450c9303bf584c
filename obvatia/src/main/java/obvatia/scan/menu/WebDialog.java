package obvatia.scan.menu;

import obvatia.bl.applicationaccess.webX.IWebDialog;

/**
 * The dialogs of the replace smart barcode client.
 */
public enum WebDialog implements IWebDialog {
	/**
	 * The single dialog of this client, offered through IWebDialog.
	 */
	Full_Access_Dialog
}
