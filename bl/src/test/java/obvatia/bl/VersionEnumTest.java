/*
 * Checks both lookups of VersionEnum.getVersion: by type number, where an unmapped number such as
 * 27 gives null, and by jar name, where null, an empty string or an unknown name gives null.
 */
package obvatia.bl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class VersionEnumTest
{
	@Test
	void findsByType()
	{
		assertEquals( VersionEnum.WEBCLIENTAPI, VersionEnum.getVersion( 26 ) );
		assertEquals( VersionEnum.SERVER_API, VersionEnum.getVersion( 18 ) );
		assertEquals( VersionEnum.WEBCLIENTREPLACESMARTBARCODE, VersionEnum.getVersion( 30 ) );
		// This round-trips through getVersionType, so the test holds whatever number that constant
		// carries.
		assertEquals( VersionEnum.WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS,
				VersionEnum.getVersion( VersionEnum.WEBCLIENTCLEANROOMPACKINGINSTRUCTIONS.getVersionType() ) );
		assertNull( VersionEnum.getVersion( 27 ) );
	}

	@Test
	void findsByJarName()
	{
		assertEquals( VersionEnum.WEBCLIENTAPI, VersionEnum.getVersion( "webclient-api.jar" ) );
		// The jar name "server-api.jar" resolves to PATCHED_SERVER_API, not to SERVER_API, which
		// the type lookup returns for 18.
		assertEquals( VersionEnum.PATCHED_SERVER_API, VersionEnum.getVersion( "server-api.jar" ) );
		assertNull( VersionEnum.getVersion( (String) null ) );
		assertNull( VersionEnum.getVersion( "" ) );
		assertNull( VersionEnum.getVersion( "patchclient.jar" ) );
	}
}
