package dorsafen.nmp.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NMPMediaPlayer extends MediaPlayer implements OnSDKErrorListener
{
	private static final String 	TAG					= "NMPMediaPlayer";
	private boolean 										_vodContent;
	private OnErrorListener							_onErrorListener = null;
	
	public NMPMediaPlayer()
	{
		ProxyJni.setOnSDKErrorListener(this);
	}
	
	@Override
	public void setDataSource(String xPath) throws IllegalArgumentException, IllegalStateException, IOException
	{
		// Invalid input is only logged: no data source is set and no exception is thrown.
		if (isUrl(xPath) == false)
		{
			Log.e(TAG, "URL not valid: " + xPath);
		}
		else
		{
			ProxyJni.set_remote_address(xPath);
			final String translatedPath = "http://" + ProxyJni.getProxyAddress() + "/?type=m3u8&originalUrl=" + xPath;
			super.setDataSource(translatedPath);
		}
	}

	@Override
	public void setDataSource(Context xContext, Uri xUri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException
	{
		setDataSource(xContext, xUri, null);
	}
	
	@Override
	public void setDataSource(final Context xContext, Uri xUri, Map<String, String> xHeaders) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException
	{
		xUri = translateUri(xUri);
		if (xUri != null)
		{
			super.setDataSource(xContext, xUri, xHeaders);
		}
	}
	
	@Override
	public void seekTo(int xMesc)
	{
		// Seeks are ignored unless isVOD was called, since _vodContent starts false. Targets
		// outside 0..duration are dropped, and so is any seek while the duration is not positive.
		if ( _vodContent == true )
		{
			if ( ( xMesc >= 0 ) )
			{
				try
				{
					if ( (super.getDuration() > 0) && (xMesc <= super.getDuration()) )
					{
						super.seekTo(xMesc);
					}
				}
				catch ( IllegalStateException xIse )
				{
					// The exception is caught here so the player can continue.
					Log.w(TAG,"Seek to invoke in illegal state: " + xIse.toString());
				}
			}
		}
	}
	
	public void isLive()
	{
		_vodContent = false;
	}
	
	public void isVOD()
	{
		_vodContent = true;
	}
	
	@Override
	public void release()									{ ProxyJni.releaseOnSDKErrorListener(); super.release(); }
	
	protected Uri translateUri(final Uri xUri)
	{
		Uri uri;
		String path = xUri.toString();
		
		if (isUrl(path) == false)
		{
			uri = null;
		}
		else
		{
			String proxyPrefix = "http://" + ProxyJni.getProxyAddress() + "/?type=m3u8&originalUrl=";
			// An already-proxied URI is kept as is, and only the original part after the prefix is
			// sent to native, so translating twice does not nest the prefix.
			if (path.startsWith(proxyPrefix) == false)
			{
				ProxyJni.setRemoteAddress(path);
				uri = Uri.parse(proxyPrefix + path);
			}
			else
			{
				uri = xUri;
				ProxyJni.set_remote_address(path.substring(proxyPrefix.length()));
				Log.i(TAG, "proxy tranlate uri, set remote path: " + path.substring(proxyPrefix.length()));
			}
		}
		return uri;
	}
	
	protected void set_remote_address(final String xPlaylist)
	{
		ProxyJni.set_remote_address(xPlaylist);
	}
	
	private boolean isUrl(String xInput)
	{
		boolean valued;
		if (xInput == null)
		{
			valued = false;
		}
		else
		{
			// Matches the whole string and accepts http or https only, so a path containing a
			// space, or an rtsp URL, fails.
			final Pattern pattern	= Pattern.compile("https?://(\\w*:\\w*@)?[-\\w.]+(:\\d+)?(/([-\\w/_.\\(\\)]*(\\?\\S+)?)?)?", Pattern.CASE_INSENSITIVE);
			final Matcher matcher	= pattern.matcher(xInput);
			valued = matcher.matches();
		}
		return valued;
	}

	@Override
	public void onSDKError(int xWhat, int xExtra)
	{
		SDKError.LogError(xWhat, xExtra);
		if ( _onErrorListener != null )
		{
			_onErrorListener.onError(this, xWhat, xExtra);
		}
	}

	@Override
	public void setOnErrorListener(OnErrorListener xListener)
	{
		_onErrorListener = xListener;
		super.setOnErrorListener(xListener);
	}
}
