package app.coroutines;

import W8.H0_2;

@H0_2
public interface FlowProducer<T> extends b9.i_2<T> {

    public final class FlowProducerDefaults {

        // Each bit of mask marks a parameter that falls back to its default value.
        public static b9.i_2 produceFusedDefault(FlowProducer producer, n8.g_2 context, int capacity,
                Y8.i_2 onBufferOverflow, int mask, Object marker) {
            // A non-null marker signals a super call, which is rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            // Bit 1 sets context to n8.i_2.X, bit 2 sets capacity to -3, and bit 4 sets overflow
            // to SUSPEND. For example, mask 3 keeps only onBufferOverflow.
            return producer.produceFused((mask & 1) != 0 ? n8.i_2.X : context, (mask & 2) != 0 ? -3 : capacity,
                    (mask & 4) != 0 ? Y8.i_2.SUSPEND : onBufferOverflow);
        }
    }

    @L9.l_2
    b9.i_2<T> produceFused(@L9.l_2 n8.g_2 context, int capacity, @L9.l_2 Y8.i_2 onBufferOverflow);
}
