/*
 * Posts showProfiles and showError to the Executor. When each task runs, the call goes to the
 * SchoolingListView attached at that moment and is dropped if none is attached.
 */
package com.fenleren.studentprofile;

import com.fenleren.studentprofile.list.SchoolingListView;
import com.fenleren.studentprofile.list.SchoolingModel;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutorProfileListView implements com.decorator.view.PresenterView<SchoolingListView>, SchoolingListView {
    private final Executor executor;
    /**
     * Set through setViewObject or setCallback; passing null detaches the view, after which
     * pending tasks do nothing.
     */
    private SchoolingListView callback;

    public ExecutorProfileListView(final Executor executor) {
        this.executor = executor;
    }

    @Override
    public void setViewObject(Object view) {
        setCallback((SchoolingListView) view);
    }

    @Override
    public Object getViewObject() {
        return asView();
    }

    public void setCallback(final SchoolingListView callback) {
        this.callback = callback;
    }

    @Override
    public void showProfiles(final List<SchoolingModel> profiles) {
        // The profiles list is forwarded by reference, so the view receives the list as it stands
        // when the task runs.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.showProfiles(profiles);
                }
            }
        });
    }

    @Override
    public void showError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.showError();
                }
            }
        });
    }

    public SchoolingListView asView() {
        return this;
    }
}
