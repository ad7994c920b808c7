// Stand-in for the vivo game SDK's VivoRoleInfo, which is not here (see VivoUnionSDK).
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    final String roleId, roleName, roleLevel, serverId, serverName;

    public VivoRoleInfo(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
    }
}
