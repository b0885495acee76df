/*
 * Static helpers for EmployeeInfoBean rows. Insert and update calls hand the work to the
 * GreenDaoDbUtils singleton, and lookups query the DAO from DbManager's session. modifyProduct
 * records a sync timestamp and then inserts the given list without clearing the table first.
 * getpermission limits its lookup to the current store and parent store, which it reads from the
 * YCYApplication instance.
 */
package com.meldedex.db;

import com.meldedex.YCYApplication;
import com.meldedex.bean.employee.EmployeeInfoBean;
import com.meldedex.dao.EmployeeInfoBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

public class EmployeeInfoBeanHelper {
    private static final String TAG = "EmployeeInfoBeanHelper";

    /**
     * 保存一个对象
     *
     * @param single
     * @return
     */
    public static boolean insertOne(EmployeeInfoBean single) {
        return GreenDaoDbUtils.getInstance().insert(single);
    }

    /**
     * 保存多个对象
     *
     * @param lists
     * @return
     */
    public static boolean insertMore(List<EmployeeInfoBean> lists) {
        return GreenDaoDbUtils.getInstance().insertList(lists);
    }

    /**
     * 删除一个对象
     *
     * @param single
     * @return
     */
    public static boolean deleteOne(EmployeeInfoBean single) {
        return GreenDaoDbUtils.getInstance().delete(single);
    }

    /**
     * 清理表
     *
     * @param
     * @return
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(EmployeeInfoBean.class);
    }

    /**
     * 更新多个对象
     *
     * @param lists
     * @return
     */
    public static boolean updateMore(List<EmployeeInfoBean> lists) {
        return GreenDaoDbUtils.getInstance().updateList(lists);
    }

    /**
     * 更新一个对象
     *
     * @param single
     * @return
     */
    public static boolean updateOne(EmployeeInfoBean single) {
        return GreenDaoDbUtils.getInstance().update(single);
    }

    public static EmployeeInfoBean getEmployeeInfoBean(String id) {
        // Matches the Id column against the given string and returns the first row, or null when
        // the list is null or empty.
        EmployeeInfoBeanDao entityDao = DbManager.getDaoSession().getEmployeeInfoBeanDao();
        List<EmployeeInfoBean> list = entityDao
                .queryBuilder()
                .where(EmployeeInfoBeanDao.Properties.Id.eq(id))
                .list();
        if (list == null || list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * 将获取到的员工信息数据保存到数据库
     *
     * @param employeeInfoBeans
     * @throws Exception
     */
    public static void modifyProduct(List<EmployeeInfoBean> employeeInfoBeans) throws Exception {
        try {
            LogUtils.d("保存员工信息表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
            // The timestamp under t_user_info is stored before the input is checked, so a null or
            // empty list still updates it.
            SharedPreferencesUtils.put("t_user_info", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
            // No deleteAll runs here, so this method does not clear rows already in the table.
            if (employeeInfoBeans != null && employeeInfoBeans.size() != 0) {
                // insertMore is called inside the log message, so removing the line would also
                // remove the insert.
                LogUtils.d("保存全部员工信息表成功?" + insertMore(employeeInfoBeans));
            } else {
                LogUtils.d("需要保存的员工信息是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存员工信息表数据出错啦--->>>modifyProduct");
            // The caught exception is logged and replaced by a new Exception without a message or
            // cause.
            throw new Exception();
        }
    }

    //查找员工数组
    public static List<EmployeeInfoBean> getServer(String storeid) {
        EmployeeInfoBeanDao entityDao = DbManager.getDaoSession().getEmployeeInfoBeanDao();
        // Sid is matched against storeid. Only rows with serveflag 1 and status 1 are kept, and
        // the result can be an empty list.
        return entityDao.queryBuilder().where(EmployeeInfoBeanDao.Properties.Sid.eq(storeid), EmployeeInfoBeanDao.Properties.Serveflag.eq(1),
                EmployeeInfoBeanDao.Properties.Status.eq(1)).list();
    }


    public static String getpermission(String code) {
        // Both ids come from the application instance, so the result depends on which store is
        // current. A matching code that belongs to another store gives "".
        String storeid = YCYApplication.getInstance().getStoreId();
        String parentstoreid = YCYApplication.getInstance().getParentStoreid();
        // All three conditions must hold together: Spid equals the parent store id, Sid equals the
        // store id, and Code equals code.
        EmployeeInfoBeanDao entityDao = DbManager.getDaoSession().getEmployeeInfoBeanDao();
        // Matches Code against the code argument. Returns "" when no row matches, otherwise the
        // first row's permission.
        List<EmployeeInfoBean> employeeInfoBeans = entityDao.queryBuilder()
                .where(EmployeeInfoBeanDao.Properties.Spid.eq(parentstoreid), EmployeeInfoBeanDao.Properties.Sid.eq(storeid), EmployeeInfoBeanDao.Properties.Code.eq(code))
                .list();
        if (employeeInfoBeans.size() > 0) {
            return employeeInfoBeans.get(0).getPermission();
        } else {
            return "";
        }
    }
}
