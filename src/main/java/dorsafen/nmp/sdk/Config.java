/*
 * Holds two compile-time boolean flags: LOGGING is off and FILELOG is on.
 */
package dorsafen.nmp.sdk;

public class Config
{
	public static final boolean LOGGING 				= false;	//!< enable debug logging
	public static final boolean FILELOG 				= true;
}
