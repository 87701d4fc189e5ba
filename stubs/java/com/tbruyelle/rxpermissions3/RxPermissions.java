// Small working replacement for RxPermissions 3 (com.tbruyelle.rxpermissions3), which no registry
// here serves: asks for the permissions through a headless fragment and emits whether all are granted.
package com.tbruyelle.rxpermissions3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vtb.commonlibrary.utils.PermissionUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks at once and returns a PublishSubject, so a subscriber arriving after the answer sees
     * only completion; RxPermissions itself asks only when subscribed.
     */
    public Observable<Boolean> request(String... permissions) {
        RequestFragment fragment = new RequestFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
        fragment.requestPermissions(permissions, 1);
        return fragment.result;
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            result.onNext(PermissionUtil.hasAllPermissionGranted(grantResults));
            result.onComplete();
        }
    }
}
