// Stub replacing RxPermissions (RxJava 1): checks runtime permissions and asks Android for missing ones,
// emitting one combined result. The host activity forwards its permission result to
// onRequestPermissionsResult (XActivity does).
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;
    private AsyncSubject<Boolean> pending;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when every permission is granted; asks Android first when some are not. */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= isGranted(permission);
        }
        // An empty list emits true here, but RxPermissions throws for it.
        if (granted) {
            return Observable.just(true);
        }
        // This asks at once, but RxPermissions asks only on subscription.
        pending = AsyncSubject.create();
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        return pending;
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        AsyncSubject<Boolean> subject = pending;
        pending = null;
        subject.onNext(granted);
        subject.onCompleted();
    }
}
