/*
 * Static helpers for member info rows. Most methods forward single or batch inserts, updates and
 * deletes to GreenDaoDbUtils and return its boolean result. getMemberInfo is the one lookup: it
 * returns the first row whose Id equals the given string, or null when no row matches. No store or
 * status filter is applied.
 */
package com.meldedex.db;

import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.dao.MemberInfoBeanDao;
import com.meldedex.util.GreenDaoDbUtils;

import java.util.List;

public class MemberInfoBeanHelper {
    private static final String TAG = "MemberInfoBeanHelper";

    // one
    public static boolean insertOne(MemberInfoBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    // more

    public static boolean insertMore(List<MemberInfoBean> list) {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    public static boolean deleteOne(MemberInfoBean bean) {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(MemberInfoBean.class);
    }

    public static boolean updateMore(List<MemberInfoBean> list) {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    // one

    public static boolean updateOne(MemberInfoBean bean) {
        return GreenDaoDbUtils.getInstance().update(bean);
    }

    public static boolean deleteMore(List<MemberInfoBean> list) {
        return GreenDaoDbUtils.getInstance().deleteList(list);
    }

    //////////////////////////客户端主要方法////////////////////

    public static MemberInfoBean getMemberInfo(String memberid) {
        List<MemberInfoBean> entryList = GreenDaoDbUtils.getInstance().getQuery(MemberInfoBean.class)
                .where(MemberInfoBeanDao.Properties.Id.eq(memberid)).list();
        if(entryList.size() > 0){
            return entryList.get(0);
        }
        return null;
    }
}
