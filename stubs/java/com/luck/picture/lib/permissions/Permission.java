// Stand-in for PictureSelector's RxPermissions Permission (this part of the library is not served here).
package com.luck.picture.lib.permissions;

/**
 * The answer for one requested permission.
 */
public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
