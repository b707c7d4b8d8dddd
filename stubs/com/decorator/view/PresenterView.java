// Stand-in for the executor-decorator library (app-internal module, no artifact): the decorator that the generated
// *Proxy / *Presenter / *Dispatcher classes implement. It wraps a view T: a view is set on it (present, or the setter
// each generated class overrides), and the decorator itself, which forwards each call to the set view on an executor,
// is handed out as the view (asDecorated, or the getter each generated class overrides).
// Each generated class overrides one of the setters below; the others lead to it.
package com.decorator.view;

public interface PresenterView<T> {
    default void present(T view) {
        setListener(view);
    }

    default void setListener(T view) {
        setView(view);
    }

    default void setView(Object view) {
        setViewObject(view);
    }

    default void setViewObject(Object view) {
        attachView(view);
    }

    @SuppressWarnings("unchecked")
    default void attachView(Object view) {
        present((T) view);
    }

    @SuppressWarnings("unchecked")
    default T asDecorated() {
        return (T) this;
    }

    default T current() {
        return asDecorated();
    }

    default T getListener() {
        return asDecorated();
    }

    default T asView() {
        return asDecorated();
    }

    default T getView() {
        return asDecorated();
    }

    default Object getViewObject() {
        return asDecorated();
    }

    default Object getViewProxy() {
        return asDecorated();
    }

    default Object getAttachedView() {
        return asDecorated();
    }

    default Object getListenerObject() {
        return asDecorated();
    }
}
