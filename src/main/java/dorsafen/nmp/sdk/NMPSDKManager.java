/*
 * Starts and stops the local proxy used by NMPMediaPlayer, registering the logger before the proxy
 * starts.
 */
package dorsafen.nmp.sdk;

public class NMPSDKManager
{
	public static void initialiseSDK()
	{
		ProxyJni.setLogProvider(Logger.instance());
		ProxyJni.startProxy();
	}

	public static void releaseSDK(boolean xStopping)
	{
		ProxyJni.stopProxy(xStopping);
	}
}
