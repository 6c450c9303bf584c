/*
 * When the web application starts, copies seven context parameters into the shared
 * ServletInitParams instance, from which later code reads them.
 */
package obvatia.scan.servlet;

import obvatia.scan.model.ServletInitParams;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

/**
 * The start of a web client: fills {@link ServletInitParams} from the web application's context
 * parameters.
 */
public class ClientStartup implements ServletContextListener {

	@Override
	public void contextInitialized(ServletContextEvent event) {
		ServletContext context = event.getServletContext();
		ServletInitParams params = ServletInitParams.getInstance();
		// getInitParameter returns null for a parameter the deployment doesn't define, and that
		// null is handed to the setter.
		params.setNsServer(context.getInitParameter("nsServer"));
		params.setNsPort(context.getInitParameter("nsPort"));
		params.setInitialContextFactory(context.getInitParameter("initialContextFactory"));
		params.setNoRevision(context.getInitParameter("noRevision"));
		params.setDebugMode(context.getInitParameter("debugMode"));
		params.setCaptchaPrivateKey(context.getInitParameter("captchaPrivateKey"));
		params.setRowsPerPageForGrids(context.getInitParameter("rowsPerPageForGrids"));
	}
}
