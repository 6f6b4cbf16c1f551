/*
 * Reports the device's last known location and a country code to one listener, asking for location
 * permission first when needed. getAddress stores the listener. It then calls getLocation, reports
 * the default "-1" result, or starts a permission request whose callback leads to getLocation.
 * getLocation takes the last GPS fix, falls back to the network fix, checks the coordinate ranges
 * and reverse-geocodes on a worker thread. Each of its paths ends by calling the stored listener.
 * One shared instance holds the context, the listener and the retry flag.
 */
package com.velmeren.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velmeren.utils.permission.PermissionCallback;
import com.velmeren.utils.permission.RequestBean;
import com.velmeren.utils.permission.TKPermissionsUtils;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.elvishew.xlog.XLog;

public class TKLocationUtils {

	private static final String TAG = "TKPermissionUtils";
	/**
	 * Set once by getInstance. The private constructor throws if it is already set.
	 */
	private static TKLocationUtils instance;
	private LocationManager locationManager;
	public static final int LOCATION_CODE = 1;
	public static final String DEFAULT_COUNTRY_CODE = "-1";
	/**
	 * Replaced by each getAddress call, and getLocation reports to whichever listener is stored
	 * when it runs.
	 */
	private OnLocationResultListener mOnLocationListener;
	final String[] permissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION};
	private Context mContext;

	public LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			String msg = "onLocationChanged: " + location.getProvider();
		}

		@Override
		public void onProviderDisabled(String provider) {
			String msg = "onProviderDisabled: " + provider;

		}

		@Override
		public void onProviderEnabled(String provider) {
			String msg = "onProviderEnabled: " + provider;
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			String msg = "onStatusChanged: " + provider + "--" + status;
		}
	};
	/**
	 * Records whether the rationale branch has already asked again. getLocation clears it,
	 * allowing one re-request per round.
	 */
	boolean isRequest = false;
	PermissionCallback callback = new PermissionCallback() {
		@Override
		public void onPermissionGranted() {
			getLocation();
		}

		@Override
		public void onPermissonReject(String[] permisson) {

			getLocation();
		}

		@Override
		public void shouldShowRational(RequestBean requestBean, String[] rejectPermisson, boolean doNotAskAgain) {
			// The first rationale re-requests and sets the flag. A second one goes on to
			// getLocation.
			if (isRequest) {
				getLocation();
			} else {
				TKPermissionsUtils.requestAgain(mContext, requestBean);
				isRequest = true;
			}

		}
	};

	private TKLocationUtils(Context context) {
		this.mContext = context;
		if (instance != null) {
			throw new RuntimeException("instance is exist!");
		}
	}

	/**
	 * Asks the Geocoder for at most one address. Any exception is printed and yields null, which
	 * getLocation treats as no address.
	 */
	private List<Address> getCountryCode(double subscribeLatitude, double subscribeLongitude) {
		Geocoder geocoder = new Geocoder(mContext);

		List<Address> list = null;
		try {
			list = geocoder.getFromLocation(subscribeLatitude, subscribeLongitude, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Only the first call's context is kept, and later contexts are ignored.
	 */
	public static TKLocationUtils getInstance(Context context) {
		if (instance == null) {
			instance = new TKLocationUtils(context);
		}
		return instance;
	}

	@SuppressLint("MissingPermission")
	private void getLocation() {
		// Stack index 2 is the caller of getLocation, so the log carries that caller's line
		// number.
		XLog.i("getLocation" ,TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		String countryCode = DEFAULT_COUNTRY_CODE;
		Location location = null;
		List<Address> addresses = null;
		// A new executor is made on each call and shut down in the finally after the wait.
		ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
		isRequest = false;
		try {
			locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager == null) {
				mOnLocationListener.onLocationResult(null, DEFAULT_COUNTRY_CODE, null);
				return;
			}
			List<String> providers = locationManager.getProviders(true);
			// GPS comes first. The network provider is read only when GPS is disabled or has no
			// cached fix.
			if (providers.contains(LocationManager.GPS_PROVIDER)) {
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

			}
			if (location == null && providers.contains(LocationManager.NETWORK_PROVIDER)){
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (location == null) {
				mOnLocationListener.onLocationResult(null, DEFAULT_COUNTRY_CODE, null);
				return;
			}
			// An out-of-range latitude or longitude is reported as no location with the default
			// code, before any geocoding.
			if(location.getLatitude() < -90.0 || location.getLatitude() > 90.0){
				mOnLocationListener.onLocationResult(null, DEFAULT_COUNTRY_CODE, null);
				return;
			}

			if( location.getLongitude() < -180.0 ||  location.getLongitude() > 180.0){
				mOnLocationListener.onLocationResult(null, DEFAULT_COUNTRY_CODE, null);
				return;
			}



			Location finalLocation = location;
			// Geocoding runs on a worker thread and is given at most 100 ms
			FutureTask<List<Address>> getLocationTask = new FutureTask<>(new Callable<List<Address>>() {
				@Override
				public List<Address> call() {
					return getCountryCode(finalLocation.getLatitude(), finalLocation.getLongitude());
				}
			});
			singleThreadExecutor.execute(getLocationTask);
			try {
				// Interruption, a failure inside the task or the timeout all cancel the task and
				// leave addresses null, so the default code is reported.
				addresses = getLocationTask.get(100, TimeUnit.MILLISECONDS);
			}catch (InterruptedException e) {
				getLocationTask.cancel(true);
			}catch (ExecutionException e) {
				getLocationTask.cancel(true);
			}catch (TimeoutException e){
				getLocationTask.cancel(true);
			}finally {
				singleThreadExecutor.shutdown();
			}


			// Joins the country codes of the returned addresses in order. Example: one address
			// with code FR gives FR.
			if (addresses != null && addresses.size() > 0) {
				StringBuilder cCode = new StringBuilder();
				for (int i = 0; i < addresses.size(); i++) {
					Address address = addresses.get(i);
					cCode.append(address.getCountryCode());
				}
				countryCode = cCode.toString();
			}

			// An empty joined code falls back to "-1". The location and addresses are passed even
			// when geocoding found nothing.
			mOnLocationListener.onLocationResult(location, TextUtils.isEmpty(countryCode) ? DEFAULT_COUNTRY_CODE : countryCode, addresses);
		} catch (Exception e) {
			// Any exception still reports what was reached so far. This includes the
			// SecurityException from reading a fix without permission.
			mOnLocationListener.onLocationResult(location, TextUtils.isEmpty(countryCode) ? DEFAULT_COUNTRY_CODE : countryCode, addresses);
		}
	}

	private boolean showCheckPermissions() {



		return true;
	}

	public void getAddress(OnLocationResultListener onLocationListener, boolean disableLocationRequest) {
		this.mOnLocationListener = onLocationListener;
		// Permission is requested only when both fine and coarse are denied. If either is granted,
		// the flow goes straight to getLocation.
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// When true, the prompt is skipped and the default result is reported at once.
			if (disableLocationRequest) {
				XLog.i("getAddress 没有地理位置权限 disableLocationRequest = true", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
				mOnLocationListener.onLocationResult(null, DEFAULT_COUNTRY_CODE, null);
			}else {
				XLog.i("getAddress 没有地理位置权限 disableLocationRequest = false", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
				TKPermissionsUtils.request(mContext, permissions, callback);
			}
		} else {
			XLog.i("getAddress invoke getLocation function ", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
			getLocation();
		}
	}

	public void removeListener() {
		locationManager.removeUpdates(locationListener);
	}

	/**
	 * Receives a location or null, a country code or "-1", and the addresses or null.
	 */
	public interface OnLocationResultListener {
		void onLocationResult(Location location, String code, List<Address> addresses);
	}
}
