/*
 * Activity base that keeps one process-wide stack of Activity references and turns its own
 * lifecycle callbacks into ActivityEvents on a BehaviorSubject for RxLifecycle binding. Activities
 * enter the stack only through addActivity and leave it only through finishActivity; the lifecycle
 * callbacks here never touch the stack. Creation events are emitted after super, and teardown
 * events before it.
 */
package com.meldedex.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Stack;

/**
 * 管理已打开的Activity栈，并把生命周期事件提供给RxLifecycle
 */
public class FinishActivityManager extends FragmentActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * Static, so every instance shares one stack that outlives any single activity; an entry stays
     * until finishActivity removes it.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public void addActivity(Activity activity) {
        // There is no duplicate check, so adding the same activity twice leaves two entries.
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // A null argument is ignored by the guard above, and Stack.remove drops only the first
            // matching entry.
            activityStack.remove(activity);
            // finish() is skipped for an activity that is already finishing or destroyed, so a
            // repeated call only removes the entry.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends the stream at the matching closing event; for example, CREATE maps to
        // DESTROY and RESUME maps to PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
