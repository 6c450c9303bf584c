package obvatia.scan.model.replacesmartbarcode;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.webX.IWebDialog;
import obvatia.bl.plant.BusinessUnit;
import obvatia.scan.menu.WebDialog;
import obvatia.x.model.GenericForm;
import obvatia.x.util.Utils;

import jakarta.faces.context.FacesContext;
import jakarta.faces.view.ViewScoped;
import jakarta.inject.Named;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Bean that provides the info shown in the "System Information" dialog.
 */
@Named
@ViewScoped
public class SystemInformationForm extends GenericForm<PersistentObject> {

	private static final Logger log = LogManager.getLogger();

	/** The host name of the machine running the Web App. */
	public String getHostname() {
		try {
			// The name belongs to the web-app host, not the application server; see
			// getApplicationServerMachineName().
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			logger.info(e.getMessage());
			log.error("", e);
		}
		// Resolution failure is logged and gives an empty name, so the dialog still renders.
		return "";
	}

	/** The Code and Description of the selected Business Unit. */
	public String getBuCodeAndDesc() {
		// This relies on the "currentBusinessUnit" session attribute being set, otherwise the next
		// line throws NullPointerException; the phase listener does not require it for pages other
		// than login.
		BusinessUnit businessUnit = (BusinessUnit) FacesContext.getCurrentInstance().getExternalContext().getSessionMap()
				.get("currentBusinessUnit");
		return businessUnit.getCode() + " - " + businessUnit.getDescription();
	}

	/**
	 * The host name of the Application Server the Web App is connected to.
	 */
	public String getApplicationServerMachineName() {
		return Utils.getProxy().getApplicationAccessMgr().getApplicationServerHostname();
	}

	@Override
	public IWebDialog getLicenseDialogCode() {
		return WebDialog.Full_Access_Dialog;
	}
}
