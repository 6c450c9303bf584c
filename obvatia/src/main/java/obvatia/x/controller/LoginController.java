package obvatia.x.controller;

import obvatia.api.ApplicationAccessMgr;
import obvatia.bl.plant.BusinessUnit;
import obvatia.x.menu.WebXPage;
import obvatia.x.util.Utils;

import jakarta.enterprise.context.SessionScoped;
import jakarta.faces.context.FacesContext;
import jakarta.inject.Named;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The login page: first user and password, then business unit and workstation.
 */
@Named
@SessionScoped
public class LoginController implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A new session starts with the user-and-password panel shown.
	 */
	private boolean userPassVisible = true;
	private boolean wsbuVisible;
	private String loginName;
	private String password;
	private String message;
	private List<BusinessUnit> businessUnits;
	private long businessUnitID;
	private List<String> workstations;
	private String workstation;

	/**
	 * Checks user and password with the application server and puts the user in the session; then
	 * business unit and workstation are to be chosen. While another user is logged in in this
	 * session, the login is refused (the phase listener has flagged differentUsers).
	 */
	public String login() {
		Map<String, Object> session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
		Object currentUser = session.get("systemuser");
		// The session value is cast to String. The names are compared ignoring case, so the same
		// name in other case counts as the same user. Returning null keeps the page.
		if (currentUser != null && !((String) currentUser).equalsIgnoreCase(loginName)) {
			return null;
		}
		// The flag is dropped only once the login name matches the session's user, or no user is
		// set.
		session.remove("differentUsers");
		ApplicationAccessMgr accessMgr = Utils.getProxy().getApplicationAccessMgr();
		// On a failed check the session is left as it was.
		if (!accessMgr.isValidLogin(loginName, password)) {
			message = "Unknown user or wrong password";
			return null;
		}
		message = null;
		// The user is in the session before business unit and workstation are chosen.
		session.put("systemuser", loginName);
		businessUnits = accessMgr.getBusinessUnits();
		workstations = accessMgr.getWorkstations();
		// Switches the page from the credentials panel to the business unit and workstation panel.
		userPassVisible = false;
		wsbuVisible = true;
		return null;
	}

	/**
	 * Puts the chosen business unit and workstation in the session and returns to the login page,
	 * from which the phase listener sends the user on to the client's main page.
	 */
	public String choose() {
		Map<String, Object> session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
		// Throws NoSuchElementException if the chosen ID is not among the units loaded at login.
		// Without a successful login the list is null.
		session.put("currentBusinessUnit", businessUnits.stream().filter(bu -> bu.getID() == businessUnitID).findFirst().orElseThrow());
		session.put("workstation", workstation);
		wsbuVisible = false;
		// Redirects, so the phase listener sees a new request with the choices in the session.
		return WebXPage.LOGIN.getNameRedirect();
	}

	public boolean isUserPassVisible() {
		return userPassVisible;
	}

	public void setUserPassVisible(boolean userPassVisible) {
		this.userPassVisible = userPassVisible;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMessage() {
		return message;
	}

	public List<BusinessUnit> getBusinessUnits() {
		return businessUnits;
	}

	public long getBusinessUnitID() {
		return businessUnitID;
	}

	public void setBusinessUnitID(long businessUnitID) {
		this.businessUnitID = businessUnitID;
	}

	public List<String> getWorkstations() {
		return workstations;
	}

	public String getWorkstation() {
		return workstation;
	}

	public void setWorkstation(String workstation) {
		this.workstation = workstation;
	}

	public boolean isWsbuVisible() {
		return wsbuVisible;
	}

	public void setWsbuVisible(boolean wsbuVisible) {
		this.wsbuVisible = wsbuVisible;
	}
}
