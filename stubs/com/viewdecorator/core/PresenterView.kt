// The executor-decorator type under another name the code uses (app-internal module, no artifact).
package com.viewdecorator.core

typealias PresenterView<T> = com.decorator.view.PresenterView<T>
