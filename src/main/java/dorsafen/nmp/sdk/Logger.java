package dorsafen.nmp.sdk;

import android.util.Log;

/**
 * Log sink of the SDK. The unique instance is also handed to the native proxy as its log provider.
 */
public class Logger
{
	private static final String 	TAG					= "NMPSDK";
	private static final Logger 	_instance			= new Logger();

	public static Logger instance()
	{
		return _instance;
	}

	public static void NMPC_INFO(final String xMessage)
	{
		if (Config.LOGGING)
		{
			Log.i(TAG, xMessage);
		}
	}
}
