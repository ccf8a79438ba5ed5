// Stand-in for FML's net.neoforged.fml.event.lifecycle.ParallelDispatchEvent (FML is not available here): only what heaven_block uses.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;

public abstract class ParallelDispatchEvent extends Event {
    /** Work to run on the main thread: the stand-in loads on one thread, so it runs at once. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Exceptions land in the returned future, not thrown.
        return CompletableFuture.runAsync(work, Runnable::run);
    }
}
