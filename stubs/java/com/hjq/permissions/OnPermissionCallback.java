// Stand-in for com.hjq:xxpermissions' OnPermissionCallback (library not served here).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param all whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param never whether the system will not ask again
     */
    void onDenied(List<String> permissions, boolean never);
}
