package com.meldedex.db;

import android.content.Context;

import com.meldedex.dao.DaoMaster;
import com.meldedex.dao.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 本地数据库管理：应用启动时打开一次，之后所有线程共用同一个数据库和会话
 */
public class DbManager {
    private static final String DB_NAME = "meldedex.db";

    private static DbManager mInstance;
    private static DaoMaster mDaoMaster;
    private static DaoSession mDaoSession;

    private final Context mContext;
    private final DaoMaster.DevOpenHelper mHelper;

    private DbManager(Context context) {
        mContext = context;
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoMaster = new DaoMaster(mHelper.getWritableDb());
        // No identity cache: every query builds new objects, so flags the UI sets on loaded rows
        // (isSelect, updatetime...) without saving never reappear in later queries.
        mDaoSession = mDaoMaster.newSession(IdentityScopeType.None);
    }

    /**
     * Opens the database for this application; a new application context (a new app process or
     * test) reopens it.
     */
    public static synchronized DbManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (mInstance == null || mInstance.mContext != app) {
            if (mInstance != null) {
                mInstance.mHelper.close();
            }
            mInstance = new DbManager(app);
        }
        return mInstance;
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    public static DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    /**
     * Called after each GreenDaoDbUtils operation, from the main, io and single threads at once.
     * The database stays open (closing it would break queries running elsewhere); only the
     * session cache is dropped.
     */
    public static void closeConnection() {
        if (mDaoSession != null) {
            mDaoSession.clear();
        }
    }
}
