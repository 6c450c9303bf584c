package obvatia.bl;

/**
 * Describes each versioned component: the version type number, the jar it lives in, an optional
 * class to load, the package and manifest path to read the version from, and an optional patch jar
 * and package. An empty string means the entry has no such value. For example, REPORTSERVER has no
 * patch jar.
 */
public enum VersionEnum 
{
	/**
	 * Declaration order matters. getVersion(String) returns the first constant whose library name
	 * matches.
	 */
	SERVER_IMPL(3, IJarNames.SERVER_IMPL_JAR ,"obvatia.bl.Main", "obvatia.bl", "obvatia/bl/", IJarNames.PATCH_SERVER_IMPL_JAR, "obvatia.patchserverimpl"),											// The version of the server implementation
	/**
	 * This entry shares its version type (18) and library name with SERVER_API. getVersion(String)
	 * with "server-api.jar" returns this constant, because it is declared first. getVersion(18)
	 * returns SERVER_API.
	 */
	PATCHED_SERVER_API(18, IJarNames.SERVER_API_JAR,"obvatia.api.ManifestApiDummy", "obvatia.api", "obvatia/api/", IJarNames.SERVER_API_JAR, "obvatia.patchserverapi"),											// The version of the Patched Server API
	SERVER_API(18, IJarNames.SERVER_API_JAR,"obvatia.api.ManifestApiDummy", "obvatia.api", "obvatia/api/", IJarNames.PATCH_SERVER_API_JAR, "obvatia.patchserverapi"),												// The version of the Server API	
	SERVER_COMMON(19, IJarNames.SERVER_COMMON_JAR,"obvatia.common.ManifestCommonDummy", "obvatia.common", "obvatia/common/", IJarNames.PATCH_SERVER_COMMON_JAR, "obvatia.patchservercommon"),	// The version of the Server Common			
	CLIENT(4, IJarNames.CLIENT, "obvatia.forms.Main", "obvatia.forms", "obvatia/forms/", IJarNames.PATCH_CLIENT, ""),														// The version of the Client
	REPORTSERVER(6, IJarNames.REPORT_SERVER, "obvatia.reportserver.Main", "obvatia.reportserver", "obvatia/reportserver/", "", ""),				// The version of the Report Server
	RESOURCES(7, IJarNames.RESOURCES, "obvatia.resources.Dummy", "obvatia.resources", "obvatia/resources/", "", ""),												// The version of the Resources		
	COMM(11, IJarNames.ABS_COMM_API, "obvatia.comm.PortManager", "obvatia.comm", "obvatia/comm/", "", ""), 										// The version of the Comm API
	ICONS(12, IJarNames.ICONS, "obvatia.icons.Dummy", "obvatia.icons", "obvatia/icons/", "", ""),									// The version of the Icons
	SNMP(13, IJarNames.ABS_SNMP_AGENT, "obvatia.snmp.agent.ABSSnmpAgent", "obvatia.snmp.agent", "obvatia/snmp/agent/", "", ""),									// The version of the SNMP
	
	/**
	 * Web entries leave classToInstantiate empty, so the version has to come from the package or
	 * manifest data rather than from a loaded class.
	 */
	WEBPORTAL(20, IJarNames.WEB_ABS_PORTAL, "", "obvatia.webportal.servlet", "obvatia/webportal/", IJarNames.WEB_ABS_PORTAL, "obvatia.patchwebabsportal"), // The version of the webportal
	ABSWS4MOBILE(21, IJarNames.WEB_ABSWS4MOBILE, "", "obvatia.webservices.absws4mobile", "obvatia/webservices/absws4mobile/", IJarNames.WEB_ABSWS4MOBILE, ""), // The version of the absws4mobile
	UHFMONITOR(22, IJarNames.WEB_UHF_MONITOR, "", "obvatia.uhfmonitor.servlet", "obvatia/uhfmonitor/", IJarNames.WEB_UHF_MONITOR, "obvatia.patchuhfmonitor"), // The version of the UHF Monitor 
	RESTSERVICES(24, IJarNames.WEB_REST_SERVICES, "", "obvatia.rest.servlet", "obvatia/rest/", IJarNames.WEB_REST_SERVICES, "obvatia.patchrest"), // The version of the ABS Rest Services	
	WEBCLIENTX(25, IJarNames.WEB_CLIENTX, "", "obvatia.x.servlet", "obvatia/x/", IJarNames.WEB_CLIENTX, "obvatia.patchx"),	// The version of the webclient
	/**
	 * This entry shares package "obvatia.api" and manifest path "obvatia/api/" with the server
	 * API entries. Only the jar and the class name tell them apart.
	 */
	WEBCLIENTAPI(26, IJarNames.WEB_CLIENTAPI, "obvatia.api.ManifestWebClientApiDummy", "obvatia.api", "obvatia/api/", IJarNames.WEB_CLIENTAPI, "obvatia.patchapix"), // The version of the webclient API
	WEBCLIENTROUTERETURNS(29, IJarNames.WEB_CLIENTROUTERETURNS, "", "obvatia.scan.servlet", "obvatia/scan/", IJarNames.WEB_CLIENTROUTERETURNS, "obvatia.patchroutereturns"), // The version of the webclientroutereturns
	WEBCLIENTREPLACESMARTBARCODE(30, IJarNames.WEB_CLIENTREPLACESMARTBARCODE, "", "obvatia.scan.servlet", "obvatia/scan/", IJarNames.WEB_CLIENTREPLACESMARTBARCODE, "obvatia.patchreplacesmartbarcode"), // The version of the webclientreplacesmartbarcode
	WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS(33, IJarNames.WEB_CLIENTCLEANROOMPACKINGINSTRUCTIONS, "", "obvatia.cleanroom.servlet", "obvatia/cleanroom/", IJarNames.WEB_CLIENTCLEANROOMPACKINGINSTRUCTIONS, "obvatia.patchpackinginstructions"), // The version of the webclientcleanroompackinginstructions
	MOBILERESTSERVICES(31, IJarNames.WEB_MOBILE_REST_SERVICES, "", "obvatia.mobile.rest.servlet", "obvatia/mobile/rest/", IJarNames.WEB_MOBILE_REST_SERVICES, "obvatia.mobile.patchrest"), // The version of the ABS Mobile Rest Services	
	MOBILEFIREBASESERVICES(32, IJarNames.WEB_MOBILE_FIREBASE_SERVICES, "", "obvatia.mobile.firebase.servlet", "obvatia/mobile/firebase/", IJarNames.WEB_MOBILE_FIREBASE_SERVICES, "obvatia.mobile.patchfirebase"); // The version of the ABS Mobile FireBase Services	

	/**
	 * Numeric id used by getVersion(int). It is not unique across constants, as the entries for 18
	 * show.
	 */
	private final int versionType; 						//! The type of the version
	private final String libraryName;
	private final String classToInstantiate; 							//! The class to instantiate to retrieve the version
	private final String packageToCheck; 
	/**
	 * Path form of packageToCheck, with slashes and a trailing slash, for example "obvatia/comm/"
	 * for "obvatia.comm".
	 */
	private final String manifestEntry; 
	/**
	 * An empty string means the component has no patch jar. For web entries this equals
	 * libraryName.
	 */
	private final String patchJarName;
	private final String patchPackage;
	
	/**
	 * The constructor of the Enumerator.
	 * 
	 * @param versionType the type of the current version.
	 * @param libraryName library for the type of version
	 * @param classToInstantiate type of class to check the version
	 * @param packageToCheck package that contains checkable class
	 * @param manifestEntry the manifest entry for the type of version
	 * @param patchJarName possible name of the patch jar
	 * @param patchPackage package name of the patch files to check the version
	 */
	private VersionEnum(int versionType, String libraryName, String classToInstantiate, String packageToCheck, String manifestEntry, String patchJarName, String patchPackage)
	{
		this.versionType = versionType;
		this.libraryName = libraryName;
		this.classToInstantiate = classToInstantiate;
		this.packageToCheck = packageToCheck;
		this.manifestEntry = manifestEntry;
		this.patchJarName = patchJarName;
		this.patchPackage = patchPackage;
	}
	
	/**
	 * This method retrieves the type of version from the enumerator.
	 * 
	 * @return the version.
	 */
	public int getVersionType()
	{
		return this.versionType;
	}
	
	/**
	 * This method gets the library name for the type of version
	 * 
	 * @return libraryName
	 */
	public String getLibraryName()
	{
		return this.libraryName;
	}
	
	/**
	 * This method retrieves the class to instantiate of version from the enumerator.
	 * 
	 * @return the class to instantiate.
	 */
	public String getClassToInstantiate()
	{
		return this.classToInstantiate;
	}
	
	/**
	 * This method retrieves the Package to check in order to retrieve the version
	 * 
	 * @return the package to check
	 */
	public String getPackageToCheck()
	{
		return this.packageToCheck;
	}
	
	/**
	 * Get the manifest entry we should parse to extract the version
	 * 
	 * @return the entry to pick the version
	 */
	public String getManifestEntry()
	{
		return this.manifestEntry;
	}
	
	/**
	 * This method gets the patch jar name 
	 * 
	 * @return patchJarName
	 */
	public String getPatchJarName()
	{
		return this.patchJarName;
	}
	
	/**
	 * This method gets the patch jar package 
	 * 
	 * @return patchPackage
	 */
	public String getPatchPackage() 
	{
		return patchPackage;
	}
	
	/**
	 * This method retrieves the version based on the number of the version.
	 * 
	 * @param versionType the version type for which we get the enumObject
	 * @return the corresponding EnumObject.
	 */
	public static VersionEnum getVersion(int versionType)
	{
		// The numbers here are written by hand and are not derived from the constants. Adding a
		// constant needs a matching case, or lookup by number returns null for it.
		switch (versionType)
		{
			case 3: return SERVER_IMPL;
			case 18: return SERVER_API;
			case 19: return SERVER_COMMON;
			case 4: return CLIENT;
			case 6: return REPORTSERVER;
			case 7: return RESOURCES;
			case 11: return COMM;
			case 12: return ICONS;
			case 13: return SNMP;
			case 20: return WEBPORTAL;	
			case 21: return ABSWS4MOBILE;	
			case 22: return UHFMONITOR;		
			case 24: return RESTSERVICES;		
			case 25: return WEBCLIENTX;	
			case 26: return WEBCLIENTAPI;
			case 29: return WEBCLIENTROUTERETURNS;
			case 30: return WEBCLIENTREPLACESMARTBARCODE;
			case 31: return MOBILERESTSERVICES;
			case 32: return MOBILEFIREBASESERVICES;
			case 33: return WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS;
			// Any unlisted number, including 0 and negative values, gives null, so callers must
			// check the result.
			default: return null;
		}
	}
	
	/**
	 * This method retrieves the version based on the name of the version.
	 * 
	 * @param jarName the version type name of the jar for which we get the enumObject.
	 * @return the corresponding EnumObject.
	 */
	public static VersionEnum getVersion(String jarName)
	{
		// Null and "" return null before the loop, so the equals call never runs on bad input.
		if(jarName == null || jarName.isEmpty())
		{
			return null;
		}
		
		// values() returns a new array on each call, so this loop makes a fresh copy at each of
		// its three uses per pass. The scan is linear over all constants.
		for(int i = 0; i < values().length ; i++)
		{
			// The match is exact and case-sensitive. Only libraryName is compared, never
			// patchJarName, so a patch jar name such as "patchclient.jar" is not found.
			if(values()[i].getLibraryName().equals(jarName))
			{
				return values()[i];
			}
		}
		
		//Not found
		return null;
	}
}
