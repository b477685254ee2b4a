package seek;

import androidx.annotation.Nullable;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.SeekMap;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

/** Seek map built from the seek table of a Xing header. */
public final class XingSeekMap implements SeekMap {

  public static final String TAG = "XingSeeker";

  public final long dataStart;

  public final int bitrate;

  /** The duration of the stream in microseconds. */
  public final long dataSize;

  /** The size of the media data, or -1 if unknown. */
  public final long streamSize;

  /** The total size of the Xing frame, including header. */
  public final int headerSize;

  /** Entries are in the range [0, 255]. Null when no seek table is present. */
  @Nullable
  public final long[] seekTable;

  public final long endPosition;

  /**
   * Returns an instance for the given Xing metadata, or null if its duration is unknown.
   *
   * @param xingInfo The Tags from the XING Header
   * @param dataStart The position (byte offset) in the stream corresponding to the first byte of
   * data contained by the input.
   */
  public static @Nullable XingSeekMap create(XingInfo xingInfo, long dataStart) {
    // getDurationUs may return the unset-time sentinel, which is checked next.
    long durationUs = xingInfo.getDurationUs();

    // An unset duration gives no seek map
    if (durationUs == -9223372036854775807L) {
      return null;
    }

    long dataSize = xingInfo.dataSize;
    // A seek table is only used when the size is known, because the offsets in the table scale by
    // it.
    if (dataSize != -1L && xingInfo.seekTable != null) {
      return new XingSeekMap(dataStart, xingInfo.header.headerSize,
          durationUs, xingInfo.header.bitrate, xingInfo.dataSize, xingInfo.seekTable);
    }
    return new XingSeekMap(dataStart, xingInfo.header.headerSize,
        durationUs, xingInfo.header.bitrate);
  }

  /**
   * @param dataStart The position (byte offset) in the stream corresponding to the first byte of
   *     the media headerSize.
   * @param xingFrameSize  The total size of the Xing frame, including header.
   * @param durationUs The duration of the stream in microseconds.
   * @param bitrate The bitrate.
   */
  public XingSeekMap(long dataStart, int xingFrameSize, long durationUs, int bitrate) {
    // With no size and no table, isSeekable is false and every seek lands just after the header.
    this(dataStart, xingFrameSize, durationUs, bitrate, -1L, null);
  }

  /**
   * @param dataStart The position (byte offset) in the stream corresponding to the first byte of
   * media headerSize.
   * @param headerSize The total size of the Xing frame, including header.
   * @param durationUs The duration of the stream in microseconds.
   * @param bitrate The bitrate.
   * @param streamSize The size of the media stream, or -1 if unknown.
   * @param seekTable The seekTable as a long array with values in range [0, 255]. Null if there is
   * no {@code seekTable}.
   */
  public XingSeekMap(
      long dataStart,
      int headerSize,
      long durationUs,
      int bitrate,
      long streamSize,
      @Nullable  long[] seekTable) {
    this.dataStart = dataStart;
    this.headerSize = headerSize;
    // This field holds the duration in microseconds, whatever its name suggests.
    this.dataSize = durationUs;
    this.bitrate = bitrate;
    this.streamSize = streamSize;
    this.seekTable = seekTable;
    // The end is only known when the size is known; otherwise it is -1.
    endPosition = streamSize != -1L ? dataStart + streamSize : -1L;
  }

  /**
   * Turns a whole percent into a duration share. For example, a duration of 2,000,000 at 25 gives
   * 500,000.
   */
  public final long getPositionForPercent(int percent) {
    return (dataSize * percent) / 100;
  }

  public long getEndPosition() {
    return endPosition;
  }

  @Override
  public boolean isSeekable() {
    return seekTable != null;
  }

  public long getTimeUs(long dataPosition) {
    // Positions inside or before the header map to time 0. Without a table there is nothing to
    // interpolate, so those also give 0.
    long relativeMediaPosition = dataPosition - dataStart;
    if (!isSeekable() || relativeMediaPosition <= headerSize) {
      return 0L;
    }
    long[] table = Assertions.checkStateNotNull(seekTable);
    // Maps the byte offset onto the table's 0..256 scale. For example, offset 500 in a 1000-byte
    // stream gives 128.0.
    double scaledPosition = (relativeMediaPosition * 256.0) / streamSize;
    // Finds the last entry not above the scaled position. The index is kept within the table so
    // the lookups below stay in range.
    int prevTableIndex =
        Util.binarySearchFloor(table, (long) scaledPosition, /* inclusive= */ true, /* stayInBounds= */ true);
    long prevTimeUs = getPositionForPercent(prevTableIndex);

    long prevSeekPosition = table[prevTableIndex];
    // Entry 99 has no successor, so the end of the scale, 256, stands in as the next point.
    long nextSeekPosition = (prevTableIndex == 99) ? 256 : table[prevTableIndex + 1];
    long nextTimeUs = getPositionForPercent(prevTableIndex + 1);

    // Linearly interpolate between the percentages values from the seekTable
    double interpolatedPercentage =
        prevSeekPosition == nextSeekPosition
            ? 0
            : (scaledPosition - prevSeekPosition) / (nextSeekPosition - prevSeekPosition);
    return prevTimeUs + Math.round(interpolatedPercentage * (nextTimeUs - prevTimeUs));
  }

  /** Returns the seek point for the given time, interpolated from the seek table. */
  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // Without a table, every time seeks to the first byte after the header, reported as time 0.
    if (!isSeekable()) {
      SeekPoint seekPoint = new SeekPoint(0, dataStart + headerSize);
      return new SeekMap.SeekPoints(seekPoint, seekPoint);
    }
    // Clamping keeps the percentage within 0..100 so the table index below stays in bounds.
    timeUs = Util.constrainValue(timeUs, 0, dataSize);
    double percentage = (timeUs * 100.0) / dataSize;
    double relativeToStreamPosition;

    if (percentage <= 0.0) {
      relativeToStreamPosition = 0.0;
    } else if (percentage >= 100) {
      relativeToStreamPosition = 256;
    } else {
      // The whole part picks the table entry and the remainder interpolates. For example, 37.5%
      // reads entries 37 and 38 at the halfway point.
      int prevPointIndex = (int) percentage;
      long[] table = Assertions.checkStateNotNull(seekTable);
      long prevPointResult = table[prevPointIndex];
      long nextPointResult = (prevPointIndex == 99) ? 256 : table[prevPointIndex + 1];

      // Linearly interpolate between the percentages.
      double interpolateFraction = percentage - prevPointIndex;
      relativeToStreamPosition =
          prevPointResult + (interpolateFraction * (nextPointResult - prevPointResult));
    }

    // Scales back from 0..256 to bytes. The result is clamped so the seek never lands in the
    // header or past the last byte. For example, 128 in a 1000-byte stream gives 500.
    long dataStartPadding = Util.constrainValue(Math.round((1d / 256d) * relativeToStreamPosition * streamSize), headerSize, streamSize - 1);
    SeekPoint seekPoint = new SeekPoint(timeUs, dataStart + dataStartPadding);
    return new SeekMap.SeekPoints(seekPoint, seekPoint);
  }

  public int getBitrate() {
    return bitrate;
  }

  @Override
  public long getDurationUs() { return dataSize; }
}
