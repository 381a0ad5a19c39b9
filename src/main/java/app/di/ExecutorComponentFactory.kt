/*
 * Provides a ComponentFactory whose variant chooses which qualified Executor to fetch from the
 * component container. The chosen executor is wrapped as a kotlinx coroutine dispatcher and
 * returned as the created component. The companion keeps five prebuilt instances, one for each
 * variant from 0 to 4.
 */
package app.di

import app.mapper.ComponentContainer
import app.mapper.ComponentFactory
import app.mapper.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier

class ExecutorComponentFactory(val variant: Int) : ComponentFactory {

    /**
     * Variants 1, 2 and 3 map to the blocking, background and lightweight executors. Variants 0
     * and 4 both fall through to the UI executor.
     */
    companion object {
        val defaultExecutorFactory = ExecutorComponentFactory(0)
        val firstExecutorFactory = ExecutorComponentFactory(1)
        val secondExecutorFactory = ExecutorComponentFactory(2)
        val thirdExecutorFactory = ExecutorComponentFactory(3)
        val fourthExecutorFactory = ExecutorComponentFactory(4)
    }

    /**
     * The container lookup key pairs a qualifier annotation class with Executor::class.java. Each
     * call wraps whatever executor the container returns for that key.
     */
    override fun create(container: ComponentContainer): Any {
        if (variant == 1) {
            val executor = container.get(
                Qualified(
                    BlockingQualifier::class.java,
                    Executor::class.java
                )
            ) as Executor
            return executor.asCoroutineDispatcher()
        } else if (variant == 2) {
            val executor = container.get(
                Qualified(
                    BackgroundQualifier::class.java,
                    Executor::class.java
                )
            ) as Executor
            return executor.asCoroutineDispatcher()
        } else if (variant == 3) {
            val executor = container.get(
                Qualified(
                    LightweightQualifier::class.java,
                    Executor::class.java
                )
            ) as Executor
            return executor.asCoroutineDispatcher()
        } else {
            val executor = container.get(
                Qualified(
                    UiQualifier::class.java,
                    Executor::class.java
                )
            ) as Executor
            return executor.asCoroutineDispatcher()
        }
    }
}
