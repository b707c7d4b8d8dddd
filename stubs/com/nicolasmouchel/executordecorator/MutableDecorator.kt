// The executor-decorator type under another name the code uses (app-internal module, no artifact).
package com.nicolasmouchel.executordecorator

typealias MutableDecorator<T> = com.decorator.view.PresenterView<T>
