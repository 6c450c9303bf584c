package obvatia.x.controller;

import jakarta.enterprise.context.SessionScoped;
import jakarta.inject.Named;

import java.io.Serializable;

/**
 * The login page: first user and password, then business unit and workstation.
 */
@Named
@SessionScoped
public class LoginController implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean userPassVisible = true;
	private boolean wsbuVisible;

	public boolean isUserPassVisible() {
		return userPassVisible;
	}

	public void setUserPassVisible(boolean userPassVisible) {
		this.userPassVisible = userPassVisible;
	}

	public boolean isWsbuVisible() {
		return wsbuVisible;
	}

	public void setWsbuVisible(boolean wsbuVisible) {
		this.wsbuVisible = wsbuVisible;
	}
}
