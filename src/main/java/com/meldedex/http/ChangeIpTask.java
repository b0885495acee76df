/*
 * Sends an IP address and port to the server through RetrofitApi and reports the outcome to an
 * EventsCallBack. The call is subscribed on the io scheduler and observed on the Android main
 * thread, so eventSucces or eventFails runs on the main thread after doInBackground has already
 * returned.
 */
package com.meldedex.http;

import com.meldedex.base.BaseResponseBean;
import com.meldedex.interf.EventsCallBack;
import com.meldedex.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangeIpTask extends MyAsyncTask<Void, Void, Void> {

    String ip;
    String port;
    EventsCallBack inter;

    public ChangeIpTask(String ip, String port,EventsCallBack inter) {
        this.ip = ip;
        this.port = port;
        this.inter = inter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {

        Map map = new HashMap<>();
        map.put("ip", ip);
        map.put("port", port);

        // Only starts the asynchronous call; doInBackground returns null right away, so
        // onPostExecute never carries the server's answer.
        RetrofitApi.getApi().getIPtoServer(ip, port)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YunObserver<BaseResponseBean<Object>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<Object> response) {
                        if (null != response) {
                            int retcode = response.getRetcode();
                            String retmsg = response.getRetmsg();
                            LogUtils.v("修改局域网内IP地址：" + response);
                            // Success means retcode 1, which passes retmsg to eventSucces; any
                            // other retcode goes to eventFails, and a null response calls neither.
                            if (retcode == 1) {
                                inter.eventSucces(retmsg);
                            } else {
                                inter.eventFails(retmsg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Transport errors reach the callback only as the throwable's message,
                        // which can be null.
                        inter.eventFails(e.getMessage());

                    }
                });
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

}
