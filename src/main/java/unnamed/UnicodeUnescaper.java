/*
 * Translator step that reads one Java-style Unicode escape at the given index and writes its
 * character. It returns how many input characters were consumed, or 0 when no escape starts there.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public class UnicodeUnescaper extends TextTranslator {
    public UnicodeUnescaper() {
    }

    @Override
    public int translate(CharSequence charSequence, int index, Writer writer) throws IOException {
        if (charSequence.charAt(index) == '\\' && index + 1 < charSequence.length() && charSequence.charAt(index + 1) == 'u') {
            // Any number of 'u' characters may follow the backslash
            int consumed = 2;
            while (index + consumed < charSequence.length() && charSequence.charAt(index + consumed) == 'u') {
                consumed++;
            }
            if (index + consumed < charSequence.length() && charSequence.charAt(index + consumed) == '+') {
                consumed++;
            }
            if (index + consumed + 4 <= charSequence.length()) {
                CharSequence subSequence = charSequence.subSequence((index + consumed), (index + consumed + 4));
                try {
                    writer.write((char) Integer.parseInt(subSequence.toString(), 16));
                    return consumed + 4;
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Unable to parse unicode value: " + subSequence, e);
                }
            } else {
                throw new IllegalArgumentException("Less than 4 hex digits in unicode value: '" + charSequence.subSequence(index, charSequence.length()) + "' due to end of CharSequence");
            }
        }
        return 0;
    }
}
