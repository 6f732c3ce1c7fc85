/*
 * Appends one element to an Appendable, converting it to text with the given transform or, without
 * one, according to its own type.
 */
package unnamed;

import java.io.IOException;

abstract class AppendableUtilsKt {
    public static void appendElement(Appendable appendable, Object element, ElementTransform transform) throws IOException {
        NullChecks.checkNotNullParameter(appendable, "<this>");
        if (transform != null) {
            element = transform.invoke(element);
        } else if (element != null) {
            if (!(element instanceof CharSequence)) {
                // A Character is appended as a single char and returns early; any other value that
                // is not text becomes its String.valueOf form.
                if (element instanceof Character) {
                    appendable.append(((Character) element).charValue());
                    return;
                } else {
                    element = String.valueOf(element);
                }
            }
        }
        // A transform must return a CharSequence or null, since its result is cast here; a null
        // reaching Appendable.append writes the four characters null.
        appendable.append((CharSequence) element);
    }
}
