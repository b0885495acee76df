/*
 * Static helpers for the PrintLogBean table of print records. updateflag changes one record by id,
 * and two queries pick records for the current store and parent store taken from YCYApplication.
 * Records with Status 0 and BoitePrintFlag 0 are listed by getLogNotPrint. updateflag(…, 2) sets
 * Status to 1, which moves a record into getAllPrintLog while its Upflag is 0. updateflag(…, 1)
 * sets Upflag to 1, which removes it from that list.
 */
package com.meldedex.db;

import com.meldedex.YCYApplication;
import com.meldedex.bean.print.PrintLogBean;
import com.meldedex.dao.PrintLogBeanDao;
import com.meldedex.util.GreenDaoDbUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * PrintLogBean 表格操作类
 */
public class PrintLogBeanHelper {
	private static final String TAG = "PrintLogBeanHelper";

	/**
	 * 插入单个
	 */
	public static boolean insertOne(PrintLogBean bean) {
		return GreenDaoDbUtils.getInstance().insert(bean);
	}

	/**
	 * 批量插入
	 */
	public static boolean insertMore(List<PrintLogBean> list) {
		return GreenDaoDbUtils.getInstance().insertList(list);
	}

	/**
	 * 删除单个
	 */
	public static boolean deleteOne(PrintLogBean bean) {
		return GreenDaoDbUtils.getInstance().delete(bean);
	}

	/**
	 * 删除所有
	 */
	public static boolean deleteAll() {
		return GreenDaoDbUtils.getInstance().deleteAll(PrintLogBean.class);
	}

	/**
	 * 更新list
	 */
	public static boolean updateMore(List<PrintLogBean> list) {
		return GreenDaoDbUtils.getInstance().updateList(list);
	}

	/**
	 * 更新单个
	 */
	public static boolean updateOne(PrintLogBean bean) {
		return GreenDaoDbUtils.getInstance().update(bean);
	}

	// ----------------------------我是分割线------------------------------
	/**
	 * flag为1时标记为已上传，为2时将状态改为1
	 *
	 */
	public static void updateflag(int flag, String printloggid) {
		QueryBuilder<PrintLogBean> queryBuilder = GreenDaoDbUtils.getInstance().getQuery(PrintLogBean.class);
		PrintLogBean printLogBean;
		// The where clause added here stays on queryBuilder and is what the next line runs. The
		// list returned on this line itself is not kept.
		queryBuilder.where(PrintLogBeanDao.Properties.Id.eq(printloggid)).list();
		List<PrintLogBean> list = GreenDaoDbUtils.getInstance().query(PrintLogBean.class, queryBuilder);
		// Only the first row with this id is changed; when no row matches, nothing is written.
		if (list.size() > 0) {
			printLogBean = list.get(0);
			// For flag 1, Upflag becomes 1; for flag 2, Status becomes 1. Any other flag still
			// leads to an update of the unchanged row.
			if (flag == 1) {
				printLogBean.setUpflag(1);
			}else if (flag == 2){
				printLogBean.setStatus(1);
			}

			GreenDaoDbUtils.getInstance().update(printLogBean);
		}

	}

	/**
	 * 获取所有还未上传的打印日志
	 *
	 */
	public static List<PrintLogBean> getAllPrintLog() {
		String sid = YCYApplication.getInstance().getStoreId();
		String spid = YCYApplication.getInstance().getParentStoreid();
		// Status 1 with Upflag 0 selects records already marked by updateflag(…, 2) but not yet by
		// updateflag(…, 1).
		return GreenDaoDbUtils.getInstance().getQuery(PrintLogBean.class)
				.where(PrintLogBeanDao.Properties.Sid.eq(sid),
						PrintLogBeanDao.Properties.Spid.eq(spid),
						PrintLogBeanDao.Properties.Status.eq(1),
						PrintLogBeanDao.Properties.Upflag.eq(0))
						.list();
	}

	/**
	 * 获取还没有发给boite的打印记录
	 */
	public static List<PrintLogBean> getLogNotPrint() {
		String sid = YCYApplication.getInstance().getStoreId();
		String spid = YCYApplication.getInstance().getParentStoreid();
		// Status 0 with BoitePrintFlag 0 selects records not yet moved on. Once updateflag(…, 2)
		// sets Status to 1, a record leaves this list.
		return GreenDaoDbUtils.getInstance().getQuery(PrintLogBean.class)
				.where(PrintLogBeanDao.Properties.Sid.eq(sid),
						PrintLogBeanDao.Properties.Spid.eq(spid),
						PrintLogBeanDao.Properties.Status.eq(0),
						PrintLogBeanDao.Properties.BoitePrintFlag.eq(0))
				.list();
	}

}
