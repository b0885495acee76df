/*
 * Runs one job off the caller's thread and hands its result to the main looper. Each execute
 * starts a new thread, with no pool, queue or cancel, and posts onPostExecute to a Handler shared
 * by all tasks.
 */
package com.meldedex.http;

import android.os.Handler;
import android.os.Looper;

/**
 * 类似AsyncTask：onPreExecute在调用线程执行，doInBackground在新线程执行，
 * onPostExecute回到主线程执行
 */
public abstract class ThreadBlockingTask<Params, Progress, Result> {

    /**
     * Bound to the main looper when the class loads, so tasks can be created and executed from any
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(final Params... params) {
        onPreExecute();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An exception thrown here is not caught, so onPostExecute is never posted and the
                // thread ends with it.
                final Result result = doInBackground(params);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        }).start();
    }
}
