/*
 * Polls sale records and turns them into table states for the UI. Each job cancels the previous
 * static Timer and starts a new one that runs getDataAndReceiver every 300 ms. That method queries
 * through SaleMasterMiniDB only when 2600 ms have passed since the last successful result, or
 * sooner once updateflag is set. A successful result resets every table, marks the tables that
 * have a sale, saves them with TableInfoBeanHelper and broadcasts both lists on updateIntent. A
 * RefreshTableEvent from EventBus runs the same gated check on an IO thread.
 */
package com.meldedex.http;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import com.meldedex.base.BaseEvent;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.db.TableInfoBeanHelper;
import com.meldedex.eventbus.RefreshTableEvent;
import com.meldedex.interf.ResultInterface;
import com.meldedex.mindb.SaleMasterMiniDB;
import com.meldedex.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewQueryMasterService extends JobIntentService {
    private TimerTask task;
    /** The one polling timer and the instance whose events count; each new job replaces both. */
    private static Timer timer;
    private static NewQueryMasterService current;
    /**
     * Cleared while a timer pass runs and restored in finally, so an exception in one pass does
     * not stop later passes.
     */
    private boolean isFinishRequest = true;
    /**
     * JobIntentService needs the same id on every enqueue for this class.
     */
    public static final int JOB_ID = 10111;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, NewQueryMasterService.class, JOB_ID, work);
    }

    /**
     * Only ever cleared in this code; when true, it lets a query start once more than 1000 ms have
     * passed since the last success instead of waiting for the full timeout.
     */
    public static boolean updateflag = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the newest instance stays subscribed: the previous one is removed before this one
        // registers, so each RefreshTableEvent is handled once.
        if (current != null) {
            EventBus.getDefault().unregister(current);
        }
        current = this;
        this.registerEventBus();
    }

    private void getDataAndReceiver() {
        // Locks this instance because the timer thread and the IO thread started by onDataSynEvent
        // both read and write begin and passedTime.
        synchronized (this) {
            // The test uses passedTime from the previous pass, so a refresh can start one period
            // late. With the last success at 0 and passes 300 ms apart, the pass at 2700 sees 2400
            // and waits; the pass at 3000 sees 2700 and queries.
            if ((timeout - passedTime) <= 0 || (updateflag && passedTime > 1000)) {
                updateflag = false;
                updateTalbe();
            }
            passedTime = System.currentTimeMillis() - begin;
        }
    }

    public void updateTalbe() {
        SaleMasterMiniDB.updateFromSqlserver(new ResultInterface() {
            @Override
            public void fail(String err) {
                LogUtils.i("查询sql server t_sale_master失败:" + err);
            }

            @Override
            public void success(Object... data) {
                // begin is reset only here, so after fail() passedTime stays past the timeout and
                // the next timer pass queries again.
                begin = System.currentTimeMillis();
                // data[0] must be a List of sale records.
                List<SaleMasterBean> masterBean = (List<SaleMasterBean>) data[0];
                if (masterBean != null) {
                    checkTablesState(masterBean);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("saleData", new ArrayList<SaleMasterBean>(masterBean));
                    bundle.putSerializable("tableData", new ArrayList<TableInfoBean>(tables));
                    bundle.putBoolean("error", false);
                    // putExtras merges into the same intent each time, so the three keys are
                    // overwritten rather than accumulated.
                    updateIntent.putExtras(bundle);
                    sendBroadcast(updateIntent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("saleData", new ArrayList<SaleMasterBean>());
                    bundle.putSerializable("tableData", new ArrayList<TableInfoBean>(tables));
                    bundle.putBoolean("error", true);
                    updateIntent.putExtras(bundle);
                    sendBroadcast(updateIntent);
                }

            }
        });
    }

    private List<TableInfoBean> tables = new ArrayList<>();

    /**
     * Every table starts from status 0 and amount 0, so a table with no matching sale ends up
     * cleared.
     */
    private void checkTablesState(List<SaleMasterBean> masterBean) {
        tables = TableInfoBeanHelper.getAllTableInfo();
        for (TableInfoBean tableInfoBean : tables) {
            tableInfoBean.setTableStatus(0);
        }
        for (TableInfoBean tableInfoBean : tables) {
            tableInfoBean.setAmt(0);
        }
        for (SaleMasterBean saleMasterBean : masterBean) {
            for (TableInfoBean tableInfoBean : tables) {
                // Status is 2 when printcount is above zero, else 1 when hangdishflag is 1, else
                // 3; if several sales share a table, the last one in the list decides.
                if (tableInfoBean.getId() == saleMasterBean.getTableid()) {
                    if (saleMasterBean.getPrintcount() > 0) {
                        tableInfoBean.setTableStatus(2);
                    } else if (saleMasterBean.getHangdishflag() == 1) {
                        tableInfoBean.setTableStatus(1);
                    } else {
                        tableInfoBean.setTableStatus(3);
                    }
                    // Integer.parseInt throws NumberFormatException for an id outside the int
                    // range.
                    tableInfoBean.setSaleid(Integer.parseInt(saleMasterBean.getId() + ""));
                    tableInfoBean.setAmt(saleMasterBean.getRramt());
                    tableInfoBean.uniontableno = saleMasterBean.uniontableno;
                    tableInfoBean.updatetime = saleMasterBean.createtime;
                    tableInfoBean.id = Long.parseLong(saleMasterBean.tableid + "");
                }
            }
        }
        // All tables are written back, cleared ones included.
        TableInfoBeanHelper.insertMore(tables);
    }

    long begin = System.currentTimeMillis(), passedTime;//定时器
    long timeout = 2600; // 距上次刷新超过该毫秒数后重新查询
    private Intent updateIntent;

    @Override
    protected void onHandleWork(Intent intent) {

        // Created on every job and reused by each broadcast; a refresh that reaches a broadcast
        // before the first job has run would find it null.
        updateIntent = new Intent("update_main_tables_ui_actions");//用于发送桌台数据的广播
        // Sets the class loader used when this intent's extras, which carry TableInfoBean lists,
        // are unparcelled.
        updateIntent.setExtrasClassLoader(TableInfoBean.class.getClassLoader());

        // Cancelling the static timer ends scheduling from an earlier job, so only one polling
        // loop keeps running.
        if (timer != null) {
            timer.cancel();
        }
        // The timer thread goes on polling after onHandleWork returns, until the next job cancels
        // it.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public synchronized void run() {

                if (isFinishRequest) {
                    isFinishRequest = false;//控制每次只有上次的请求任务执行完毕后才可以开始执行下次请求
                    try {
                        getDataAndReceiver();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        isFinishRequest = true;
                    }
                }
            }
        };
        // 延迟0.5秒，每隔0.3秒执行1次task
        timer.schedule(task, 500,300);
    }

    @Override
    public boolean onStopCurrentWork() {
        return super.onStopCurrentWork();
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }




    /**
     * Runs on the main thread, so the check moves to an IO thread; it still obeys the same time
     * gates, so an event alone does not force a query.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(final BaseEvent event) {
        if (event instanceof RefreshTableEvent) {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    getDataAndReceiver();
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).subscribe();

        }
    }

}
