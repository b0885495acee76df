/*
 * Static helpers for handwork master records. Beside the plain forwarding wrappers it holds the
 * download path (updatePromotionSend), the local save (saveHandWork), and an upload cycle:
 * getHandList returns rows of the current store whose Upflag is 0, and updateflag sets Upflag to
 * 1, so a record it marks drops out of later getHandList results.
 */
package com.meldedex.db;

import com.meldedex.YCYApplication;
import com.meldedex.bean.employee.HandworkBean;
import com.meldedex.dao.HandworkBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

public class HandworkBeanHelper {
    private static final String TAG = "HandworkBeanHelper";

    // one
    public static boolean insertOne(HandworkBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    // more

    public static boolean insertMore(List<HandworkBean> list) {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    public static boolean deleteOne(HandworkBean bean) {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(HandworkBean.class);
    }

    public static boolean updateMore(List<HandworkBean> list) {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    // one

    public static boolean updateOne(HandworkBean bean) {
        return GreenDaoDbUtils.getInstance().update(bean);
    }

    /**
     * 根据 id 去更改对应的数据
     */
    public static void updateflag(String handworkid , String online) {
        // Integer.parseInt throws NumberFormatException when online is not a whole number, and
        // that happens before anything is changed.
        List<HandworkBean> entryList = GreenDaoDbUtils.getInstance().getQuery(HandworkBean.class)
                .where(HandworkBeanDao.Properties.Id.eq(handworkid))
                .list();


        if(entryList.size()>0) {
            HandworkBean handworkBean = entryList.get(0);
            // Setting Upflag to 1 takes the record out of getHandList, which selects only Upflag
            // 0.
            handworkBean.setUpflag(1);
            handworkBean.setAppupdateflag(Integer.parseInt(online));

            updateOne(handworkBean);
        }
    }

    //////////////////////////客户端主要方法////////////////////

    public static void updatePromotionSend(List<HandworkBean> handworkBeans) throws Exception {
        try {
            LogUtils.d("保存交班信息表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
            // The timestamp is written before the insert and whatever its outcome, including when
            // the list is null or empty.
            SharedPreferencesUtils.put("t_handover_master", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
            if (handworkBeans != null && handworkBeans.size() != 0) {
                boolean insertMoreSuccess = HandworkBeanHelper.insertMore(handworkBeans);
                LogUtils.d("保存全部交班信息表成功?" + insertMoreSuccess);
            } else {
                LogUtils.d("需要保存的交班信息是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存交班信息表数据出错啦--->>>modifyProduct");
            // Any failure is logged and then replaced by a new Exception for the caller.
            throw new Exception();
        }
    }


    public static List<HandworkBean> getHandList() {
        String storeId = YCYApplication.getInstance().getStoreId();
        String parentStoreid = YCYApplication.getInstance().getParentStoreid();
        // Filters on both the branch store (Sid) and the parent store (Spid), both read from the
        // application singleton.
        return GreenDaoDbUtils.getInstance().getQuery(HandworkBean.class)
                .where(HandworkBeanDao.Properties.Sid.eq(storeId), HandworkBeanDao.Properties.Spid.eq(parentStoreid), HandworkBeanDao.Properties.Upflag.eq(0))
                .list();
    }

    public static String saveHandWork(HandworkBean handworkBean) {
        GreenDaoDbUtils.getInstance().insertOrReplace(handworkBean);
        // The id is read after the save, so the returned text reflects the bean's id as it stands
        // after insertOrReplace; a null id gives the string "null".
        return handworkBean.getId() + "";
    }
}
