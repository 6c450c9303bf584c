package obvatia.bl;

/**
 * This interface contains the names of the different Jar files used by ABS 
 * Applications. These jar files should be located in a specific APP directory on the 
 * server.
 *
 */
public interface IJarNames
{
	/**
	 * These names are compared with String.equals by VersionEnum.getVersion(String), so each value
	 * must match the deployed file name exactly, including case.
	 */
	public final static String SERVER_API_JAR = "server-api.jar";							//! File name of the jar for the server API
	public final static String SERVER_COMMON_JAR = "server-common.jar";						//! File name of the jar for the server common
	public final static String SERVER_IMPL_JAR = "server-impl.jar";							//! File name of the jar for the server implementation
	/**
	 * Patch jars are named as the base jar with a "patch" prefix, for example "server-impl.jar"
	 * and "patchserver-impl.jar". VersionEnum stores these as the patchJarName of the base entry.
	 */
	public final static String PATCH_SERVER_API_JAR = "patchserver-api.jar";							//! File name of the patch jar for the server API
	public final static String PATCH_SERVER_COMMON_JAR = "patchserver-common.jar";						//! File name of the patch jar for the server common
	public final static String PATCH_SERVER_IMPL_JAR = "patchserver-impl.jar";							//! File name of the patch jar for the server implementation
	public final static String CLIENT = "client.jar";										//! File name of the jar for the Client
	public final static String PATCH_CLIENT = "patchclient.jar";										//! File name of the jar for the PatchClient
	public final static String REPORT_SERVER = "reportserver.jar";							//! File name of the jar for the Report Server
	public final static String RESOURCES = "resources.jar";									//! File name of the jar for the resources
	public final static String ICONS = "icons.jar";											//! File name of the jar for the icons
	public final static String ABS_COMM_API = "ABSCommAPI.jar";								//! File name of the jar for the Device Communication API
	public final static String ABS_SNMP_AGENT = "ABSSnmpAgent.jar";							//! File name of the jar for the snmp Agent

	/**
	 * For the web jars below, VersionEnum uses the same file as both library and patch jar. Patch
	 * classes are told apart only by their patch package.
	 */
	public final static String WEB_ABS_PORTAL = "webabsportal.jar";				//! File name of the jar for the Web Portal servlet
	public final static String WEB_ABSWS4MOBILE = "absws4mobile.jar";			//! File name of the jar for the absws4mobile servlet
	public final static String WEB_UHF_MONITOR = "uhfmonitor.jar";				//! File name of the jar for the UHFMonitor
	public final static String WEB_CLIENTX = "webclientx.jar";					//! File name of the jar for the webclient servlet
	public final static String WEB_CLIENTAPI = "webclient-api.jar";				//! File name of the jar for the webclient API
	public final static String WEB_CLIENTROUTERETURNS = "webclientroutereturns.jar";	//! File name of the jar for the routereturns servlet
	public final static String WEB_CLIENTREPLACESMARTBARCODE = "webclientreplacesmartbarcode.jar";//! File name of the jar for the replacesmartbarcode servlet
	public final static String WEB_CLIENTCLEANROOMPACKINGINSTRUCTIONS = "webclientcleanroompackinginstructions.jar";//! File name of the jar for the webclientcleanroompackinginstructions servlet
	public final static String WEB_REST_SERVICES = "absrestservices.jar";		//! File name of the jar for the ABS Rest Services servlet
	public final static String WEB_MOBILE_REST_SERVICES = "absmobilerestservices.jar";		//! File name of the jar for the ABS Mobile Rest Services servlet
	public final static String WEB_MOBILE_FIREBASE_SERVICES = "absmobilefirebaseservices.jar";		//! File name of the jar for the ABS Mobile FireBase Services servlet

}
