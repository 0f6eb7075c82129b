/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry), on RxJava 2,
 * with what the app calls: new RxPermissions(FragmentActivity) and requestEachCombined(String...),
 * with requestEach(String...) under it.
 *
 * requestEachCombined emits one Permission for all the names, granted when each one is, as the
 * library's does. requestEach emits one Permission per name, in the order given, with its real
 * grant state. When all are granted already it emits them at once; otherwise it asks Android
 * (through a headless RxPermissionsFragment, whose launcher ends in
 * ActivityCompat.requestPermissions) and emits them when the answer comes back. The work runs on
 * the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class RxPermissions {
    static final String TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    request(permissions, emitter);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            request(permissions, emitter);
                        }
                    });
                }
            }
        });
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> each) {
                StringBuilder names = new StringBuilder();
                boolean granted = true;
                for (Permission permission : each) {
                    names.append(names.length() == 0 ? "" : ", ").append(permission.name);
                    granted &= permission.granted;
                }
                return new Permission(names.toString(), granted);
            }
        }).toObservable();
    }

    private void request(final String[] permissions, final ObservableEmitter<Permission> emitter) {
        boolean allGranted = true;
        for (String name : permissions) {
            if (!isGranted(name)) {
                allGranted = false;
            }
        }
        if (allGranted) {
            emit(permissions, null, emitter);
            return;
        }
        fragment().ask(permissions, new RxPermissionsFragment.Answer() {
            @Override
            public void onAnswer(Map<String, Boolean> results) {
                emit(permissions, results, emitter);
            }
        });
    }

    /** One Permission per name; granted when the answer says so or Android now reports it granted. */
    private void emit(String[] permissions, Map<String, Boolean> results, ObservableEmitter<Permission> emitter) {
        for (String name : permissions) {
            boolean granted = isGranted(name)
                    || (results != null && Boolean.TRUE.equals(results.get(name)));
            emitter.onNext(new Permission(name, granted));
        }
        emitter.onComplete();
    }

    private boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
