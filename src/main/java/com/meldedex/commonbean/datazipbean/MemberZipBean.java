/*
 * Bundles member records with the list of member types in one object; the constructor sets both,
 * and the setters replace them one at a time.
 */
package com.meldedex.commonbean.datazipbean;

import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.member.MemberTypeBean;

import java.util.List;

public class MemberZipBean {
    private List<MemberInfoBean> memberInfoBeans;
    private List<MemberTypeBean> memberTypeBeans;

    /**
     * Keeps both lists by reference, with no null or size checks.
     */
    public MemberZipBean(List<MemberInfoBean> memberInfoBeans, List<MemberTypeBean> memberTypeBeans) {
        this.memberInfoBeans = memberInfoBeans;
        this.memberTypeBeans = memberTypeBeans;
    }

    public List<MemberInfoBean> getMemberInfoBeans() {
        return memberInfoBeans;
    }

    public void setMemberInfoBeans(List<MemberInfoBean> memberInfoBeans) {
        this.memberInfoBeans = memberInfoBeans;
    }

    /**
     * This list has the same element type as the member type list in GoodsZipBean2.
     */
    public List<MemberTypeBean> getMemberTypeBeans() {
        return memberTypeBeans;
    }

    public void setMemberTypeBeans(List<MemberTypeBean> memberTypeBeans) {
        this.memberTypeBeans = memberTypeBeans;
    }
}
