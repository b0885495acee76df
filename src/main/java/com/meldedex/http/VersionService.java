/*
 * Checks the server for a newer app version when started with checkversion "1". onStartCommand
 * launches run on a new thread and stops the service at once, while run sends the OEM id resource,
 * "0" and the installed version code through Retrofit. The reply is handled on the main thread: a
 * higher version code opens NewVersionUI with the version as a parcelable, and otherwise a custom
 * toast may say no update exists. isActive, read from the start intent, decides whether the
 * up-to-date toasts appear.
 */
package com.meldedex.http;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.R;
import com.meldedex.commonbean.dtobean.AppVersion;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.ui.set.activity.NewVersionUI;
import com.meldedex.util.DeviceUtil;
import com.meldedex.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 *  自动更新调用服务
 */
public class VersionService extends Service implements Runnable{

	/**
	 * Set from the start extras. When false, the up-to-date toasts are suppressed, though the
	 * empty-data toast still shows.
	 */
	private boolean isActive;
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Null extras leave checkversion null, so no check starts, and isActive keeps its previous
		// value.
		Bundle data = intent.getExtras();
		String checkversion = null;
		if (data != null) {
			checkversion = data.getString("checkversion");
			isActive = data.getBoolean("isActive");
		}
		if ("1".equals(checkversion)) {
			Thread thread = new Thread(this);
			thread.setPriority(Thread.NORM_PRIORITY);
			thread.start();
		}
		// Stopping here does not end the started thread or the pending request; START_NOT_STICKY
		// means the system will not restart the service after it is killed.
		this.stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Written by the reply handler and read by the posted runnable that builds the bundle.
	 */
	AppVersion versionbean;
	String retcode;
	String msg;
	/**
	 * Created when the service is constructed, which happens on the main thread, so posted
	 * runnables run there.
	 */
	Handler handler=new Handler();
	@Override
	public void run() {
		String bid = getResources().getString(R.string.app_oemid);
		final int versionCode = DeviceUtil.getAppVersionCode(this);
		RetrofitApi.getApi().UpdateVerrsion(bid,"0",versionCode+"")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new YunObserver<RootDataListBean<JSONObject>>(){
			@Override
			public void onSuccess(RootDataListBean<JSONObject> obj) {
				if (obj != null) {
		                String retcode = "" + obj.getRetcode();
		                String retmsg = obj.getRetmsg();
		                if ("1".equals(retcode)) {
				        List<JSONObject> data = obj.getData();
					    if (data!=null && data.size()>0){
					    	JSONObject json = data.get(0);
					    	versionbean = JSON.toJavaObject(json, AppVersion.class);
							// A server vcode of 12 against an installed 11 opens the update
							// screen; 11 or less falls to the up-to-date branch.
							if (versionbean != null && versionbean.getVcode() > versionCode) {
								LogUtils.i("调用自动更新接口,发现新版本:"+versionbean.getVname());
								handler.post(new Runnable() {
									@Override
									public void run() {
										Bundle bundle = new Bundle();
										bundle.putParcelable("version", versionbean);
										startActivity(VersionService.this, NewVersionUI.class, bundle);
									}
								});
							}else{
								if (isActive) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											showToastMsg(getApplication(),"已是最新版本");
										}
									});
								}
							}
						}else{
							// Unlike the other messages, this one shows even when isActive is
							// false.
							showToastMsg(getApplication(),"没有发现可以更新的版本");
						}
		                }else{
		                	if (isActive) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										showToastMsg(getApplication(),"已是最新版本");
									}
								});
							}
							
		                }
		            }
				
			}
			
			@Override
			public void onFailure(Throwable t) {
				
			}
        });
	}
	
	/**
	 * Builds a short toast from the common_toast layout, centred horizontally and offset by -10 on
	 * the y axis.
	 */
	public static void showToastMsg(Context ctx, String msg) {
		View layout = LayoutInflater.from(ctx).inflate(R.layout.common_toast, null);
		TextView toast_tv=layout.findViewById(R.id.toast_tv);
		toast_tv.setText(msg);
		Toast toast = new Toast(ctx);
		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, -10);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	public void startActivity(Context context, Class<?> clz, Bundle bundle) {
		Intent intent = new Intent(context, clz);
		// NEW_TASK is required because the context is a Service, not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	
}
