/*
 * User and role details attached to an event. Both shorter constructors delegate to the
 * seven-argument one, so the non-empty account check and the rule that null keeps the default
 * apply to every instance, copies included.
 */
package com.taltavel.yad.model;

import com.taltavel.yad.util.MiscUtils;

/**
 * 用户信息
 */

public class Identity {
    public String account;
    public String server_id = "";
    public Integer level = 0;
    public String role_id = "";
    public Integer role_type = -1;
    /**
     * Copies role_type's initial -1, so both fields start at -1.
     */
    public Integer role_career = role_type;
    public String role_name = "";

    public Identity(String account, String serverId, Integer level, String roleId) {
        // Supplies -1, -1 and "", which match the field defaults.
        this(account, serverId, level, roleId, -1, -1, "");
    }

    public Identity(String account, String serverId, Integer level, String roleId, Integer role_type, Integer role_career, String role_name) {
        // Throws IllegalArgumentException whenever MiscUtils.isEmpty flags the account.
        if (MiscUtils.isEmpty(account)) {
            throw new IllegalArgumentException("account: " + account);
        }
        this.account = account;

        if (serverId != null) {
            this.server_id = serverId;
        }

        if (level != null) {
            this.level = level;
        }

        if (roleId != null) {
            this.role_id = roleId;
        }

        if (role_type != null) {
            this.role_type = role_type;
        }

        if (role_career != null) {
            this.role_career = role_career;
        }

        if (role_name != null) {
            this.role_name = role_name;
        }
    }

    /**
     * Re-runs validation, so copying an instance with an empty account would throw; a null other
     * throws NullPointerException.
     */
    public Identity(Identity other) {
        this(other.account, other.server_id, other.level, other.role_id, other.role_type, other.role_career, other.role_name);
    }

}
