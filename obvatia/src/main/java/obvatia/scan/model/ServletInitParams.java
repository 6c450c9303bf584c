/*
 * Holds application initialization parameters as Strings in one eagerly created shared instance
 * reached through getInstance. The private constructor prevents other instances, so every caller
 * reads and writes the same fields. Each value stays null until its setter is called, and callers
 * needing numbers or flags, such as the port, debug mode or rows per page, must parse the String
 * themselves.
 */
package obvatia.scan.model;

import java.io.Serializable;

/**
 * Questa classe è un singleton che contiene i parametri di inizializzazione dell'applicazione.
 */
public class ServletInitParams implements Serializable {

	private String nsServer;
	private String nsPort;
	private String initialContextFactory;
	private String noRevision;
	private String debugMode;
	private String captchaPrivateKey;
	private String rowsPerPageForGrids;

	/**
	 * Created at class load, so getInstance never returns null.
	 */
	private final static ServletInitParams instance = new ServletInitParams();

	private ServletInitParams() {	}

	public static ServletInitParams getInstance() {
		return instance;
	}

	public String getNsServer() {
		return nsServer;
	}
	public void setNsServer(String nsServer) {
		this.nsServer = nsServer;
	}
	public String getNsPort() {
		return nsPort;
	}
	public void setNsPort(String nsPort) {
		this.nsPort = nsPort;
	}
	public String getInitialContextFactory() {
		return initialContextFactory;
	}
	public void setInitialContextFactory(String initialContextFactory) {
		this.initialContextFactory = initialContextFactory;
	}
	public String getNoRevision() {
		return noRevision;
	}
	public void setNoRevision(String noRevision) {
		this.noRevision = noRevision;
	}

	public String getDebugMode() {
		return debugMode;
	}

	public void setDebugMode(String debugMode) {
		this.debugMode = debugMode;
	}

	public String getRowsPerPageForGrids() {
		return rowsPerPageForGrids;
	}

	public void setRowsPerPageForGrids(String rowsPerPageForGrids) {
		this.rowsPerPageForGrids = rowsPerPageForGrids;
	}

	public String getCaptchaPrivateKey() {
		return captchaPrivateKey;
	}

	public void setCaptchaPrivateKey(String captchaPrivateKey) {
		this.captchaPrivateKey = captchaPrivateKey;
	}

}
