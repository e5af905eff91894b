/*
 * Runs callbacks on an executor under a given thread name.
 */
package app.concurrent

import functions.ActionCallback
import java.util.concurrent.Executor

object TaskQueue {
    /** Runs [task] on [queue], its thread named [name] meanwhile. */
    @JvmStatic
    fun execute(queue: Executor, name: String, task: ActionCallback) = queue.execute {
        val thread = Thread.currentThread()
        val previous = thread.name
        thread.name = name
        try {
            task.invoke()
        } finally {
            // The name is restored even when the task throws, so a reused pool thread keeps its
            // own name.
            thread.name = previous
        }
    }
}
