/*
 * Entity for a locally cached game role in the gs_role table, with each field mapped to a short
 * column name through @Column. The five identifying IDs are set only by the public constructor and
 * have no setters. Name, level, VIP, times, extend, flags and server info change through setters.
 * Outside this class, every instance starts from the five IDs, since the no-argument constructor
 * is private.
 */
package com.elvano.gserver.entity;

import com.elvano.android.framework.db.annotation.Column;
import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;

/**
 * 本地缓存的角色，以游戏、用户、区服、角色、运营商五个 ID 区分
 */
@Table(name = "gs_role")
public class GSDBRole {
    /**
     * Row id; no constructor or setter assigns it, so it stays 0 unless it is set by reflection.
     */
    @Id
    private int id;
    @Column(column = "g_id")
    private String gameId;
    @Column(column = "u_id")
    private String userId;
    @Column(column = "s_id")
    private String serverId;
    @Column(column = "r_id")
    private String roleId;
    @Column(column = "o_id")
    private String opId;
    @Column(column = "r_name")
    private String roleName;
    @Column(column = "r_level")
    private int roleLevel;
    @Column(column = "r_vip")
    private int roleVip;
    @Column(column = "m_t")
    private long modifyTime;
    @Column(column = "l_t")
    private long loginTime;
    private String extend;
    @Column(column = "is_legal")
    private boolean legal;
    @Column(column = "is_created")
    private boolean created;
    /**
     * Has a setter but no getter, like serverInfo below.
     */
    @Column(column = "up")
    private boolean updated;
    @Column(column = "server_info")
    private String serverInfo;

    /**
     * Private, so other classes can create an instance only through the five-ID constructor, or by
     * reflection.
     */
    private GSDBRole() {
    }

    /**
     * Sets only the five IDs; the other fields keep Java defaults (null, 0 or false) until their
     * setters run.
     */
    public GSDBRole(String gameId, String userId, String serverId, String roleId, String opId) {
        this.gameId = gameId;
        this.userId = userId;
        this.serverId = serverId;
        this.roleId = roleId;
        this.opId = opId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getOpId() {
        return opId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public boolean isLegal() {
        return legal;
    }

    public void setLegal(boolean legal) {
        this.legal = legal;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public void setServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
    }
}
