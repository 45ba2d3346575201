/*
 * initPak sets up and starts the PakCore singleton, then sends one device-init GET and passes the
 * returned secrets into the agent. That GET's device_id is "0" when the agent has no usable id.
 * addSessionsChangedListener stores the content id and URL that updateEntitlement later matches
 * against. Notifications are posted through mHandler, so the session scan and any licence fetch
 * run on the handler's thread. A matching session that waits on a missing entitlement triggers
 * fetchLicence, and its result or failure is written by processLicence into the entitlement kept
 * in mEntitlement. initPak must run before the listener methods, because they use mDrmAgent.
 */
package com.zenlera.domrutv.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.request.GsonRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import dorsafen.cpak.api.IPakCoreNotifListener;
import dorsafen.cpak.api.IPakCorePakState;
import dorsafen.cpak.api.PakCore;
import dorsafen.cpak.api.PakCoreAndroidPlatformParameters;
import dorsafen.cpak.api.PakCoreDrmAgent;
import dorsafen.cpak.api.PakCoreDrmEntitlement;
import dorsafen.cpak.api.PakCoreDrmSession;
import dorsafen.nmp.sdk.NMPSDKManager;

/**
 * Drives the DORSAFEN PAK lifecycle. It starts the core, registers the device with the backend, and
 * reacts to session-change notifications by fetching a licence and installing it into the matching
 * entitlement.
 */
public class DORSAFENHelper {
    /**
     * Called when device init finishes: on success only after the agent is initialised with
     * non-empty secrets, and on every error response.
     */
    public interface OnState {
        void state();
    }
    
    /**
     * Gson target for the licence response. Its two strings go unchanged to setEntitlement in
     * processLicence.
     */
    static class Entitlements {
        public static class Entitlement {
            public String dcm;
            public String dmm;
        }
        /**
         * Used only for logging in fetchLicence's success path.
         */
        public String toString()
        {
            return "entitlement: " + entitlement.dcm + " " + entitlement.dmm;
        }
        public Entitlement entitlement;
    }

    /**
     * Gson target for the device-init response. Only a non-null, non-empty secrets value leads to
     * agent initialisation.
     */
    static class InitDevice {
        public String secrets;
    }
    private static final String LOG_TAG = "DORSAFEN";
    private static final String URL_INIT_DEVICE = "er/dorsafen/prm/device/init";
    /**
     * Payload compared in the handler callback. Any other string is logged and ignored.
     */
    private final String SESSION_CHANGED = "sessionsChanged";
    private static final String URL_ENTITLEMENT = "er/dorsafen/prm/entitlement";

    private Context mContext = null;
    private VolleyQueue mQueue;
    private OnState mOnState;
    private Handler mHandler;
	private PakCoreDrmAgent mDrmAgent = null;
	/**
	 * Initialisation payload sent as the opaque parameter. initDrmAgentFirst always fetches a new
	 * one, while initDrmAgentSecond reuses it if it is already set.
	 */
	private String mOpaque = null;
	private String mEntitlementPayloadServer = null;
	private String mContentId;
	private String mContentUrl;
	/**
	 * Captured by manageEntitlementStatus. processLicence writes the fetched licence into
	 * whichever entitlement was captured last.
	 */
	private PakCoreDrmEntitlement mEntitlement;
	/**
	 * Static, so the last non-empty entitlement payload is shared by every instance in the process
	 * and outlives any one helper.
	 */
	private static String saved = "";
    /**
     * Set only after a device-init response with secrets. It is null until then.
     */
    private IPakCorePakState mState;
	private IPakCoreNotifListener sessionsListener;

    public DORSAFENHelper() {
        // This Handler binds to the Looper of the constructing thread, so the constructor must run
        // on a thread with a prepared Looper. PAK notifications are handed over to that thread.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                String str = msg.obj.toString();
                Logger.i(LOG_TAG, "Handle message: " + str);
                if (str.equals(SESSION_CHANGED)) {
                    updateEntitlement();
                }
                return true;
            }
        });
        Logger.d(LOG_TAG, "DORSAFENHelper create");
        NMPSDKManager.initialiseSDK();
    }

    /**
     * Builds the device-init GET against the discovery base URL, with the device id and the opaque
     * payload as URL parameters.
     */
    private static Query getQuery(String deviceId, String opaque) {
    	Logger.i(LOG_TAG, String.format("getQuery: %s %s", deviceId, opaque));
        return new Query.QueryBuilder()
                .url(App.getDataManager().getDiscovery())
                .path(URL_INIT_DEVICE)
                .method(Request.Method.GET)
                .id(24577)
                .urlParam("device_id", deviceId)
                .urlParam("opaque", opaque)
                .build();
    }

    /**
     * Drains the stream into memory in 1024-byte reads until read returns -1; a 2500-byte resource
     * takes reads of 1024, 1024 and 452 bytes. The caller closes the input stream.
     */
    private static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        byte[] byteArray = byteBuffer.toByteArray();
        byteBuffer.close();
        return byteArray;
    }

    /**
     * Only logs the access value for a FAILED session and changes no state.
     */
    private static void handleAccessFailure(PakCoreDrmSession.EDRMAccess access)
    {
        Logger.i(LOG_TAG, "handleAccessFailure");
        switch(access)
        {
            case GRANTED:
                Logger.i(LOG_TAG, "GRANTED");
                break;
            case DENIED:
                Logger.i(LOG_TAG, "DENIED");
                break;
            case DENIED_EXPIRED:
                Logger.i(LOG_TAG, "DENIED_EXPIRED");
                break;
            case DENIED_INVALID_ENTITLEMENT:
                Logger.i(LOG_TAG, "DENIED_INVALID_ENTITLEMENT");
                break;
            default:
                Logger.i(LOG_TAG, "handleAccessFailure none");
                break;
        }
    }

    /**
     * Stores the callback before init starts, so that the asynchronous device-init responses can
     * reach it.
     */
    public void initPak(Context context, VolleyQueue queue, OnState state) {
        this.mOnState = state;
        initPak(context, queue);
    }
    public IPakCorePakState getState()
    {
    	return mState;
    }
    public PakCoreDrmAgent getDrmAgent()
    {
    	return mDrmAgent;
    }
    public void setDrmAgent(PakCoreDrmAgent agent)
    {
    	this.mDrmAgent = agent;
    }
    /**
     * Order matters: platform parameters are set before start(), and the agent is taken only after
     * start succeeds. Either failure returns early and leaves mDrmAgent unchanged.
     */
    public void initPak(Context context, VolleyQueue queue) {
    	this.mContext = context;
    	this.mQueue = queue;
        Logger.d(LOG_TAG, "initialisePak - Initialising the PAK");
        PakCore.createInstance();
        PakCore pakCore = PakCore.getInstance();
        if (null == pakCore) {
            Logger.e(LOG_TAG, "initialisePak - Failed to get instance of PakCore!");
            return;
        }

        PakCoreAndroidPlatformParameters params = (PakCoreAndroidPlatformParameters) pakCore.getPlatformParameters();
        if (null != params) {
            params.setContext(context);
            // The operator vault comes from a raw resource and the user store path is the app's
            // files directory. An IOException while reading leaves both parameters unset, but
            // start() is still attempted.
            InputStream inputStream = context.getResources().openRawResource(R.raw.opvault);
            if (inputStream != null) {
                try {
                    params.setOperatorVaultBuffer(getBytes(inputStream));
                    params.setUserStoreFilePath(context.getApplicationContext().getFilesDir().toString());
                    inputStream.close();
                } catch (IOException exception) {
                    Logger.e(LOG_TAG, "initialisePak - Failed to read optVaultResource file!");
                }
            }
        }

        if (!pakCore.start()) {
            Logger.e(LOG_TAG, "initialisePak - Failed to start PAK!");
            return;
        }
        this.mDrmAgent = pakCore.getDrmAgent();
        Logger.i(LOG_TAG, "Core PAK version: " + pakCore.getVersion());
        
        // The exception is logged and swallowed, so initPak returns normally even if no
        // device-init request was queued.
        try {
			initDrmAgent();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Logger.i(LOG_TAG, "Error InitDrmAgent: " + e.toString());
		}
    }
    
    private void initDrmAgent() throws UnsupportedEncodingException
    {
		Logger.i(LOG_TAG, "initDrmAgent");
    	
    	// A null, "0" or empty device id is treated as a device without an id and takes the
    	// first-registration path. Any other id is sent as it is.
    	if (mDrmAgent.getDeviceId() == null || mDrmAgent.getDeviceId().equals("0") || mDrmAgent.getDeviceId().isEmpty()) {
    		this.initDrmAgentFirst();
    	} else {
    		this.initDrmAgentSecond();
    	}
    }
    
    private void initDrmAgentSecond() throws UnsupportedEncodingException {
		Logger.i(LOG_TAG, "initDrmAgentSecond");
		// Keeps a payload from an earlier call, so a repeated init sends the same opaque value.
		if (mOpaque == null) {
			mOpaque = mDrmAgent.getInitializationPayloadForServer();
		}
		Logger.i(LOG_TAG, "initDrmAgentSecond " + mOpaque);
		Query query = getQuery(mDrmAgent.getDeviceId(), mOpaque);
        GsonRequest<InitDevice> request = new GsonRequest<InitDevice>(
                query, InitDevice.class,
                new Response.Listener<InitDevice>() {
					@Override
					public void onResponse(InitDevice response) {
						
						Logger.i(LOG_TAG, "initDrmAgentSecond onResponse");
						// A missing or empty secrets value returns without calling mOnState, so a
						// caller waiting on OnState gets no call in that case.
						if (response == null || response.secrets == null || response.secrets.isEmpty()) {
							Logger.i(LOG_TAG, "initDrmAgentSecond onResponse not data");
							return;
						}
						Logger.i(LOG_TAG, "initDrmAgentSecond onResponse secrets received");

						mDrmAgent.initialize(response.secrets);
						mState =  mDrmAgent.getState();
				        if (mOnState != null) {
				            mOnState.state();
				        }
						Logger.i(LOG_TAG, "initDrmAgentSecond STATE: " + mState.toString());
						return;
					}

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
				        // Errors call OnState before logging, so the callback fires whether or not
				        // the request succeeded, and mState stays as it was.
				        if (mOnState != null) {
				            mOnState.state();
				        }
						Logger.i(LOG_TAG, "initDrmAgentSecond onErrorResponse ");
						if (error != null && error.networkResponse != null) {
							Logger.i(LOG_TAG, "initDrmAgentSecond onErrorResponse: " +  String.valueOf(error.networkResponse.statusCode));
							Logger.i(LOG_TAG, "initDrmAgentSecond onErrorResponse: " +  new String(error.networkResponse.data));
						}
                    }
                }) {

        };
        mQueue.add(request);
    }
    private void initDrmAgentFirst() throws UnsupportedEncodingException {
		Logger.i(LOG_TAG, "initDrmAgentFirst");
    	mOpaque = mDrmAgent.getInitializationPayloadForServer();
		Logger.i(LOG_TAG, "initDrmAgentFirst " + mOpaque);
    	
		// The literal "0" goes as device_id because the agent has no usable id yet; the agent is
		// then set up from the server's secrets.
		Query query = getQuery("0", mOpaque);
        GsonRequest<InitDevice> request = new GsonRequest<InitDevice>(
                query, InitDevice.class,
                new Response.Listener<InitDevice>() {
					@Override
					public void onResponse(InitDevice response) {
						Logger.i(LOG_TAG, "initDrmAgentFirst onResponse");
						if (response == null || response.secrets == null || response.secrets.isEmpty()) {
							Logger.i(LOG_TAG, "initDrmAgentFirst onResponse not data");
							return;
						}
						Logger.i(LOG_TAG, "initDrmAgentFirst onResponse secrets received");

						mDrmAgent.initialize(response.secrets);
						mState =  mDrmAgent.getState();
				        if (mOnState != null) {
				            mOnState.state();
				        }
						Logger.i(LOG_TAG, "initDrmAgentFirst STATE: " + mState.toString());
						return;
					}

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
				        if (mOnState != null) {
				            mOnState.state();
				        }
						Logger.i(LOG_TAG, "initDrmAgentFirst onErrorResponse ");
						if (error != null && error.networkResponse != null) {
							Logger.i(LOG_TAG, "initDrmAgentFirst onErrorResponse: " +  String.valueOf(error.networkResponse.statusCode));
							Logger.i(LOG_TAG, "initDrmAgentFirst onErrorResponse: " +  new String(error.networkResponse.data));
						}
                    }
                }) {

        };
        mQueue.add(request);
    }
    
    /**
     * Must be called after initPak, because it registers on mDrmAgent. The stored id and URL are
     * what updateEntitlement matches sessions against. Each call replaces sessionsListener, so
     * only the newest listener is kept for removal.
     */
    public void addSessionsChangedListener(String contentId, String contentUrl) {
		Logger.i(LOG_TAG, "addSessionsChangedListener " + contentId + " " + contentUrl );
    	this.mContentId = contentId;
    	this.mContentUrl = contentUrl;

			sessionsListener = new IPakCoreNotifListener() {

				@Override
				public void onNotification(){
					// Posts a message instead of scanning here, so the scan runs on the handler's
					// thread.
					sendChangedMessage(SESSION_CHANGED);
				}
			};

    	mDrmAgent.addSessionsChangedListener(sessionsListener);
    }

    public void removeSessionsChangedListener() {
		Logger.i(LOG_TAG, "removeSessionsChangedListener " );
		// Does nothing when no listener was ever added.
		if(sessionsListener!=null)
    	mDrmAgent.removeSessionsChangedListener(sessionsListener);
    }
    
    private void sendChangedMessage(String message) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.obj = message;
            mHandler.sendMessage(msg);
        }    	
    }
    /**
     * Scans the agent's sessions in order and acts only on the first one whose entitlement matches
     * the stored content id or the stored content name. Sessions without an entitlement are
     * skipped. For example, with stored id "42", a session with id "42" matches whatever its name.
     * Requires addSessionsChangedListener to have set mContentId and mContentUrl.
     */
    private void updateEntitlement()
    {
		Logger.i(LOG_TAG, "updateEntitlement");
		List<PakCoreDrmSession> sessions = mDrmAgent.getDrmSessions();
		
		for (PakCoreDrmSession session : sessions) {
			PakCoreDrmEntitlement entitlement = session.getRelatedDrmEntitlement();
			if (entitlement == null) {
				continue;
			}

			String contentUrl = entitlement.getContentName();
			String contentId = entitlement.getContentId();
			Logger.i(LOG_TAG, "Checking session entitlement, contentID:" + contentId +  " contentName: " + contentUrl);
			if (mContentId.equals(contentId) || mContentUrl.equals(contentUrl)) {
				Logger.i(LOG_TAG, "Found content checking status");
				manageEntitlementStatus(session, entitlement);
				return;
			}
		}
        Logger.i(LOG_TAG, "No valid session entitlement found.");
    }
    
    /**
     * Only a WAITING_FOR_ENTITLEMENT session whose entitlement is MISSING leads to a licence
     * fetch. OPENED and FAILED_NOT_ALLOWED are only logged, FAILED goes to handleAccessFailure,
     * and other statuses are ignored.
     */
    private void manageEntitlementStatus(PakCoreDrmSession session, PakCoreDrmEntitlement entitlement)
    {
		Logger.i(LOG_TAG, "manageEntitlementStatus");

		PakCoreDrmEntitlement.EEntitlementState eState = (PakCoreDrmEntitlement.EEntitlementState) entitlement.getState();
		Logger.i(LOG_TAG, "EEntitlementState: " + eState.toString());
		
		PakCoreDrmSession.EDRMSessionStatus status = session.getStatus();
		PakCoreDrmSession.EDRMAccess access = session.getAccess();
		switch(status){
			case OPENED:
				Logger.i(LOG_TAG, "Status: OPENED");
				break;
			case WAITING_FOR_ENTITLEMENT:
			    Logger.i(LOG_TAG, "WAITING_FOR_ENTITLEMENT");
                if (eState == PakCoreDrmEntitlement.EEntitlementState.MISSING) {
                    Logger.i(LOG_TAG, "Fetching licence...");
                    Logger.i(LOG_TAG, "Fetching licence..." + access.toString());

                    // Captured so that the asynchronous response in processLicence knows which
                    // entitlement to fill.
                    this.mEntitlement = entitlement;

                    Logger.i(LOG_TAG, session.getStatus().toString());
                    this.mEntitlementPayloadServer = mEntitlement.getEntitlementPayloadForServer();
                    Logger.i(LOG_TAG, "manageEntitlementStatus: " + mEntitlementPayloadServer );
                    // An empty payload falls back to the last non-empty one
                    if ((mEntitlementPayloadServer == null || mEntitlementPayloadServer.isEmpty())) {
                        mEntitlementPayloadServer = saved;
                        Logger.i(LOG_TAG, "manageEntitlementStatus saved: " + mEntitlementPayloadServer );
                    } else {
                        saved = mEntitlementPayloadServer;
                    }

                    fetchLicence();
                }
				break;
			case FAILED:
			    handleAccessFailure(access);
			    break;
			case FAILED_NOT_ALLOWED:
				Logger.i(LOG_TAG, "Status: FAILED_NOT_ALLOWED");
				break;
			default:
				break;
		}
    }
    /**
     * Requests the licence for mContentId from the entitlement endpoint, sending the device id and
     * the payload chosen in manageEntitlementStatus. Both success and failure end in
     * processLicence.
     */
    private void fetchLicence()
    {
		Logger.i(LOG_TAG, "fetchLicence");
    	Query query = new Query.QueryBuilder()
		  .url(App.getDataManager().getDiscovery())
		  .path(URL_ENTITLEMENT)
		  .method(Request.Method.GET)
		  .id(24578)
		  .urlParam("device_id", this.mDrmAgent.getDeviceId())
		  .urlParam("content_id", this.mContentId)
		  .urlParam("opaque", this.mEntitlementPayloadServer)
		  .build();
	      GsonRequest<Entitlements> request = new GsonRequest<Entitlements>(
	              query, Entitlements.class,
	              new Response.Listener<Entitlements>() {
						@Override
						public void onResponse(Entitlements response) {
							Logger.i(LOG_TAG, "fetchLicence onResponse");
							Logger.i(LOG_TAG, "fetchLicence onResponse " + response.toString());
							processLicence(response);
						}
	
	                },
	              new Response.ErrorListener() {
		              @Override
		              public void onErrorResponse(VolleyError error) {
						Logger.i(LOG_TAG, "fetchLicence onErrorResponse");
						if (error != null && error.networkResponse != null) {
							Logger.i(LOG_TAG, "fetchLicence onErrorResponse: " +  String.valueOf(error.networkResponse.statusCode));
							Logger.i(LOG_TAG, "fetchLicence onErrorResponse: " +  new String(error.networkResponse.data));
						}
			
						// A failed request still reaches processLicence, with null, so the waiting
						// entitlement gets null values instead of being left untouched.
						processLicence(null);
					}
		      		}
		      		) {
		
		};
      mQueue.add(request);
    }
    /**
     * Writes into the last captured entitlement. A null response passes null for both values, and
     * with no captured entitlement nothing is written.
     */
    private void processLicence(Entitlements ent)
    {
    	if (this.mEntitlement != null) {
			Logger.i(LOG_TAG, "Setting entitlement");
			if (ent != null) {
				mEntitlement.setEntitlement(
						ent.entitlement.dcm,
						ent.entitlement.dmm);
			} else {
				mEntitlement.setEntitlement(null, null);
			}
    	} else {
			Logger.i(LOG_TAG, "No entitlement");
    	}
    }
}
