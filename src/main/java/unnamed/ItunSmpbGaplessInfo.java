package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parsed iTunes Gapless metadata tag.
 */
public final class ItunSmpbGaplessInfo {

  /** The number of samples to trim from the start of the decoded audio. */
  public int encoderDelay;

  /** The number of samples to trim from the end of the decoded audio. */
  public int encoderPadding;

  /**
   * A leading space, then three groups of 8 hex digits. The first is ignored, the second is the
   * delay and the third the padding. " 00000000 00000210 00000A40" gives delay 528 and padding
   * 2624.
   */
  private static final Pattern pattern =
      Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

  /**
   * Constructs an instance with {@link #encoderDelay} and {@link #encoderPadding} set to -1.
   */
  public ItunSmpbGaplessInfo() {
    // -1 marks a value as unset.
    encoderDelay = -1;
    encoderPadding = -1;
  }

  /** Returns whether the instance has gapless info set. */
  public boolean hasGaplessInfo() {
    return encoderDelay != -1 && encoderPadding != -1;
  }

  private boolean parseItunSmpb(String data) {
    Matcher matcher = pattern.matcher(data);
    // Without MULTILINE, ^ anchors the match to the start of the whole string.
    if (matcher.find()) {
      try {
        String encoderDelayHex = matcher.group(1);
        // 8 hex digits above 7FFFFFFF overflow int and throw NumberFormatException, which is
        // caught and returns false.
        int delay = Integer.parseInt(encoderDelayHex, 16);
        int padding = Integer.parseInt(matcher.group(2), 16);
        // When both values are zero the match is treated as absent, and the fields keep their
        // earlier values.
        if (delay > 0 || padding > 0) {
          this.encoderDelay = delay;
          this.encoderPadding = padding;
          return true;
        }
      } catch (NumberFormatException e) {
        // Malformed values are ignored.
      }
    }
    return false;
  }

  /**
   * Attempts to read an iTunSMPB metadata entry from {@code metadata}.
   *
   * @return Whether the metadata instance was updated.
   */
  public boolean readFromMetadata(MetadataList metadata) {
    // The first entry that parses wins; later entries are not examined.
    for (int i = 0; i < metadata.length(); i++) {
      MetadataEntry entry = metadata.get(i);
      if (entry instanceof MdtaEntry mdtaFrame) {
        if ("iTunSMPB".equals(mdtaFrame.key) && parseItunSmpb(mdtaFrame.value)) {
          return true;
        }
      } else if (entry instanceof CommentEntry commentFrame) {
        // Comment entries count only when both domain and description match.
        if ("com.apple.iTunes".equals(commentFrame.domain) && "iTunSMPB".equals(commentFrame.description)) {
          if (parseItunSmpb(commentFrame.text)) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
