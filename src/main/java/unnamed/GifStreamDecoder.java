/*
 * Adapts a ByteBuffer GIF decoder to InputStream sources behind a decoder interface typed on
 * Object, so handles and decode cast the source to InputStream. handlesStream accepts a stream
 * only when the disableAnimation option is false and the header parsers identify it as GIF.
 * decodeStream wraps the bytes from readStream as a ByteBuffer and hands them to the wrapped
 * decoder with the same size and options. A read error is logged, and decodeStream then returns
 * null instead of throwing.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes GIF data from {@link InputStream}s by reading the whole stream into memory and
 * passing it to a {@link ByteBuffer} based decoder.
 */
public class GifStreamDecoder implements ImageResourceDecoder {
  private final List parsers;
  private final ImageResourceDecoder byteBufferDecoder;
  private final ByteArrayPool arrayPool;

  public GifStreamDecoder(List parsers,
      ImageResourceDecoder byteBufferDecoder, ByteArrayPool arrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  private static byte[] readStream(InputStream is) {
    // The output starts at 16 KB and reads go through a 16 KB chunk buffer; reading stops when the
    // stream returns -1 at its end.
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);

    int nRead;
    byte[] data = new byte[16384];
    try {
      while ((nRead = is.read(data, 0, data.length)) != -1) {
        byteArrayOutputStream.write(data, 0, nRead);
      }
      byteArrayOutputStream.flush();
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      // A null result tells decodeStream to return null, and any bytes read before the error are
      // dropped.
      return null;
    }

    return byteArrayOutputStream.toByteArray();
  }

  @Override
  public boolean handles(Object source, DecodeOptions options) throws IOException {
    return handlesStream((InputStream) source, options);
  }

  @Override
  public DecodedResource decode(Object source, int width, int height, DecodeOptions options)
      throws IOException {
    return decodeStream((InputStream) source, width, height, options);
  }

  public DecodedResource decodeStream(InputStream source, int width, int height, DecodeOptions options)
      throws IOException {
    byte[] data = readStream(source);
    if (data == null) {
      return null;
    }
    // ByteBuffer.wrap shares the array without copying it.
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return byteBufferDecoder.decode(byteBuffer, width, height, options);
  }

  public boolean handlesStream(InputStream source, DecodeOptions options) throws IOException {
    // The option is checked first, so with animation disabled the header parsers never read the
    // stream.
    return !(Boolean) options.get(GifDecodeOptions.disableAnimation)
        && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
  }
}
