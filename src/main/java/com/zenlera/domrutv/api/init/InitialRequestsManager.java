/*
 * Runs the app's startup network initialization in two phases and reports how each phase ends to a
 * listener. The primary phase gets an API token: it fetches a new one, refreshes an expired one,
 * or reuses the stored one. It then loads the origins list. Each Volley success or error callback
 * goes through primaryRequestCompleted or primaryRequestError with an integer request id, and that
 * id picks the next step. After the primary phase, a secondary phase runs two requests in parallel
 * for logged-in users and counts answers until both arrive. The completion flags persist between
 * calls, so startInitializationProcess resumes at the first unfinished phase.
 */
package com.zenlera.domrutv.api.init;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.api.ApiAccessor;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Origin;
import com.zenlera.domrutv.api.entity.ParentControlLevels;
import com.zenlera.domrutv.api.entity.Status;
import com.zenlera.domrutv.api.entity.Token;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.request.GsonRequest;
import com.zenlera.core.utils.platform.Logger;

import java.util.List;

public class InitialRequestsManager {
	private static final String LOG_TAG = "InitialRequestsManager";

	/**
	 * Used with the retry count in DefaultRetryPolicy with backoff multiplier 1. Volley grows the
	 * timeout by itself on each retry, giving up to four attempts of 5000, 10000, 20000 and 40000
	 * ms.
	 */
	private final int KInitialRequestTimeout = 5000;
	private final int KPrimaryInitialRequestRetries = 3;

	/**
	 * Number of secondary requests launched in the current round. It is rebuilt from 0 by
	 * startSecondaryInitialization and reaches 2 when the user is logged in.
	 */
	private int KInitialRequestCount = 0;
	private int mInitialRequestsCompleted = 0;
	/**
	 * Bumped once per secondary round. Each secondary success callback captures the value at send
	 * time and is counted only if it still matches, so answers from an earlier round cannot
	 * complete a newer one.
	 */
	private int mSecondaryRequestsGeneration = 0;

	private boolean mPrimaryInitCompleted = false;
	private boolean mSecondaryInitCompleted = false;

	public interface IInitialRequestsListener {
		public void primaryInitializationCompleted();
		public void primaryInitializationFailed(int aError);
		public void secondaryInitializationCompleted();
		public void secondaryInitializationFailed(int aError);
	}

	private IInitialRequestsListener mListener;

	private ApiAccessor mApiAccessor;
	private DataManager mDataManager;
	private Context mContext;

	public InitialRequestsManager(ApiAccessor aApi, DataManager aDataManager, Context aContext){
		mApiAccessor = aApi;
		mDataManager = aDataManager;
		mContext = aContext;
	}

	public boolean isPrimaryInitCompleted(){
		return mPrimaryInitCompleted;
	}

	public boolean isInitCompleted(){
		return mPrimaryInitCompleted && mSecondaryInitCompleted;
	}

	/**
	 * Clears only the two phase flags; the counters and generation are left as they are. The next
	 * startInitializationProcess call therefore reruns both phases from the token check.
	 */
	public void resetInitializationState(){
		Logger.d(LOG_TAG, "resetInitializationState");
		mPrimaryInitCompleted = false;
		mSecondaryInitCompleted = false;
	}

	/**
	 * Replaces any earlier listener. If both phases are already done, nothing is started and no
	 * callback fires, so callers should check isInitCompleted first.
	 */
	public void startInitializationProcess(IInitialRequestsListener aListener){
		Logger.d(LOG_TAG, "startInitializationProcess");
		mListener = aListener;
		Logger.d(LOG_TAG, "mPrimaryInitCompleted: " + Boolean.toString(mPrimaryInitCompleted)
				+ " | mSecondaryInitCompleted: " + Boolean.toString(mSecondaryInitCompleted));

		if (!mPrimaryInitCompleted){
			startPrimaryInitialization();
		}
		else if (!mSecondaryInitCompleted){
			startSecondaryInitialization();
		}
	}

	private void startPrimaryInitialization(){
		String token = mDataManager.getToken();
		if (TextUtils.isEmpty(token)){
			requestDeviceToken();
		}
		else{
			// Epoch seconds, on the same scale as getTokenExpires. An expiry of 0 is treated as
			// "no known expiry", so the stored token is reused rather than refreshed.
			Long current_time = System.currentTimeMillis() / 1000L;
			if (mDataManager.getTokenExpires() != 0 && mDataManager.getTokenExpires() < current_time){
				Logger.d(LOG_TAG, "token expired! current timestamp: " + current_time.toString()
						+ " | token expires: " + mDataManager.getTokenExpires());
				requestUpdateToken();
			}
			else{
				continuePrimaryInitializationProcess();
			}
		}
	}

	private void continuePrimaryInitializationProcess(){
		requestOriginsList();
	}

	/**
	 * The flag is set before the listener is notified, so a listener that checks
	 * isPrimaryInitCompleted during the callback already sees true.
	 */
	private void primaryInitializationCompleted(){
		mPrimaryInitCompleted = true;
		Logger.d(LOG_TAG, "Primary initialization completed!");
		if (mListener != null){
			mListener.primaryInitializationCompleted();
		}

		// запускаем получение вторичных параметров
		if (!mSecondaryInitCompleted){
			startSecondaryInitialization();
		}
	}

	/**
	 * No flag is changed here, so a later startInitializationProcess call restarts the primary
	 * phase from the token check.
	 */
	private void primaryInitializationError(int aError){
		Logger.d(LOG_TAG, "Primary initialization error! | code: " + aError);
		if (mListener != null){
			mListener.primaryInitializationFailed(aError);
		}
	}

	/**
	 * Drives the primary chain by request id: either token request (4098 new, 8194 refresh) moves
	 * on to the origins request, and the origins answer (4118) ends the phase. Any other id is
	 * only logged.
	 */
	public void primaryRequestCompleted(int aRequestId) {
		switch (aRequestId) {
			case 4098:
			case 8194:
				continuePrimaryInitializationProcess();
				break;
			case 4118:
				Logger.d(LOG_TAG, "origins list recieved!");
				primaryInitializationCompleted();
				break;

			default:
				Logger.d(LOG_TAG, "primaryRequestCompleted | wrong state! | request (" + aRequestId + ")");
				break;
		}
	}

	/**
	 * A null response, as Volley gives when no HTTP answer arrived, is reported to the listener as
	 * code -1; otherwise the HTTP status code is passed on. All three primary ids handle errors
	 * the same way.
	 */
	public void primaryRequestError(int aRequestId, NetworkResponse aError) {
		if (aError == null) {
			Logger.e(LOG_TAG, "request(" + aRequestId + ") error | response = null");
		}
		switch (aRequestId) {
			case 4098:
				if (aError != null){
					Logger.e(LOG_TAG, "request AUTH_DEVICE_TOKEN error(" + aError.statusCode + "): " + aError.toString());
					primaryInitializationError(aError.statusCode);
				}
				else{
					primaryInitializationError(-1);
				}
				break;

			case 8194:
				if (aError != null){
					Logger.e(LOG_TAG, "request AUTH_UPDATE_TOKEN error(" + aError.statusCode + "): " + aError.toString());
					primaryInitializationError(aError.statusCode);
				}
				else{
					primaryInitializationError(-1);
				}
				break;

			case 4118:
				if (aError != null){
					Logger.e(LOG_TAG, "request ORIGINS error(" + aError.statusCode + "): " + aError.toString());
					primaryInitializationError(aError.statusCode);
				}
				else{
					primaryInitializationError(-1);
				}
				break;

			default:
				Logger.e(LOG_TAG, "primaryRequestError | wrong state! | request (" + aRequestId + ")");
				break;
		}
	}


	private void startSecondaryInitialization(){
		// если мы не авторизованы, то просто заканчиваем инициалиазцию
		if (!mDataManager.isLogged()){
			secondaryInitializationCompleted();
		}
		// запускаем запросы
		else{

			// The helper is initialized with the shared request queue before the secondary
			// requests are sent, on every logged-in round.
			mDataManager.getDorsafenHelper().initPak(mContext, mDataManager.getRequestQueue());

			// The counters are reset and the generation is bumped before any request goes out.
			// This way a response arriving during this setup is already judged against the new
			// round.
			mInitialRequestsCompleted = 0;
			KInitialRequestCount = 0;
			mSecondaryRequestsGeneration++;

			// Each launch is counted before its request is sent, so the total is known before any
			// answer can increment mInitialRequestsCompleted.
			KInitialRequestCount++;
			requestParentControlLevels();

			KInitialRequestCount++;
			requestMultiScreenStatus();
		}
	}

	/**
	 * Example with a count of 2: the first success raises the completed count to 1 and does
	 * nothing more, and the second raises it to 2 and ends the phase. A third success would only
	 * log an error.
	 */
	private void continueSecondaryInitializationProcess(){
		mInitialRequestsCompleted++;
		if (mInitialRequestsCompleted == KInitialRequestCount){
			secondaryInitializationCompleted();
		}
		else if (mInitialRequestsCompleted > KInitialRequestCount){
			Logger.e(LOG_TAG, "Wrong initial requests count!!!");
		}
	}

	private void secondaryInitializationCompleted(){
		mSecondaryInitCompleted = true;
		Logger.d(LOG_TAG, "Secondary initialization completed!!!");
		if (mListener != null){
			mListener.secondaryInitializationCompleted();
		}
	}

	/**
	 * Clears the flag and the answer counter so the next round starts counting from zero.
	 * KInitialRequestCount and the generation are left for startSecondaryInitialization to reset.
	 */
	private void secondaryInitializationError(int aError){
		mSecondaryInitCompleted = false;
		mInitialRequestsCompleted = 0;
		Logger.d(LOG_TAG, "Secondary initialization error! | code: " + aError);
		if (mListener != null){
			mListener.secondaryInitializationFailed(aError);
		}
	}

	/**
	 * 8288 is the parent control levels answer and 8196 the multi-screen status answer. Each adds
	 * one to the round's answer count, and other ids are only logged.
	 */
	public void secondaryRequestCompleted(int aRequestId) {
		switch (aRequestId) {
			case 8288:
				Logger.d(LOG_TAG, "parent controls list received!");
				continueSecondaryInitializationProcess();
				break;


			case 8196:
				Logger.d(LOG_TAG, "multi screen status received!");
				continueSecondaryInitializationProcess();
				break;

			default:
				Logger.d(LOG_TAG, "secondaryRequestCompleted | wrong state! | request (" + aRequestId + ")");
				break;
		}
	}

	/**
	 * As on the primary side, a missing network response is reported as -1. For an unknown id that
	 * does carry a response, a long Toast is shown in addition to the log entry.
	 */
	public void secondaryRequestError(int aRequestId, NetworkResponse aError) {
		if (aError == null) {
			Logger.e(LOG_TAG, "request(" + aRequestId + ") error | response = null");
		}
		switch (aRequestId) {
			case 8288:
				if (aError != null){
					Logger.e(LOG_TAG, "request REGIONS error(" + aError.statusCode + "): " + aError.toString());
					secondaryInitializationError(aError.statusCode);
				}
				else{
					secondaryInitializationError(-1);
				}
				break;


			case 8196:
				if (aError != null){
					Logger.e(LOG_TAG, "request MULTI_SCREEN_STATUS error(" + aError.statusCode + "): " + aError.toString());
					secondaryInitializationError(aError.statusCode);
				}
				else{
					secondaryInitializationError(-1);
				}
				break;

			default:
				if (aError != null){
					Logger.e(LOG_TAG, "secondaryRequestError | wrong state! | request (" + aRequestId + ")");
					Toast.makeText(mContext, "secondaryRequestError | wrong state! | request (" + aError.statusCode + ")", Toast.LENGTH_LONG).show();
				}
				else{
					Logger.e(LOG_TAG, "secondaryRequestError | wrong state! | request (" + aRequestId + ")");
				}
				break;
		}
	}

	private void requestDeviceToken(){
		// The token request is keyed by the device's ANDROID_ID together with the current time in
		// epoch seconds.
		String device_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		long timestamp = System.currentTimeMillis() / 1000L;

		Query query = ApiQuery.getDeviceToken(device_id, timestamp);

		GsonRequest<Token> request = new GsonRequest<Token>(query, Token.class,
				new Response.Listener<Token>() {
					@Override
					public void onResponse(Token response) {
						// A freshly issued device token is stored with false as the third
						// argument, while the refresh path passes the current login state.
						mDataManager.setToken(response.token, response.expires, false);
						primaryRequestCompleted(4098);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						primaryRequestError(4098, error.networkResponse);
					}
				}) {
		};
		request.setRetryPolicy(new DefaultRetryPolicy(KInitialRequestTimeout, KPrimaryInitialRequestRetries, 1f));

		// All primary requests are sent through the injected ApiAccessor with the same timeout and
		// retry policy.
		mApiAccessor.request(request);
	}

	private void requestUpdateToken(){

		Query query = ApiQuery.updateToken();

		GsonRequest<Token> request = new GsonRequest<Token>(query, Token.class,
				new Response.Listener<Token>() {
					@Override
					public void onResponse(Token response) {
						mDataManager.setToken(response.token, response.expires, mDataManager.isLogged());
						primaryRequestCompleted(8194);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						primaryRequestError(8194, error.networkResponse);
					}
				}) {
		};
		request.setRetryPolicy(new DefaultRetryPolicy(KInitialRequestTimeout, KPrimaryInitialRequestRetries, 1f));

		mApiAccessor.request(request);
	}

	private void requestOriginsList(){
		Query query = ApiQuery.getOriginList();

		GsonRequest<Origin.Origins> request = new GsonRequest<Origin.Origins>(query, Origin.Origins.class,
				new Response.Listener<Origin.Origins>() {
					@Override
					public void onResponse(Origin.Origins response) {
						List<Origin> origins = response.origins;

						mDataManager.setOriginsList(origins);

						// Before the primary phase is marked complete, the origins are stored and
						// a broadcast carrying status 1 is sent. Receivers therefore see the new
						// list already in DataManager.
						Intent intent = new Intent("ru.aximedia.domru_tv.ui.fragments.VODTopFragmentsbroadcast");
						intent.putExtra("status", 1);
						mContext.sendBroadcast(intent);	

						primaryRequestCompleted(4118);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						primaryRequestError(4118, error.networkResponse);
					}
				}) {
		};
		request.setRetryPolicy(new DefaultRetryPolicy(KInitialRequestTimeout, KPrimaryInitialRequestRetries, 1f));

		mApiAccessor.request(request);
	}

	private void requestParentControlLevels(){
		Query query = ApiQuery.getParentControlLevels();
		final int generation = mSecondaryRequestsGeneration;

		GsonRequest<ParentControlLevels> request = new GsonRequest<ParentControlLevels>(query, ParentControlLevels.class,
				new Response.Listener<ParentControlLevels>() {
					@Override
					public void onResponse(ParentControlLevels response) {

						// The levels are stored even when the generation no longer matches; only
						// the counting toward completion is skipped for a stale round.
						mDataManager.setParentControlLevels(response);

						if (generation == mSecondaryRequestsGeneration){
							secondaryRequestCompleted(8288);
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Error callbacks do not compare generations, so an error from any round
						// reaches secondaryInitializationError.
						secondaryRequestError(8288, error.networkResponse);
					}
				}) {
		};
		request.setRetryPolicy(new DefaultRetryPolicy(KInitialRequestTimeout, KPrimaryInitialRequestRetries, 1f));

		mApiAccessor.request(request);
	}

	private void requestMultiScreenStatus(){

		Query query = ApiQuery.getMultiScreenStatus();
		final int generation = mSecondaryRequestsGeneration;
		Logger.d(LOG_TAG, "request multiscreen status url: " + query.url);

		GsonRequest<Status.StatusResult> request = new GsonRequest<Status.StatusResult>(query, Status.StatusResult.class,
				new Response.Listener<Status.StatusResult>() {
					@Override
					public void onResponse(Status.StatusResult response) {
						// The status is handed to the multi-screen manager obtained through App
						// rather than stored in DataManager.
						App.getManagers()
								.multiScreenManager()
								.setStatus(response.status);

						if (generation == mSecondaryRequestsGeneration){
							secondaryRequestCompleted(8196);
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						secondaryRequestError(8196, error.networkResponse);
					}
				}) {
		};

		// This request goes through App.getApi() instead of mApiAccessor, and no retry policy is
		// set on it here.
		App.getApi().request(request);
	}
}
