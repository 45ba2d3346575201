/*
 * Callback for native SDK errors, implemented and registered by NMPMediaPlayer.
 */
package dorsafen.nmp.sdk;

public interface OnSDKErrorListener 
{
	public void onSDKError(int xWhat, int xExtra);
}
