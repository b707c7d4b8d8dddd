/*
 * Stands in for a CoursesView2: each view call is queued on the executor and, when it runs,
 * forwarded to the listener set through setListener. If no listener is set at that moment, the
 * call is dropped. getListener returns the proxy itself, so code that asks for the listener goes
 * through the executor hop.
 */
package com.fenleren.async;

import com.decorator.view.PresenterView;
import com.fenleren.android.category.model.CourseProgresses;
import com.fenleren.android.network.course.FenlerenCourse;
import com.fenleren.android.subscription2.SubscriptionSeat;
import com.fenleren.classes.screen.CoursesView2;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Forwards calls to the listener on the given executor
 */
public final class ListenerProxy implements PresenterView<CoursesView2>, CoursesView2 {
    /**
     * Read inside each queued task, not at call time, so the listener set when a task runs decides
     * where that task's call goes.
     */
    private CoursesView2 listener;
    private final Executor executor;

    /**
     * The listener starts as null, so tasks that run before setListener is called are dropped.
     */
    public ListenerProxy(Executor executor){this.executor = executor;}

    @Override
    public void setListener(CoursesView2 listener){this.listener = listener;}

    @Override
    public CoursesView2 getListener(){
        // Returns the proxy rather than the stored listener, so calls made through it are always
        // queued on the executor first.
        return this;
    }

    @Override
    public void showErrorWithRetry() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The null check runs on the executor's thread when the task runs. Clearing the
                // listener therefore also drops calls already queued.
                if(listener != null) listener.showErrorWithRetry();
            }
        });
    }

    @Override
    public void showLoadError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(listener != null) listener.showLoadError();
            }
        });
    }

    @Override
    public void setLevelName(final String levelName) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(listener != null) listener.setLevelName(levelName);
            }
        });
    }

    @Override
    public void setNavigationProgress(final int progress) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(listener != null) listener.setNavigationProgress(progress);
            }
        });
    }

    @Override
    public void showCourses(final List<FenlerenCourse> successes, final List<CourseProgresses> groupAverageFlow, final int unansweredNumber, final int total) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(listener != null) listener.showCourses(successes, groupAverageFlow, unansweredNumber, total);
            }
        });
    }

    @Override
    public void showAvailableSeat(final SubscriptionSeat seat) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Like every other method here, the seat reaches the listener only if one is set
                // when the task runs.
                if(listener != null) listener.showAvailableSeat(seat);
            }
        });
    }
};
