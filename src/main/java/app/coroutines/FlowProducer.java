package app.coroutines;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;

@InternalCoroutinesApi
public interface FlowProducer<T> extends Flow<T> {

    public final class FlowProducerDefaults {

        // Each bit of mask marks a parameter that falls back to its default value.
        public static Flow produceFusedDefault(FlowProducer producer, CoroutineContext context, int capacity,
                BufferOverflow onBufferOverflow, int mask, Object marker) {
            // A non-null marker signals a super call, which is rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            // Bit 1 sets context to EmptyCoroutineContext.INSTANCE, bit 2 sets capacity to -3, and bit 4 sets overflow
            // to SUSPEND. For example, mask 3 keeps only onBufferOverflow.
            return producer.produceFused((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? -3 : capacity,
                    (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
        }
    }

    @NotNull
    Flow<T> produceFused(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow);
}
