/*
 * Works out the full-cut (spend-threshold) deduction for a bill. It totals the bill's lines and
 * keeps only the rules whose threshold that total reaches. It then returns the cut amount of the
 * most recently created of those rules. It returns 0.0 when no rule qualifies or the rule list is
 * empty.
 */
package com.meldedex.ui.settlement;

import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.promotion.FullCutInfoBean;
import com.meldedex.commonbean.dtobean.BillOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class FullcutUtil {
    public static double checkFullCut(List<BillOrder> billOrderList, List<FullCutInfoBean> fullCutInfoBeanList) {
        long nowTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                Locale.CHINA);
        if (fullCutInfoBeanList.size() != 0) {
            double totalAmount = 0;
            // The bill's total: each line's totalprice plus its package dishes' surcharges.
            for (BillOrder order : billOrderList) {
                totalAmount += order.totalprice;
                if (order.getSuitDetailList() != null) {
                    for (PackageDishDetailBean detail : order.getSuitDetailList()) {
                        totalAmount += detail.getRramt();
                    }
                }
            }
            FullCutInfoBean tempFullcutInfo = null;
            try {
                // timeDiffValue is -1 until a rule is picked, and a strictly smaller age replaces
                // the pick, so on equal ages the earlier list entry wins; e.g. total 120 with
                // rules (100 → cut 10, created 2h ago) and (50 → cut 5, created 1h ago) picks the
                // newer one and returns 5, not the larger cut.
                long timeDiffValue = -1;
                for (int i = 0; i < fullCutInfoBeanList.size(); i++) {
                    FullCutInfoBean tempBean = fullCutInfoBeanList.get(i);
                    if (tempBean.createtime != null) {
                        if (totalAmount >= tempBean.getFullamt()) {
                            String createTime = tempBean.getCreatetime();
                            // 毫秒ms
                            long diff = nowTime - formatter.parse(createTime).getTime();
                            if (timeDiffValue == -1 || timeDiffValue > diff) {
                                timeDiffValue = diff;
                                tempFullcutInfo = tempBean;
                            }
                        }
                    }
                }
            } catch (ParseException e) {
                // A createtime that fails to parse ends the scan early; any rule already picked is
                // still returned.
                e.printStackTrace();
            }
            if (tempFullcutInfo != null) {
                return tempFullcutInfo.cutamt;
            }
        }
        return 0.0;
    }
}
