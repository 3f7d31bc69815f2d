package app.cache.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream wrapper that, once a mark is set, restricts the number of bytes read to the
 * mark's read limit.
 */
public class LimitedInputStream extends FilterInputStream {
  /**
   * The number of bytes that may still be read before the mark limit is reached, or MIN_VALUE if
   * no mark has been set.
   */
  public int markLimit = Integer.MIN_VALUE;

  public LimitedInputStream(InputStream in) {
    super(in);
  }

  /**
   * Returns -1 once the mark budget is spent; otherwise caps length, so markLimit 5 with length 8
   * gives 5.
   */
  public final long clampToLimit(long length) {
    // markLimit == 0 means no more bytes remain to be read unless mark is reset on this stream.
    if (markLimit == 0) {
      return -1;
    }

    // markLimit == MIN_VALUE means no mark has been set on this stream.
    // length <= markLimit means our length is <= some limit set on this stream.
    if (markLimit != Integer.MIN_VALUE && length > markLimit) {
      length = markLimit;
    }

    return length;
  }

  @Override
  public int available() throws IOException {
    return markLimit == Integer.MIN_VALUE ? super.available() : Math.min(markLimit, super.available());
  }

  public final void consume(long length) {
    // A -1 end-of-stream result is not subtracted from the budget.
    if (markLimit != Integer.MIN_VALUE && length != -1) {
      // Update how many bytes we have left before we hit our limit.
      markLimit -= length;
    }
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    // Each mark restarts the countdown from readLimit.
    markLimit = readLimit;
  }

  @Override
  public int read() throws IOException {
    int read = -1;
    // When the budget is spent, the underlying stream is not read at all.
    if (clampToLimit(1) != -1) {
      read = super.read();
      consume(1);
    }
    return read;
  }

  @Override
  public int read(byte[] buffer, int offset, int byteCount) throws IOException {
    int read = -1;
    int numToRead = (int) clampToLimit(byteCount);

    if (numToRead != -1) {
      read = super.read(buffer, offset, numToRead);
      consume(read);
    }
    return read;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    // After a reset, no limit applies until the next mark.
    markLimit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long skipped = 0;
    long numToSkip = clampToLimit(byteCount);

    if (numToSkip != -1) {
      skipped = super.skip(numToSkip);
      consume(skipped);
    }
    return skipped;
  }
}
