/*
 * Checks whether the stored comma-separated permission codes include the role's value, comparing
 * each code after trimming. So "1, 2" matches a role value of "2", while "12" does not match "1".
 */
package com.meldedex.util;

import com.meldedex.common.enumdata.CashierRoleEnum;
import com.meldedex.constant.ConstantKey;

/**
 * 收银员功能权限检查：CASHIER_AUTHORITY为逗号分隔的权限码
 */
public class CashierCheckUtils {

    public static boolean hasCashierRole(CashierRoleEnum role) {
        String authority = SharedPreferencesUtils.getString(ConstantKey.CASHIER_AUTHORITY, "");
        for (String code : authority.split(",")) {
            if (code.trim().equals(role.getValue())) {
                return true;
            }
        }
        return false;
    }
}
