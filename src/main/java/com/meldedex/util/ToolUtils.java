/*
 * Looks up the discount for a bill line's goods type in the stored type-discount table, taking the
 * first row whose typeid matches.
 */
package com.meldedex.util;

import com.meldedex.bean.sys.SysTypeDscBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.SysTypeDscBeanHelper;

import java.util.List;

public class ToolUtils {

    public static double getFullDiscountValue(BillOrder billOrder) {
        List<SysTypeDscBean> sysTypeDscBeans = SysTypeDscBeanHelper.queryAll();
        if (sysTypeDscBeans != null && sysTypeDscBeans.size() > 0) {
            for (SysTypeDscBean typeDscBean : sysTypeDscBeans) {
                if (billOrder.goods.typeid == typeDscBean.getTypeid()) {
                    return typeDscBean.getDsc();
                }
            }
        }
        // Returned when the table is empty or no row matches.
        return 100;
    }
}
