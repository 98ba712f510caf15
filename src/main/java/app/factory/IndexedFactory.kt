/*
 * Each build call returns a new ActivityRetainedComponent from the same parent and module, so a
 * caller that needs one shared instance must keep it.
 */
package app.factory

import app.di.ActivityRetainedComponent
import app.di.SingletonComponent
import app.di.SingletonComponentImpl

/** Builds the component that makes a screen's injected view models (kind 6). */
class IndexedFactory(val kind: Int, val parent: SingletonComponentImpl, val module: SingletonComponent) {
    fun build(): ActivityRetainedComponent = ActivityRetainedComponent(parent, module)
}
