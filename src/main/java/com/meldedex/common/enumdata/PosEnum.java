/*
 * Each POS state gives a prompt text through getTips, and any form a state does not override
 * returns null.
 */
package com.meldedex.common.enumdata;

public enum PosEnum {
    CASHIER{
        @Override
        public String getTips() {
            return "进入收银状态";
        }
    },
    PICKGOODS{
        @Override
        public String getTips(String msg) {
            // Puts msg into the %s slot of the template, so 饭 gives 选择商品 :【饭】.
            return String.format(getTips(), msg);
        }

        @Override
        public String getTips() {
            return "选择商品 :【%s】";
        }
    },
    REJECT{
        @Override
        public String getTips() {
            return "退货";
        }
    },
    INIT{
        @Override
        public String getTips() {
            return "欢迎使用云餐饮";
        }
    };

    public String getTips(){
        return null;
    }

    /**
     * Only PICKGOODS overrides this form; the other states return null here.
     */
    public String getTips(String msg){
        return null;
    }
}
