/*
 * Static helpers for member type rows. Plain wrappers forward single and batch writes to
 * GreenDaoDbUtils. The three lookups are all limited to one parent store (Spid) and to Status 1,
 * so a type whose Status is any other value is never returned. modifyProduct saves a downloaded
 * batch of member types and records when that save succeeded.
 */
package com.meldedex.db;

import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.dao.MemberTypeBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

public class MemberTypeBeanHelper {
    private static final String TAG = "MemberTypeBeanHelper";
    // one
    public static boolean insertOne(MemberTypeBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    // more

    public static boolean insertMore(List<MemberTypeBean> list) {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    public static boolean deleteOne(MemberTypeBean bean) {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(MemberTypeBean.class);
    }

    public static boolean updateMore(List<MemberTypeBean> list) {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    // one

    public static boolean updateOne(MemberTypeBean bean) {
        return GreenDaoDbUtils.getInstance().update(bean);
    }

    public static boolean deleteMore(List<MemberTypeBean> list) {
        return GreenDaoDbUtils.getInstance().deleteList(list);
    }

    //////////////////////////客户端主要方法////////////////////
     public static MemberTypeBean getMemberTypeBean(String parentstoreid,String typeid) {
         // Returns the first active type with this id in the store, or null when none matches.
         List<MemberTypeBean> entryList = GreenDaoDbUtils.getInstance().getQuery(MemberTypeBean.class)
                 .where(MemberTypeBeanDao.Properties.Spid.eq(parentstoreid),MemberTypeBeanDao.Properties.Id.eq(typeid),MemberTypeBeanDao.Properties.Status.eq(1)).list();
         if (entryList.size()>0) {
             return entryList.get(0);
         }
         return null;
     }

    public static MemberTypeBean getMemberTypeBeanByName(String parentstoreid,String typename) {
        // When several active types in the store share a name, the first one the query returns is
        // used.
        List<MemberTypeBean> entryList = GreenDaoDbUtils.getInstance().getQuery(MemberTypeBean.class)
                .where(MemberTypeBeanDao.Properties.Spid.eq(parentstoreid),MemberTypeBeanDao.Properties.Name.eq(typename), MemberTypeBeanDao.Properties.Status.eq(1)).list();
        if (entryList.size()>0) {
            return entryList.get(0);
        }
        return null;
    }

    public static List<MemberTypeBean> getAllMemberType(String parentstoreid) {
        return GreenDaoDbUtils.getInstance().getQuery(MemberTypeBean.class)
                .where(MemberTypeBeanDao.Properties.Spid.eq(parentstoreid),MemberTypeBeanDao.Properties.Status.eq(1)).list();
    }




    /**
     * A null or empty list only logs. Any exception is logged and then rethrown as a new
     * Exception.
     */
    public static void modifyProduct(List<MemberTypeBean> data, boolean isUpdate) throws Exception {
        try {
            if (data != null && data.size() != 0) {
                TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss);
                LogUtils.d("开始保存估清表--->>>大小为：-->>>" + data.size());

                LogUtils.d("保存的是全部--->>>");
                boolean insertMoreSuccess = MemberTypeBeanHelper.insertMore(data);
                LogUtils.d("保存全部估清表成功?" + insertMoreSuccess);
                if (insertMoreSuccess) {
                    // Stored only after insertMore reports success, so this key holds the time of
                    // the last successful member type save.
                    SharedPreferencesUtils.put("update_MemberTypeBean_time",TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }

            } else {
                LogUtils.d("需要保存的会员分类是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存估清表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }
}
