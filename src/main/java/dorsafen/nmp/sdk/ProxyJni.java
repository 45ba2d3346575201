/*
 * Java side of the native proxy: it loads the nmpsdk library when the class is first used and
 * tracks the proxy port in _port, which is null while no proxy runs. startProxy starts the native
 * proxy only when _port is null, while stopProxy calls native unconditionally and then clears the
 * port.
 */
package dorsafen.nmp.sdk;

public class ProxyJni
{
	private static final String LOCALHOST = "127.0.0.1:";
	private static Integer _port = null;
	
	static
	{
		System.loadLibrary("nmpsdk");
	}

	protected static void startProxy()
	{
		if (_port == null)
		{
			Logger.NMPC_INFO("Starting proxy");
			_port = start_proxy();
			Logger.NMPC_INFO("port: " + _port);
		}
		else
		{
			Logger.NMPC_INFO("Proxy already started");
		}
	}
	
	protected static void stopProxy(boolean xStopping)
	{
		Logger.NMPC_INFO("Stopping proxy");
		stop_proxy(xStopping);
		_port = null;
	}
	
	protected native static void	setLogProvider(final Object xLogProvider);
	protected native static void	setAccessChangedProvider(final Object xAccessChangedProvider);
	protected native static void	setOnSDKErrorListener(final Object xOnSDKErrorListener);
	protected native static void	releaseOnSDKErrorListener();
	protected native static int		start_proxy();
	protected native static void	stop_proxy(boolean xStopping);
	protected native static void	set_remote_address(final String xPlaylist);
	protected native static int		getSegmentTargetDuration();
	public native static String		getContentId();
	
	/**
	 * Has the same effect as set_remote_address, and the result is always true.
	 */
	protected static boolean setRemoteAddress(final String xRemoteAddress)
	{
		set_remote_address(xRemoteAddress);
		return true;
	}

	protected static String getProxyAddress()
	{
		String result = null;
		if (_port != null)
		{
			result = LOCALHOST + _port;
		}
		else
		{
			Logger.NMPC_INFO("Proxy not running");
		}
		return result;
	}
}
