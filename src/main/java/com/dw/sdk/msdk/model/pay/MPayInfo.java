/*
 * Holds the details of one payment request (order, goods, channel, server, role, amount and extra
 * data) as a plain mutable bean with one getter and setter pair per field. The accessors are named
 * by short keys such as doid, dcn and dsid rather than by the field names, and showStringLog
 * writes most fields under those same keys to the warning log as one block. Nothing is validated,
 * so any string may be left null and any number zero.
 */
package com.dw.sdk.msdk.model.pay;

import com.dw.sdk.msdk.utils.LogUtil;

/**
 * 支付信息
 */
public class MPayInfo {

    /**
     * 订单号
     */
    private String orderId;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 渠道号
     */
    private String channelNo;

    /**
     * Numeric server id; paired with serverName below, and exposed as dsid.
     */
    private int serverId;

    private String serverName;

    /**
     * 扩展信息
     */
    private String extInfo;
    /**
     * 角色编号
     */
    private String roleId;

    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 角色等级
     */
    private int roleLevel;

    /**
     * 金额
     */
    private float money;

    /**
     * Exposed through getDradio and setDradio and logged under the key dradio; it is kept as an
     * int, unlike money, which is a float.
     */
    private int ratio;

    /**
     * 订单号
     */
    private String merchantOrderId;

    /**
     * 拓展字段
     */
    private String extra;

    /**
     * Accessor names follow the short log keys, not the field names: getDoid returns orderId,
     * which showStringLog prints as doid.
     */
    public String getDoid() {
        return orderId;
    }

    public void setDoid(String orderId) {
        this.orderId = orderId;
    }

    public String getDgoodsName() {
        return goodsName;
    }

    public void setDgoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDcn() {
        return channelNo;
    }

    public void setDcn(String channelNo) {
        this.channelNo = channelNo;
    }

    public int getDsid() {
        return serverId;
    }

    public void setDsid(int serverId) {
        this.serverId = serverId;
    }

    public String getDsname() {
        return serverName;
    }

    public void setDsname(String serverName) {
        this.serverName = serverName;
    }

    public String getDext() {
        return extInfo;
    }

    public void setDext(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getDrid() {
        return roleId;
    }

    public void setDrid(String roleId) {
        this.roleId = roleId;
    }

    public String getDrname() {
        return roleName;
    }

    public void setDrname(String roleName) {
        this.roleName = roleName;
    }

    public int getDrlevel() {
        return roleLevel;
    }

    public void setDrlevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * Amount is held as a float, so values such as 0.1 are stored approximately and print in float
     * form, for example 6.0 rather than 6.
     */
    public float getDmoney() {
        return money;
    }

    public void setDmoney(float money) {
        this.money = money;
    }

    public int getDradio() {
        return ratio;
    }

    public void setDradio(int ratio) {
        this.ratio = ratio;
    }

    /**
     * merchantOrderId is a separate order number from orderId and is not included in
     * showStringLog.
     */
    public String getMoid() {
        return merchantOrderId;
    }

    public void setMoid(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    /**
     * getExt and setExt read the extra field, not extInfo, which has its own pair getDext and
     * setDext.
     */
    public String getExt() {
        return extra;
    }

    public void setExt(String extra) {
        this.extra = extra;
    }

    public void showStringLog(){

        // Each field is printed on its own indented line after its short key; null strings appear
        // as the text null. merchantOrderId and extra are left out.
        String tlog = "  doid="+orderId+
                "\n  dpt="+goodsName+
                "\n  dcn="+channelNo+
                "\n  dsid="+serverId+
                "\n  dsname="+serverName+
                "\n  dext="+extInfo+
                "\n  drid="+roleId+
                "\n  drname="+roleName+
                "\n  drlevel="+roleLevel+
                "\n  dmoney="+money+
                "\n  dradio="+ratio+"\n";

        LogUtil.w(tlog);
    }
}
