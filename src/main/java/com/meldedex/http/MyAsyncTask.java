/*
 * Extends ThreadBlockingTask with result fields that subclasses fill in. isOk treats retcode "1"
 * as success, and getRetMsg falls back to a fixed network-error prompt when retmsg is blank.
 */
package com.meldedex.http;

import com.meldedex.util.StringUtils;

/*
http封装
 */
public abstract class MyAsyncTask<Params, Progress, Result> extends ThreadBlockingTask<Params, Progress, Result> {


    public String retcode;
    public String retmsg;
    public OverOperateInter inter;

    public String getRetMsg() {
        if (StringUtils.isNotBlank(retmsg)) return retmsg;
        return "请求异常，请检查网络！";
    }

    public boolean isOk() {
        return "1".equals(retcode);
    }


    public interface OverOperateInter {
        void onPreExecute();

        void onPostExecute(Object... data);

        void onError(String retmsg);
    }

}
