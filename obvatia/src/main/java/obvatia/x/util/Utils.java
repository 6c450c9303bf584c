package obvatia.x.util;

import obvatia.api.ServerProxy;
import obvatia.scan.model.ServletInitParams;

public class Utils {

	private static ServerProxy proxy;

	/**
	 * @return the client proxy of the application server named by the setting nsServer
	 */
	public static synchronized ServerProxy getProxy() {
		if (proxy == null) {
			proxy = ServerProxy.connect(ServletInitParams.getInstance().getNsServer());
		}
		return proxy;
	}
}
