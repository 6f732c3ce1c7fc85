/*
 * Groups TrueHD samples into larger output samples once a sync header has been seen.
 * peekSyncHeader peeks ten bytes on each call until the sync pattern matches and then stops
 * checking, and until then append ignores its input. After sync, append keeps the first sample's
 * time and size, adds each blockOffset to chunkSamples and keeps the latest blockSize as
 * lastIndex. flush writes one metadata entry for the group, and append calls it automatically
 * after 16 samples.
 */
package unnamed;

import java.io.IOException;

/** Reconstructs MLP/TrueHD syncframes. */
public final class TrueHdRechunker {
  private final byte[] syncHeader = new byte[10];

  private int chunkSize;
  private boolean foundSync;
  private int sampleCount;
  private long startTimeUs;
  private int chunkSamples;
  private int lastIndex;

  public void flush(SampleOutput trackOutput, EncryptionData drmInit) {
    if (sampleCount > 0) {
      trackOutput.sampleMetadata(
          startTimeUs, chunkSize, chunkSamples, lastIndex, drmInit);
      // Only the count is cleared and the sync state stays, so the next append starts a new group.
      sampleCount = 0;
    }
  }

  public void reset() {
    foundSync = false;
    sampleCount = 0;
  }

  public void append(
      SampleOutput trackOutput,
      long timeUs,
      int chunkSize,
      int blockOffset,
      int blockSize,
      EncryptionData drmInit) {
    // Throws when the stored lastIndex is past blockOffset plus blockSize; for example, lastIndex
    // 500 with 100 + 300 throws.
    if (lastIndex > blockOffset + blockSize) {
      // Groups of samples will not be rechunked if the ordering has been compromised.
      throw new IllegalStateException("TrueHD chunk samples must be contiguous in the sample queue.");
    }

    if (foundSync) {
      if (sampleCount++ == 0) {
        startTimeUs = timeUs;
        this.chunkSize = chunkSize;
        chunkSamples = 0;
      }
      chunkSamples += blockOffset;
      lastIndex = blockSize;
      // For example, the sixteenth append after sync writes the group and resets the count.
      if (sampleCount >= 16) {
        flush(trackOutput, drmInit);
      }
    }
  }

  public void peekSyncHeader(PeekableInput input) throws IOException {
    if (foundSync) {
      return;
    }

    input.peekFully(syncHeader, 0, syncHeader.length);
    // Resetting the peek position leaves the input unconsumed for later reads.
    input.resetPeekPosition();
    // Sync pattern in bytes 4 to 7 of the peeked header.
    if (syncHeader[4] == -8 && syncHeader[5] == 114 && syncHeader[6] == 111 && (syncHeader[7] & 0xfe) == 186) {
      foundSync = true;
    }
  }
}
