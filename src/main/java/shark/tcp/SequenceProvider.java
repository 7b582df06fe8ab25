package shark.tcp;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide sequence numbers, starting at 1: nextSeq numbers send tasks, nextSeqNo numbers the
 * packets inside them. 0 is never given, because a reply that refers to 0 is a push.
 */
public class SequenceProvider {
    private static final SequenceProvider INSTANCE = new SequenceProvider();

    private final AtomicInteger seq = new AtomicInteger();
    private final AtomicInteger seqNo = new AtomicInteger();

    public static SequenceProvider getInstance() {
        return INSTANCE;
    }

    public int nextSeq() {
        return seq.incrementAndGet();
    }

    public int nextSeqNo() {
        return seqNo.incrementAndGet();
    }
}
