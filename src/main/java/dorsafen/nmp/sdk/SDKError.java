/*
 * Turns numeric SDK error pairs into log messages: LogError picks a table by the type code, then
 * getProxyError or getNetError maps the detail code to text. NMPMediaPlayer.onSDKError calls
 * LogError for each error the native side reports, before passing the same pair to the app's
 * listener. Both lookups return a non-null string on every path, falling back to a message that
 * embeds the raw number, so callers can log or show the result without checks.
 */
package dorsafen.nmp.sdk;

import android.util.Log;

public class SDKError {

	private static final String TAG = "SDKError";

	/**
	 * Package-private and static, so only code in this package reaches it. A type other than 2000
	 * or 2001 matches no case and nothing is logged; for example, LogError(2002, 3) returns
	 * silently. Every message is written at error level under the SDKError tag.
	 */
	static void LogError(int xType, int xError) {
		switch (xType) {
			case 2000:
				Log.e(TAG, getProxyError(xError));
				break;
			case 2001:
				Log.e(TAG, getNetError(xError));
				break;
		}
	}

	/**
	 * Public, so application code can turn a detail code received through OnErrorListener into
	 * text itself. Only 0 through 4 have messages; any other value, negatives included, gives the
	 * default. For example, 7 yields "Unknown proxy error, code:7", with no space before the
	 * number.
	 */
	public static String getProxyError(int xErrorNum) {
		String errorString;
		switch (xErrorNum) {
			case 0:
				errorString = "Could not find media, please check media URL";
				break;
			case 1:
				errorString = "Could not find media segment, possible broken media url";
				break;
			case 2:
				errorString = "URL mismatch from init to playback - should not happen";
				break;
			case 3:
				errorString = "Pak not personalized: please sign on to a server before playback";
				break;
			case 4:
				errorString = "The server has the maximum number of clients connected";
				break;
			// Keeping the raw number in the text lets codes added on the native side still be
			// identified in the log.
			default:
				errorString = "Unknown proxy error, code:" + xErrorNum;
		}
		return errorString;
	}

	/**
	 * Maps the detail code of a type 2001 error to text. The messages describe libcurl transfer
	 * failures, as the strings themselves say, and several of them name libcurl options or
	 * functions.
	 */
	public static String getNetError(int xErrorNum) {
		String errorString;
		// The cases are not contiguous. Codes 0, 16, 20, 24, 29, 32, 40, 44, 46, 50 and 57 have no
		// entry, nor does any value above 88 or below 1, so all of these fall through to the
		// default. For example, getNetError(16) returns "Unknown SDK Proxy server error code: 16".
		switch (xErrorNum) {
			case 1:
				errorString = "The URL you passed to libcurl used a protocol that this libcurl does not support. The support might be a compile-time option that you didn't use, it can be a misspelled protocol string or just a protocol libcurl has no code for.";
				break;
			case 2:
				errorString = "Web Server very early initialization code failed. This is likely to be an internal error or problem, or a resource problem where something fundamental couldn't get done at init time.";
				break;
			case 3:
				errorString = "The URL was not properly formatted.";
				break;
			case 4:
				errorString = "A requested feature, protocol or option was not found built-in in this libcurl due to a build-time decision. This means that a feature or option was not enabled or explicitly disabled when libcurl was built and in order to get it to function you have to get a rebuilt libcurl.";
				break;
			case 5:
				errorString = "Couldn't resolve proxy. The given proxy host could not be resolved.";
				break;
			case 6:
				errorString = "Couldn't resolve host. The given remote host was not resolved.";
				break;
			case 7:
				errorString = "Failed to connect to host or proxy.";
				break;
			// Codes 8 through 14 all concern FTP replies or active and passive FTP connections,
			// which an http or https source accepted by NMPMediaPlayer.isUrl would not itself use.
			case 8:
				errorString = "After connecting to a FTP server, libcurl expects to get a certain reply back. This error code implies that it got a strange or bad reply. The given remote server is probably not an OK FTP server.";
				break;
			case 9:
				errorString = "We were denied access to the resource given in the URL. For FTP, this occurs while trying to change to the remote directory.";
				break;
			case 10:
				errorString = "While waiting for the server to connect back when an active FTP session is used, an error code was sent over the control connection or similar.";
				break;
			case 11:
				errorString = "After having sent the FTP password to the server, libcurl expects a proper reply. This error code indicates that an unexpected code was returned.";
				break;
			case 12:
				errorString = "During an active FTP session while waiting for the server to connect, the CURLOPT_ACCEPTTIMOUT_MS (or the internal default) timeout expired.";
				break;
			case 13:
				errorString = "libcurl failed to get a sensible result back from the server as a response to either a PASV or a EPSV command. The server is flawed.";
				break;
			case 14:
				errorString = "FTP servers return a 227-line as a response to a PASV command. If libcurl fails to parse that line, this return code is passed back.";
				break;
			case 15:
				errorString = "An internal failure to lookup the host used for the new connection.";
				break;
			case 17:
				errorString = "Received an error when trying to set the transfer mode to binary or ASCII.";
				break;
			case 18:
				errorString = "A file transfer was shorter or larger than expected. This happens when the server first reports an expected transfer size, and then delivers data that doesn't match the previously given size.";
				break;
			case 19:
				errorString = "This was either a weird reply to a 'RETR' command or a zero byte transfer complete.";
				break;
			case 21:
				errorString = "When sending custom \"QUOTE\" commands to the remote server, one of the commands returned an error code that was 400 or higher (for FTP) or otherwise indicated unsuccessful completion of the command.";
				break;
			// Going by its own text, code 22 covers an HTTP status of 400 or above, but only when
			// fail-on-error is enabled for the transfer.
			case 22:
				errorString = "This is returned if CURLOPT_FAILONERROR is set TRUE and the HTTP server returns an error code that is >= 400.";
				break;
			case 23:
				errorString = "An error occurred when writing received data to a local file, or an error was returned to libcurl from a write callback.";
				break;
			case 25:
				errorString = "Failed starting the upload. For FTP, the server typically denied the STOR command. The error buffer usually contains the server's explanation for this.";
				break;
			case 26:
				errorString = "There was a problem reading a local file or an error returned by the read callback.";
				break;
			case 27:
				errorString = "A memory allocation request failed. This is serious badness and things are severely screwed up if this ever occurs.";
				break;
			case 28:
				errorString = "Operation timeout. The specified time-out period was reached according to the conditions.";
				break;
			case 30:
				errorString = "The FTP PORT command returned error. This mostly happens when you haven't specified a good enough address for libcurl to use. See CURLOPT_FTPPORT.";
				break;
			case 31:
				errorString = "The FTP REST command returned error. This should never happen if the server is sane.";
				break;
			case 33:
				errorString = "The server does not support or accept range requests.";
				break;
			case 34:
				errorString = "This is an odd error that mainly occurs due to internal confusion.";
				break;
			// Code 35 is the general TLS handshake failure. Certificate-related failures have
			// their own entries at 51, 58, 60, 77, 82 and 83, so a TLS problem with an https
			// source can arrive under any of these numbers.
			case 35:
				errorString = "A problem occurred somewhere in the SSL/TLS handshake. You really want the error buffer and read the message there as it pinpoints the problem slightly more. Could be certificates (file formats, paths, permissions), passwords, and others.";
				break;
			case 36:
				errorString = "The download could not be resumed because the specified offset was out of the file boundary.";
				break;
			case 37:
				errorString = "A file given with FILE:// couldn't be opened. Most likely because the file path doesn't identify an existing file. Did you check file permissions?";
				break;
			// Codes 38, 39 and 62 are the LDAP entries in this table.
			case 38:
				errorString = "LDAP cannot bind. LDAP bind operation failed.";
				break;
			case 39:
				errorString = "LDAP search failed.";
				break;
			case 41:
				errorString = "Function not found. A required zlib function was not found.";
				break;
			case 42:
				errorString = "Aborted by callback. A callback returned \"abort\" to libcurl.";
				break;
			case 43:
				errorString = "Internal error. A function was called with a bad parameter.";
				break;
			case 45:
				errorString = "Interface error. A specified outgoing interface could not be used. Set which interface to use for outgoing connections' source IP address with CURLOPT_INTERFACE.";
				break;
			case 47:
				errorString = "Too many redirects. When following redirects, libcurl hit the maximum amount. Set your limit with CURLOPT_MAXREDIRS.";
				break;
			case 48:
				errorString = "An option passed to libcurl is not recognized/known. Refer to the appropriate documentation. This is most likely a problem in the program that uses libcurl. The error buffer might contain more specific information about which exact option it concerns.";
				break;
			case 49:
				errorString = "A telnet option string was Illegally formatted.";
				break;
			case 51:
				errorString = "The remote server's SSL certificate or SSH md5 fingerprint was deemed not OK.";
				break;
			case 52:
				errorString = "Nothing was returned from the server, and under the circumstances, getting nothing is considered an error.";
				break;
			case 53:
				errorString = "The specified crypto engine wasn't found.";
				break;
			case 54:
				errorString = "Failed setting the selected SSL crypto engine as default!";
				break;
			case 55:
				errorString = "Failed sending network data.";
				break;
			case 56:
				errorString = "Failure with receiving network data.";
				break;
			case 58:
				errorString = "problem with the local client certificate.";
				break;
			case 59:
				errorString = "Couldn't use specified cipher.";
				break;
			case 60:
				errorString = "Peer certificate cannot be authenticated with known CA certificates.";
				break;
			case 61:
				errorString = "Unrecognized transfer encoding.";
				break;
			case 62:
				errorString = "Invalid LDAP URL.";
				break;
			case 63:
				errorString = "Maximum file size exceeded.";
				break;
			case 64:
				errorString = "Requested FTP SSL level failed.";
				break;
			case 65:
				errorString = "When doing a send operation curl had to rewind the data to retransmit, but the rewinding operation failed.";
				break;
			case 66:
				errorString = "Initiating the SSL Engine failed.";
				break;
			// Code 67 is a refused login, and codes 68 through 74 all describe TFTP server
			// replies.
			case 67:
				errorString = "The remote server denied curl to login";
				break;
			case 68:
				errorString = "File not found on TFTP server.";
				break;
			case 69:
				errorString = "Permission problem on TFTP server.";
				break;
			case 70:
				errorString = "Out of disk space on the server.";
				break;
			case 71:
				errorString = "Illegal TFTP operation.";
				break;
			case 72:
				errorString = "Unknown TFTP transfer ID.";
				break;
			case 73:
				errorString = "File already exists and will not be overwritten.";
				break;
			case 74:
				errorString = "This error should never be returned by a properly functioning TFTP server.";
				break;
			case 75:
				errorString = "Character conversion failed.";
				break;
			case 76:
				errorString = "Caller must register conversion callbacks.";
				break;
			case 77:
				errorString = "Problem with reading the SSL CA cert (path? access rights?)";
				break;
			case 78:
				errorString = "The resource referenced in the URL does not exist.";
				break;
			case 79:
				errorString = "An unspecified error occurred during the SSH session.";
				break;
			case 80:
				errorString = "Failed to shut down the SSL connection.";
				break;
			case 81:
				errorString = "Socket is not ready for send/recv wait till it's ready and try again. This return code is only returned from curl_easy_recv(3) and curl_easy_send(3) ";
				break;
			case 82:
				errorString = "Failed to load CRL file";
				break;
			case 83:
				errorString = "Issuer check failed";
				break;
			case 84:
				errorString = "The FTP server does not understand the PRET command at all or does not support the given argument. Be careful when using CURLOPT_CUSTOMREQUEST, a custom LIST command will be sent with PRET CMD before PASV as well.";
				break;
			// Codes 85 and 86 are RTSP session mismatches; 88 is the highest code that has a
			// message.
			case 85:
				errorString = "Mismatch of RTSP CSeq numbers.";
				break;
			case 86:
				errorString = "Mismatch of RTSP Session Identifiers.";
				break;
			case 87:
				errorString = "Unable to parse FTP file list (during FTP wildcard downloading).";
				break;
			case 88:
				errorString = "Chunk callback reported error.";
				break;
			// Reached for every code without a case above. The raw number is appended so the
			// failure can still be identified.
			default:
				errorString = "Unknown SDK Proxy server error code: " + xErrorNum;
		}
		return errorString;
	}
}
