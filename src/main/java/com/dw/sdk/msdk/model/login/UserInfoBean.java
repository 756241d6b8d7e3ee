/*
 * Holds a user's display name, account, password, platform tag and visitor flag in package-private
 * fields, with public accessors only for vname, uname and pwd.
 */
package com.dw.sdk.msdk.model.login;

/**
 * 用户信息类
 */
public class UserInfoBean {

	/**
	 * 用户名/试玩
	 */
	String vname;
	/**
	 * 用户账号
	 */
	String uname;

	/**
	 * 密码
	 */
	String pwd;
	
	/**
	 * 平台标识
	 */
	String platform;

	/**
	 * @return the vname
	 */
	public String getVname() {
		return vname;
	}

	/**
	 * @param vname
	 *            the vname to set
	 */
	public void setVname(String vname) {
		this.vname = vname;
	}

	boolean isVisitor; // 标识是否为游客登陆
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	
	@Override
	public String toString() {
		// Includes all five fields, among them platform and isVisitor, which have no accessors.
		return "UserInfoBean [vname=" + vname + ", uname=" + uname + ", pwd="
				+ pwd + ", platform=" + platform + ", isVisitor=" + isVisitor
				+ "]";
	}
	
}
