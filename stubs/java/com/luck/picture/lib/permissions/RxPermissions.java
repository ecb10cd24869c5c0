// Stand-in for PictureSelector's RxPermissions (this part of the library is not served here).
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Answers from the permissions the activity already holds; no system prompt is shown.
 */
public class RxPermissions {

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Emits one {@link Permission} per name, in order.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(new Function<String, Permission>() {
            @Override
            public Permission apply(String name) {
                return new Permission(name, ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED);
            }
        });
    }
}
