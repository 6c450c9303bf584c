/*
 * STAND-IN: the access manager of the application server, which cannot be had here (see
 * ServerProxy). A sign-in service is not rebuilt: it accepts the users of its data file.
 */
package obvatia.api;

import java.util.List;

import obvatia.bl.plant.BusinessUnit;

public class ApplicationAccessMgr
{
	private final String host;
	private final ServerProxy proxy;

	ApplicationAccessMgr(String host, ServerProxy proxy)
	{
		this.host = host;
		this.proxy = proxy;
	}

	public String getApplicationServerHostname()
	{
		return host;
	}

	/** @return whether the data file holds this user with this password */
	public boolean isValidLogin(String user, String password)
	{
		return user != null && password != null && password.equals(proxy.get("user." + user));
	}

	public List<BusinessUnit> getBusinessUnits()
	{
		return proxy.rows("businessUnit.", (id, f) -> new BusinessUnit(id, f[0], f[1]));
	}

	public List<String> getWorkstations()
	{
		return proxy.rows("workstation.", (id, f) -> f[0]);
	}
}
