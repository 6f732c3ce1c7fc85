package unnamed;

import java.io.IOException;
import java.io.Writer;

public class UnicodeUnescaper extends TextTranslator {
    public UnicodeUnescaper() {
    }

    @Override
    public int translate(CharSequence charSequence, int i, Writer writer) throws IOException {
        int i2 = 0;
        if (charSequence.charAt(i) == '\\' && i + 1 < charSequence.length() && charSequence.charAt(i + 1) == 'u') {
            // Any number of 'u' characters may follow the backslash
            int i3 = 2;
            while (i + i3 < charSequence.length() && charSequence.charAt(i + i3) == 'u') {
                i3++;
            }
            if (i + i3 < charSequence.length() && charSequence.charAt(i + i3) == '+') {
                i3++;
            }
            if (i + i3 + 4 <= charSequence.length()) {
                CharSequence subSequence = charSequence.subSequence((i + i3), (i + i3 + 4));
                try {
                    writer.write((char) Integer.parseInt(subSequence.toString(), 16));
                    return i3 + 4;
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Unable to parse unicode value: " + subSequence, e);
                }
            } else {
                throw new IllegalArgumentException("Less than 4 hex digits in unicode value: '" + charSequence.subSequence(i, charSequence.length()) + "' due to end of CharSequence");
            }
        }
        return i2;
    }
}
