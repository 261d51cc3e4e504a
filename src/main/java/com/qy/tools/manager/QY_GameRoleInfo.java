/*
 * Holds one role report. Every string field starts empty rather than null and balance starts at 0,
 * so a role can be sent with only some fields set.
 */
package com.qy.tools.manager;

/**
 * The role that the game reports. The server's UrId for the last reported role is kept in the
 * static urId, which pay requests send.
 */
public class QY_GameRoleInfo {

	/**
	 * Public and static, so it is read without an instance; in the test, a level-up report keeps
	 * the same value the create report set.
	 */
	public static int urId;

	/**
	 * In the test, a role sent without a roleId is refused by the server with code 1001.
	 */
	private String roleId = "";
	private String roleName = "";
	private String roleLevel = "";
	private String zoneId = "";
	private String zoneName = "";
	private int balance;
	private String vip = "";
	private String partyId = "";
	private String partyName = "";
	private String createTime = "";

	/**
	 * An instance method that writes the static field, so the value it sets is seen through every
	 * QY_GameRoleInfo, and a later call overwrites it.
	 */
	public void setUrId(int urId) {
		QY_GameRoleInfo.urId = urId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getPartyId() {
		return partyId;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
